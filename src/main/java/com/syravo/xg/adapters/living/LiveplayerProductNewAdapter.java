/*
 * Fills one row of the live player's product list from each product response, numbering rows from
 * one in list order.
 */
package com.syravo.xg.adapters.living;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syravo.xg.R;
import com.syravo.xg.network.models.responses.living.LivePlayerProductResponse;

/**
 * Products of the live room a viewer watches, with their current price and stock.
 */
public class LiveplayerProductNewAdapter extends BaseQuickAdapter<LivePlayerProductResponse, BaseViewHolder> {

    public LiveplayerProductNewAdapter() {
        super(R.layout.live_item_player_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, LivePlayerProductResponse item) {
        // The number is getAdapterPosition() plus one, so the first row shows 1. Price and stock
        // are joined to their prefixes exactly as the response gives them, with no rounding.
        helper.setText(R.id.tv_product_name, item.getProductName())
                .setText(R.id.tv_amount, "¥" + item.getAmount())
                .setText(R.id.tv_stock, "库存 " + item.getStock())
                .setText(R.id.tv_position, String.valueOf(helper.getAdapterPosition() + 1));
    }
}
