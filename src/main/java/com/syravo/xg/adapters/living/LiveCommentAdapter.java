package com.syravo.xg.adapters.living;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syravo.xg.R;

/**
 * Comment lines of a live room; the player's side and the anchor's side differ in text colour.
 */
public class LiveCommentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private final boolean isPlayer;

    public LiveCommentAdapter(boolean isPlayer) {
        super(R.layout.live_item_comment);
        this.isPlayer = isPlayer;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvComment = helper.getView(R.id.tv_comment);
        tvComment.setText(item);
        tvComment.setTextColor(tvComment.getResources().getColor(isPlayer ? R.color.white : R.color.color_ffe8b23d));
    }
}
