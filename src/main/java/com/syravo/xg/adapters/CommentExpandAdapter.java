/*
 * Every comment is a group with no child rows, so the list is flat. Loaded pages are appended, and
 * a newly posted comment is inserted at the top. A tap on the like text hands the comment and its
 * position to the listener, choosing like or undo from the comment's current state. The adapter
 * does not change the like state itself.
 */
package com.syravo.xg.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.interfaces.VideoCommentExpandListerner;
import com.syravo.xg.models.VideoCommentModel;
import com.syravo.xg.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Comments of a video, newest added first: the commenter's picture and nick, the text and the like
 * count; a tap on the likes likes the comment or takes the like back.
 */
public class CommentExpandAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final VideoCommentExpandListerner listener;
    private final List<VideoCommentModel> comments = new ArrayList<>();

    public CommentExpandAdapter(Context context, VideoCommentExpandListerner listener) {
        this.context = context;
        this.listener = listener;
    }

    public void clearVideoCommentListData() {
        comments.clear();
        notifyDataSetChanged();
    }

    public void addVideoCommentListData(List<VideoCommentModel> data) {
        comments.addAll(data);
        notifyDataSetChanged();
    }

    public void addTheCommentData(VideoCommentModel comment) {
        // The new comment goes to index 0, which shifts every other group position by one.
        comments.add(0, comment);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return comments.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // No group has children, so child rows are never created.
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return comments.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and are not stable, so an insert at the top renumbers every row.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; every field is set again below, so nothing from the
        // earlier comment stays.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_video_comment, parent, false);
        final VideoCommentModel comment = comments.get(groupPosition);
        // The empty-order drawable is the fallback head picture.
        ImageLoader.loadCircleImage(comment.getMemberPic(), (ImageView) view.findViewById(R.id.iv_video_comment_head), R.drawable.icon_empty_order);
        ((TextView) view.findViewById(R.id.tv_video_comment_nick)).setText(comment.getMemberNick());
        ((TextView) view.findViewById(R.id.tv_video_comment_content)).setText(comment.getContent());
        TextView like = view.findViewById(R.id.tv_video_comment_like);
        like.setText(comment.getLikeCountDisplayName());
        // Selected state shows whether the member has already liked this comment.
        like.setSelected(comment.isLiked());
        like.setOnClickListener(v -> {
            // isLiked is read when tapped, so a repeated tap before the listener updates the model
            // calls the same method again.
            if (comment.isLiked()) {
                listener.cancleGiveALike(comment, groupPosition);
            } else {
                listener.giveALike(comment, groupPosition);
            }
        });
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Never reached while every group has zero children.
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
