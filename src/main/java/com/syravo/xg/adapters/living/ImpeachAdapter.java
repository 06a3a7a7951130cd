/*
 * Shows the getId text of each ImpeachResponse with a checked or unchecked icon chosen by
 * isSelect. It also registers rl_impeach as a child-click view of the BaseQuickAdapter.
 */
package com.syravo.xg.adapters.living;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syravo.xg.R;
import com.syravo.xg.network.models.responses.ImpeachResponse;

/**
 * Violations a live room can be reported for; a row's check mark follows its selection.
 */
public class ImpeachAdapter extends BaseQuickAdapter<ImpeachResponse, BaseViewHolder> {

    public ImpeachAdapter() {
        super(R.layout.live_item_impeach);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImpeachResponse item) {
        // The icon follows isSelect only at bind time, so a changed selection appears once the row
        // is notified.
        helper.setText(R.id.tv_impeach, item.getId())
                .setImageResource(R.id.iv_select, item.isSelect() ? R.drawable.live_icon_select_check : R.drawable.live_icon_select_uncheck)
                .addOnClickListener(R.id.rl_impeach);
    }
}
