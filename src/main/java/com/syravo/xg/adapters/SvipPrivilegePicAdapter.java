/*
 * Builds a generated holder per row and hands it the row position, the shared click listener and
 * the privilege item; the holder wires its own taps, so this adapter sets no click listener
 * itself.
 */
package com.syravo.xg.adapters;

import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.SvipPrivilegPicViewHold;
import com.syravo.xg.adapters.viewholder.SvipPrivilegPicViewHold_;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.network.models.responses.UserInfoResponse;

/**
 * SVIP privilege icons in the mine page header; each holder reports its own taps.
 */
public class SvipPrivilegePicAdapter extends BaseRecyclerAdapter<UserInfoResponse.SvipPrivilegePic, SvipPrivilegPicViewHold> {
    /**
     * Passed unchanged to every holder; the adapter never checks it for null.
     */
    private final AdapterClickListener adapterClickListener;

    public SvipPrivilegePicAdapter(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    protected SvipPrivilegPicViewHold onCreateItemView(ViewGroup parent, int viewType) {
        return SvipPrivilegPicViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(SvipPrivilegPicViewHold view, UserInfoResponse.SvipPrivilegePic item, int position) {
        view.bind(position, adapterClickListener, item);
    }
}
