package com.syravo.xg.adapters;

import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.BreakCodePreferentialCatalogueViewHold;
import com.syravo.xg.adapters.viewholder.BreakCodePreferentialCatalogueViewHold_;
import com.syravo.xg.network.models.responses.MainCategoryId;

/**
 * Category menu of the brand group page in a popup. The entry whose id is selectId is highlighted; a tap
 * reports the entry and its position, which is the pager index.
 */
public class BrandGroupMenuAdapter extends BaseRecyclerAdapter<MainCategoryId, BreakCodePreferentialCatalogueViewHold> {
    private final MyItemClickListener itemClickListener;
    private String selectId = "";

    public interface MyItemClickListener {
        void setOnItemClickListener(MainCategoryId data, int position);
    }

    public BrandGroupMenuAdapter(MyItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSelectId(String selectId) {
        this.selectId = selectId;
    }

    @Override
    protected BreakCodePreferentialCatalogueViewHold onCreateItemView(ViewGroup parent, int viewType) {
        return BreakCodePreferentialCatalogueViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(BreakCodePreferentialCatalogueViewHold view, final MainCategoryId item, final int position) {
        view.bind(item.getName(), selectId != null && selectId.equals(item.getId()));
        view.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.setOnItemClickListener(item, position);
            }
        });
    }
}
