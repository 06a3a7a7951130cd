/*
 * One points-mall category list whose type comes from each item: Integer 0 is the ad pager, any
 * other Integer the category title, an IntegralMallModel a product, an EmptyPage the empty row,
 * and anything else the no-more row. Ad pictures arrive separately through
 * setAdBundlePictureResponse, which rebinds ad rows, and emptyStockRefresh edits products in
 * place. Product taps report position and item through the shared AdapterClickListener, which the
 * ad holder also receives.
 */
package com.syravo.xg.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.EmptyViewHold;
import com.syravo.xg.adapters.viewholder.EmptyViewHold_;
import com.syravo.xg.adapters.viewholder.IntegralMallItemViewHold;
import com.syravo.xg.adapters.viewholder.IntegralMallItemViewHold_;
import com.syravo.xg.adapters.viewholder.IntegralMallTopAdViewHold;
import com.syravo.xg.adapters.viewholder.IntegralMallTopAdViewHold_;
import com.syravo.xg.adapters.viewholder.IntegralMallTopTextViewHold;
import com.syravo.xg.adapters.viewholder.IntegralMallTopTextViewHold_;
import com.syravo.xg.adapters.viewholder.NoMoreViewHold_;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.models.IntegralMallModel;
import com.syravo.xg.models.NomoreData;
import com.syravo.xg.network.models.responses.BundlePictureResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * One category page of the points mall. The page adds the placeholders 0 (the ad pager) and 1
 * (the category title) before its products, then an empty or no-more row.
 */
public class IntegralMallAdapter extends BaseRecyclerAdapter<Object, View> {
    public static final int TYPE_TOP_AD = 0;
    public static final int TYPE_TOP_TEXT = 1;
    public static final int TYPE_PRODUCT = 2;
    public static final int TYPE_EMPTY = 3;
    public static final int TYPE_NO_MORE = 4;

    /**
     * Shown by the title row and fixed for the adapter's life.
     */
    private final String productTypeName;
    private final BaseActivity baseActivity;
    private final AdapterClickListener adapterClickListener;
    /**
     * Starts as an empty list so the ad row has a non-null list to bind before the pictures
     * arrive.
     */
    private List<BundlePictureResponse> adBundlePictureResponse = new ArrayList<>();

    public IntegralMallAdapter(boolean isLastFragment, String productTypeName, BaseActivity baseActivity, AdapterClickListener adapterClickListener) {
        this.productTypeName = productTypeName;
        this.baseActivity = baseActivity;
        this.adapterClickListener = adapterClickListener;
    }

    public void setAdBundlePictureResponse(List<BundlePictureResponse> adBundlePictureResponse) {
        // The scan covers every row and notifies only those of the ad type, so an ad placeholder
        // anywhere is refreshed; until this call the ad row shows the previous list.
        this.adBundlePictureResponse = adBundlePictureResponse;
        for (int i = 0; i < list.size(); i++) {
            if (getItemViewType(i) == TYPE_TOP_AD) {
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Marks the product as sold out and rebinds its row.
     */
    public void emptyStockRefresh(String productId) {
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            // Matches by equals on the product id, so every row with that id is updated, not only
            // the first, and getProductId() must not be null. Stock is set to zero in the model
            // itself, so the sold-out state also holds when the row is rebound later.
            if (item instanceof IntegralMallModel && ((IntegralMallModel) item).getProductId().equals(productId)) {
                ((IntegralMallModel) item).setStockSum(0);
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object item = list.get(position);
        if (item instanceof Integer) {
            // Example: a list [0, 1, product, product, NomoreData] gives types 0, 1, 2, 2, 4.
            return (Integer) item == 0 ? TYPE_TOP_AD : TYPE_TOP_TEXT;
        } else if (item instanceof IntegralMallModel) {
            return TYPE_PRODUCT;
        } else if (item instanceof EmptyPage) {
            return TYPE_EMPTY;
        }
        // Every unmatched item, NomoreData included, gets the no-more type.
        return TYPE_NO_MORE;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TOP_AD:
                return IntegralMallTopAdViewHold_.build(parent.getContext());
            case TYPE_TOP_TEXT:
                return IntegralMallTopTextViewHold_.build(parent.getContext());
            case TYPE_PRODUCT:
                return IntegralMallItemViewHold_.build(parent.getContext());
            case TYPE_EMPTY:
                return EmptyViewHold_.build(parent.getContext());
            default:
                return NoMoreViewHold_.build(parent.getContext());
        }
    }

    @Override
    protected void onBindView(View view, final Object item, final int position) {
        if (view instanceof IntegralMallTopAdViewHold) {
            ((IntegralMallTopAdViewHold) view).bind(adBundlePictureResponse, baseActivity, adapterClickListener);
        } else if (view instanceof IntegralMallTopTextViewHold) {
            ((IntegralMallTopTextViewHold) view).bind(productTypeName);
        } else if (view instanceof IntegralMallItemViewHold) {
            ((IntegralMallItemViewHold) view).bind((IntegralMallModel) item);
            // Reports the position from this bind and the product model object itself; the
            // listener may be null.
            view.setOnClickListener(v -> {
                if (adapterClickListener != null) {
                    adapterClickListener.setOnItemClickListener(position, item);
                }
            });
        } else if (view instanceof EmptyViewHold) {
            ((EmptyViewHold) view).bind("暂无数据");
            ((EmptyViewHold) view).goneEmptyButtom();
        }
    }
}
