/*
 * Builds one ProductDetailPicViewHold per picture string and lets it show that picture.
 */
package com.syravo.xg.adapters;

import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.ProductDetailPicViewHold;
import com.syravo.xg.adapters.viewholder.ProductDetailPicViewHold_;

/**
 * Detail pictures of a product, one under another.
 */
public class ProductDetailPicLisetAdapter extends BaseRecyclerAdapter<String, ProductDetailPicViewHold> {

    @Override
    protected ProductDetailPicViewHold onCreateItemView(ViewGroup parent, int viewType) {
        return ProductDetailPicViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(ProductDetailPicViewHold view, String item, int position) {
        // The row receives only the string, not its position.
        view.bind(item);
    }
}
