/*
 * Popup category menu that reuses the clearance catalogue holder, binding each category's name and
 * whether its id equals selectId. Taps report the category and its position through
 * MyItemClickListener; the adapter never changes selectId itself, so the page must call
 * setSelectId and rebind to move the highlight.
 */
package com.syravo.xg.adapters;

import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.BreakCodePreferentialCatalogueViewHold;
import com.syravo.xg.adapters.viewholder.BreakCodePreferentialCatalogueViewHold_;
import com.syravo.xg.network.models.responses.GetProductCategoryManageListResponse;

/**
 * Category menu of the hot selling list page in a popup. The entry whose id is selectId is highlighted; a tap
 * reports the entry and its position, which is the pager index.
 */
public class HotSellingListMenuAdapter extends BaseRecyclerAdapter<GetProductCategoryManageListResponse, BreakCodePreferentialCatalogueViewHold> {
    private final MyItemClickListener itemClickListener;
    /**
     * A null selectId highlights nothing, because the bind checks for null before comparing.
     */
    private String selectId = "";

    public interface MyItemClickListener {
        void setOnItemClickListener(GetProductCategoryManageListResponse data, int position);
    }

    public HotSellingListMenuAdapter(MyItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSelectId(String selectId) {
        // Only stores the id; rows already on screen keep their old highlight until they are
        // rebound.
        this.selectId = selectId;
    }

    @Override
    protected BreakCodePreferentialCatalogueViewHold onCreateItemView(ViewGroup parent, int viewType) {
        return BreakCodePreferentialCatalogueViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(BreakCodePreferentialCatalogueViewHold view, final GetProductCategoryManageListResponse item, final int position) {
        // Ids are compared as strings with equals, so they must match exactly for the row to be
        // highlighted.
        view.bind(item.getSourceProductTypeName(), selectId != null && selectId.equals(item.getSourceProductTypeId()));
        view.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.setOnItemClickListener(item, position);
            }
        });
    }
}
