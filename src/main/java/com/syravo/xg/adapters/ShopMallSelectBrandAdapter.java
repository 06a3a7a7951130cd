package com.syravo.xg.adapters;

import com.syravo.xg.interfaces.ShopMallAdapterListener;
import com.syravo.xg.models.NameAndValueMode;

/**
 * Choices of the brand filter group, shown and marked as ShopMallSelectSexAdapter does.
 */
public class ShopMallSelectBrandAdapter extends ShopMallSelectSexAdapter {

    public ShopMallSelectBrandAdapter(ShopMallAdapterListener shopMallAdapterListener) {
        super(shopMallAdapterListener);
    }

    @Override
    protected void report(NameAndValueMode mode) {
        shopMallAdapterListener.setOnBrandItemClickListener(getType(), mode);
    }
}
