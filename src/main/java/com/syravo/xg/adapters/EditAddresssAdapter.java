/*
 * Shows address-page product beans in a list. Each row's holder comes from
 * EditAddressViewHold_.build, and all of its view work is handed to the holder's bind method with
 * the row's bean.
 */
package com.syravo.xg.adapters;

import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.EditAddressViewHold;
import com.syravo.xg.adapters.viewholder.EditAddressViewHold_;
import com.syravo.xg.network.models.responses.AddressPageinfoResponse;

public class EditAddresssAdapter extends BaseRecyclerAdapter<AddressPageinfoResponse.ProductListBean, EditAddressViewHold>  {

    @Override
    protected EditAddressViewHold onCreateItemView(ViewGroup parent, int viewType) {
        // viewType is not used, so every row gets the same kind of holder.
        return EditAddressViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(EditAddressViewHold holder, AddressPageinfoResponse.ProductListBean o, int position) {
        holder.bind(o);
    }
}
