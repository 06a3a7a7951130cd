/*
 * Fills each live_item_balance row of a BaseQuickAdapter with a CommissionListModel's product
 * name, commission and creation date.
 */
package com.syravo.xg.adapters.living;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syravo.xg.R;
import com.syravo.xg.models.CommissionListModel;

/**
 * Commission rows of a live scene's balance.
 */
public class BalanceLiveAdpter extends BaseQuickAdapter<CommissionListModel, BaseViewHolder> {

    public BalanceLiveAdpter() {
        super(R.layout.live_item_balance);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommissionListModel item) {
        // The commission gets a leading plus sign and is otherwise shown as getCommission returns
        // it.
        helper.setText(R.id.tv_product_name, item.getProductName())
                .setText(R.id.tv_commission, "+" + item.getCommission())
                .setText(R.id.tv_create_date, item.getCreateDate());
    }
}
