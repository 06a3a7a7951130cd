/*
 * Builds one row per service promise by creating the row view from the parent's context and
 * handing it the model, so the field mapping lives in the row view's bind method.
 */
package com.syravo.xg.adapters;

import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.ServerExplianViewHold;
import com.syravo.xg.adapters.viewholder.ServerExplianViewHold_;
import com.syravo.xg.network.models.responses.ProductinfolistResponse;

/**
 * Service promises of a product in the service dialog.
 */
public class ServerExplainAdapter extends BaseRecyclerAdapter<ProductinfolistResponse.ProductServiceModel, ServerExplianViewHold> {

    @Override
    protected ServerExplianViewHold onCreateItemView(ViewGroup parent, int viewType) {
        // The row comes from the underscore class's build factory, and no layout is inflated here.
        return ServerExplianViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(ServerExplianViewHold view, ProductinfolistResponse.ProductServiceModel item, int position) {
        view.bind(item);
    }
}
