/*
 * Binds each product comment into a row inflated from a layout, looking up every view by id on
 * each bind. The context is used only to read the label placed before an appended review. A tap on
 * the SVIP mark sends the listener the string key "IntentSvip" rather than the comment.
 */
package com.syravo.xg.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.models.CommentInfoListModel;
import com.syravo.xg.utils.ImageLoader;

/**
 * Comments of a product: the member's picture and nick, an SVIP mark for SVIP members (a tap asks
 * for the SVIP page), the text and the bought specification.
 */
public class CommentListAdapter extends BaseRecyclerAdapter<CommentInfoListModel, View> {
    private final Context context;
    private final AdapterClickListener adapterClickListener;

    public CommentListAdapter(Context context, AdapterClickListener adapterClickListener) {
        this.context = context;
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_list, parent, false);
    }

    /**
     * The unchecked suppression covers calling the raw AdapterClickListener with a String argument
     * instead of a typed item.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void onBindView(View view, CommentInfoListModel item, int position) {
        ImageLoader.loadCircleImage(item.getMemberPic(), (ImageView) view.findViewById(R.id.iv_comment_head), R.drawable.icon_empty_order);
        ((TextView) view.findViewById(R.id.tv_comment_nick)).setText(item.getMemberNick());
        View svip = view.findViewById(R.id.tv_comment_svip);
        // Visibility is set in both directions on every bind because rows are recycled, so a
        // reused row never keeps the mark of an earlier SVIP member.
        svip.setVisibility(item.getIsSvip() ? View.VISIBLE : View.GONE);
        // The handler is reset on every bind, even while the mark is hidden. The receiver tells
        // the action apart by the string key, not by the item.
        svip.setOnClickListener(v -> {
            if (adapterClickListener != null) {
                adapterClickListener.setOnViewClickListener("IntentSvip");
            }
        });
        ((TextView) view.findViewById(R.id.tv_comment_content)).setText(item.getContent());
        ((TextView) view.findViewById(R.id.tv_comment_prop)).setText(item.getProductPropDesc());
        TextView append = view.findViewById(R.id.tv_comment_append);
        // A follow-up review counts only when the append list is non-null and non-empty. For
        // example, a list of two appends shows the label followed by the first append's content
        // only.
        boolean appended = item.getAppendDataList() != null && !item.getAppendDataList().isEmpty();
        append.setVisibility(appended ? View.VISIBLE : View.GONE);
        // Hidden rows get an empty string, so a recycled row carries no earlier append text.
        append.setText(appended ? context.getString(R.string.comment_append_label) + item.getAppendDataList().get(0).getAppendContent() : "");
    }
}
