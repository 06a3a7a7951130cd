package com.syravo.xg.adapters;

import com.syravo.xg.interfaces.ShopMallAdapterListener;
import com.syravo.xg.models.NameAndValueMode;

/**
 * Choices of the season filter group, shown and marked as ShopMallSelectSexAdapter does.
 */
public class ShopMallSelectSeasonAdapter extends ShopMallSelectSexAdapter {

    public ShopMallSelectSeasonAdapter(ShopMallAdapterListener shopMallAdapterListener) {
        super(shopMallAdapterListener);
    }

    @Override
    protected void report(NameAndValueMode mode) {
        shopMallAdapterListener.setOnSeasonItemClickListener(getType(), mode);
    }
}
