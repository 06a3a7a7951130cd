package com.syravo.xg.adapters;

import com.syravo.xg.interfaces.ShopMallAdapterListener;
import com.syravo.xg.models.NameAndValueMode;

/**
 * Choices of the people filter group, shown and marked as ShopMallSelectSexAdapter does.
 */
public class ShopMallSelectPeopleAdapter extends ShopMallSelectSexAdapter {

    public ShopMallSelectPeopleAdapter(ShopMallAdapterListener shopMallAdapterListener) {
        super(shopMallAdapterListener);
    }

    @Override
    protected void report(NameAndValueMode mode) {
        shopMallAdapterListener.setOnPeopleItemClickListener(getType(), mode);
    }
}
