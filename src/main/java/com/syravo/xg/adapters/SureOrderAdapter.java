package com.syravo.xg.adapters;

import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.models.ProductMapList;
import com.syravo.xg.models.ProductNostock;
import com.syravo.xg.views.widget.SureOrderView;
import com.syravo.xg.views.widget.SureOrderView_;

import java.util.ArrayList;
import java.util.List;

/**
 * Products of the order being confirmed (or its invalid products). Each row also gets the count of
 * all valid products, so it can offer to fold or unfold the list, and the products that ran out of
 * stock at submission.
 */
public class SureOrderAdapter extends BaseRecyclerAdapter<ProductMapList, SureOrderView> {

    public interface HideProductListener {
        void hideListener();

        void setFreightTemplate(String freightTemplateId);
    }

    private final HideProductListener hideProductListener;
    private final boolean isInvalid;
    private int size;
    private List<ProductNostock> nostock = new ArrayList<>();

    public SureOrderAdapter(HideProductListener hideProductListener, boolean isInvalid) {
        this.hideProductListener = hideProductListener;
        this.isInvalid = isInvalid;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setNostick(List<ProductNostock> nostock) {
        this.nostock = nostock == null ? new ArrayList<>() : nostock;
        notifyDataSetChanged();
    }

    @Override
    protected SureOrderView onCreateItemView(ViewGroup parent, int viewType) {
        return SureOrderView_.build(parent.getContext());
    }

    @Override
    protected void onBindView(SureOrderView view, ProductMapList item, int position) {
        view.bind(item, position, list.size(), size, nostock, isInvalid, hideProductListener);
    }
}
