/*
 * Mixed hot-selling list whose type comes from the item class: a category ad response becomes a
 * banner holder, every other item is taken as a product. Product rows are bound with their
 * position, the index of the first product and the list size, so each row can relate itself to the
 * start and end of the product run. The banner is bound only when setStartBanner(true) came first,
 * and that flag is consumed by the bind.
 */
package com.syravo.xg.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.CategoryViewHold;
import com.syravo.xg.adapters.viewholder.CategoryViewHold_;
import com.syravo.xg.adapters.viewholder.HotSellingProductViewHold;
import com.syravo.xg.adapters.viewholder.HotSellingProductViewHold_;
import com.syravo.xg.interfaces.HotSellingListListener;
import com.syravo.xg.interfaces.SelectAreaClickListener;
import com.syravo.xg.network.models.responses.FindHotRecommendProductItemResponse;
import com.syravo.xg.network.models.responses.GetProductCategoryAdManageResponse;
import com.youth.banner.listener.OnBannerListener;

/**
 * Hot-selling list: the ad banner (bound again only after setStartBanner(true)), then the ranked
 * products as one group running from the first product to the end of the list.
 */
public class HotSellingListAdaper extends BaseRecyclerAdapter<Object, View> {
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_PRODUCT = 1;

    private final SelectAreaClickListener selectAreaClickListener;
    private final OnBannerListener onBannerListener;
    private final HotSellingListListener hotSellingListener;
    /**
     * -1 means not yet known; firstProductPosition then searches and caches it. The cached index
     * is not recomputed on its own, so after the list changes the page must set it again, to -1 to
     * force a new search.
     */
    private int productPositionFirst = -1;
    /**
     * One-shot flag: set true to let the next banner bind run; that bind clears it.
     */
    private boolean startBanner;

    public HotSellingListAdaper(SelectAreaClickListener selectAreaClickListener, OnBannerListener onBannerListener, HotSellingListListener hotSellingListener) {
        this.selectAreaClickListener = selectAreaClickListener;
        this.onBannerListener = onBannerListener;
        this.hotSellingListener = hotSellingListener;
    }

    public void setProductPositionFirst(int productPositionFirst) {
        this.productPositionFirst = productPositionFirst;
    }

    public void setStartBanner(boolean startBanner) {
        this.startBanner = startBanner;
    }

    private int firstProductPosition() {
        // Example: a list [ad, product, product] gives 1 on the first call, and later calls return
        // the cached 1 without scanning. With no product at all the value stays -1 and the scan
        // repeats on every call.
        if (productPositionFirst == -1) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof FindHotRecommendProductItemResponse) {
                    productPositionFirst = i;
                    break;
                }
            }
        }
        return productPositionFirst;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position) instanceof GetProductCategoryAdManageResponse ? TYPE_BANNER : TYPE_PRODUCT;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        if (viewType == TYPE_BANNER) {
            return CategoryViewHold_.build(parent.getContext());
        }
        return HotSellingProductViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(View view, Object item, int position) {
        if (view instanceof CategoryViewHold) {
            // Without the flag the banner holder keeps whatever it showed before, so scrolling it
            // back into view does not rebuild it; only one banner bind follows each
            // setStartBanner(true).
            if (startBanner) {
                ((CategoryViewHold) view).bind((GetProductCategoryAdManageResponse) item, position, onBannerListener, null);
                startBanner = false;
            }
            return;
        }
        // Every non-banner item is cast to a product, so the list must hold only these two
        // classes.
        final FindHotRecommendProductItemResponse product = (FindHotRecommendProductItemResponse) item;
        ((HotSellingProductViewHold) view).bind(product, position, firstProductPosition(), list.size());
        // hotSellingListener must be non-null, since it is called without a check.
        view.setOnClickListener(v -> hotSellingListener.setItemClickListener(product));
    }
}
