/*
 * Picks one of three row kinds from the item's class. GetReleaseDynamicComment items get an
 * inflated comment row, NomoreData items a NoMoreViewHold_ row, and everything else the empty row.
 * A comment row shows the member id and the comment id, and sends taps with its position to the
 * listener's setOnItemClickListener.
 */
package com.syravo.xg.adapters.living;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.EmptyViewHold;
import com.syravo.xg.adapters.viewholder.EmptyViewHold_;
import com.syravo.xg.adapters.viewholder.NoMoreViewHold_;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.models.NomoreData;
import com.syravo.xg.network.models.responses.living.GetReleaseDynamicComment;

/**
 * Comments of a dynamic, then the no-more row, or one empty row; a tap on a comment reports it.
 */
public class DynamicDetailCommentListAdapter extends BaseRecyclerAdapter<Object, View> {
    private static final int VIEWTYPE_COMMENT = 1;
    private static final int VIEWTYPE_EMPTY = 2;
    private static final int VIEWTYPE_NOMORE = 3;
    private final AdapterClickListener<Object> listener;

    public DynamicDetailCommentListAdapter(AdapterClickListener<Object> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = get(position);
        if (item instanceof GetReleaseDynamicComment) {
            return VIEWTYPE_COMMENT;
        }
        // Anything that is neither a comment nor NomoreData, such as an EmptyPage, gets the empty
        // type.
        return item instanceof NomoreData ? VIEWTYPE_NOMORE : VIEWTYPE_EMPTY;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        if (viewType == VIEWTYPE_COMMENT) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.live_item_dynamic_comment, parent, false);
        } else if (viewType == VIEWTYPE_NOMORE) {
            return NoMoreViewHold_.build(parent.getContext());
        }
        return EmptyViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(View view, Object item, int position) {
        // No-more rows are not bound here, and an empty-type row receives its placeholder text
        // only when the item is an EmptyPage.
        if (item instanceof GetReleaseDynamicComment) {
            GetReleaseDynamicComment comment = (GetReleaseDynamicComment) item;
            ((TextView) view.findViewById(R.id.tv_comment_member)).setText(comment.getCommentMemberId());
            ((TextView) view.findViewById(R.id.tv_comment_id)).setText(comment.getCommentId());
            // Set after the base class attached its own row listener, so for comment rows this one
            // replaces it.
            view.setOnClickListener(v -> listener.setOnItemClickListener(position, comment));
        } else if (item instanceof EmptyPage) {
            ((EmptyViewHold) view).bind("暂无评论");
        }
    }
}
