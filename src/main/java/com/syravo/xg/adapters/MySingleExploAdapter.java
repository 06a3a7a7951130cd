/*
 * Drives a product grid with seven row kinds keyed by item class: product cells, a daily
 * recommendation block, a menu row, an ad banner, a fixed picture, an empty placeholder and paged
 * recommendation products. getItemViewType maps the class to an id, onCreateItemView builds the
 * matching view, and onBindView binds it. In a staggered grid, product cells take one column and
 * every other row spans the full width. The adapter also holds the menu's selection state, and it
 * can append extra recommendation products to the block in place through
 * loadMoreDailyRecommendationData.
 */
package com.syravo.xg.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.base.ViewWrapper;
import com.syravo.xg.adapters.viewholder.DailyAdsViewHold;
import com.syravo.xg.adapters.viewholder.DailyAdsViewHold_;
import com.syravo.xg.adapters.viewholder.EmptyViewHold;
import com.syravo.xg.adapters.viewholder.EmptyViewHold_;
import com.syravo.xg.adapters.viewholder.FaultClearDailyRecommendationViewHold;
import com.syravo.xg.adapters.viewholder.FaultClearDailyRecommendationViewHold_;
import com.syravo.xg.adapters.viewholder.FaultCodeClearMenuViewHold;
import com.syravo.xg.adapters.viewholder.FaultCodeClearMenuViewHold_;
import com.syravo.xg.adapters.viewholder.FixedPictureViewHold;
import com.syravo.xg.adapters.viewholder.FixedPictureViewHold_;
import com.syravo.xg.adapters.viewholder.ViewHoldSingleExplo;
import com.syravo.xg.adapters.viewholder.ViewHoldSingleExplo_;
import com.syravo.xg.interfaces.DailyFragmentAdsClickListener;
import com.syravo.xg.interfaces.FaultCode2ClearanceAdapterClickListener;
import com.syravo.xg.interfaces.SelectAreaClickListener;
import com.syravo.xg.models.AdBrandListModel;
import com.syravo.xg.models.DecorateModuleListModel;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.models.ModuleMapListModel;
import com.syravo.xg.network.models.requests.EmptyResquest;
import com.syravo.xg.network.models.responses.GetSingleBrokenCodeClearingActivityProductResponse;
import com.syravo.xg.network.models.responses.GetSingleProductActivityProductProductResponse;
import com.syravo.xg.network.models.responses.GetSingleProductActivityProductResponse;

import java.util.ArrayList;
import java.util.List;

public class MySingleExploAdapter extends BaseRecyclerAdapter<Object, View> {


    /**
     * The menu row reads this selection state each time it binds. Setters that take a position
     * refresh that row; the others only store the value until the row is next bound.
     */
    boolean sizeSelect = false;
    boolean compositiveSelect = false;
    int salesStatus = 0;
    int priceStatus = 0;
    private final int PRODUCT_LIST = 1;
    private final int DAILY_RECOMMENDATION = 2;
    private final int PRODUCT_MENU = 3;
    private final int AD_TYPE = 4;
    private final int EMPY = 5;
    private final int PICTURE_FIXED = 6;
    private final int DAILY_RECOMMENDATION_PAGE_PRODUCT = 7;
    private FaultCode2ClearanceAdapterClickListener adapterClickListener;
    /**
     * Set by loadMoreDailyRecommendationData and consumed by the next bind of the recommendation
     * block. That bind then appends addDailyRecommendData instead of binding the whole response
     * again.
     */
    private boolean isLoadMoreDailyRecommendationData = false;
    /**
     * Holds only the products from the latest load-more call, because each call clears it first.
     */
    private List<GetSingleProductActivityProductProductResponse> addDailyRecommendData = new ArrayList<>();
    boolean isSizeSelectItem=false;
    public MySingleExploAdapter(FaultCode2ClearanceAdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void clear() {
        // Drops any pending append, so the first recommendation block bound after clearing gets a
        // full bind.
        isLoadMoreDailyRecommendationData = false;
        super.clear();
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        if (viewType == PRODUCT_LIST) {
            return ViewHoldSingleExplo_.build(parent.getContext());
        } else if (viewType == DAILY_RECOMMENDATION) {
            return FaultClearDailyRecommendationViewHold_.build(parent.getContext());
        } else if (viewType == PRODUCT_MENU) {
            return FaultCodeClearMenuViewHold_.build(parent.getContext());
        } else if (viewType == AD_TYPE) {
            return DailyAdsViewHold_.build(parent.getContext());
        } else if (viewType == EMPY) {
            return EmptyViewHold_.build(parent.getContext());
        } else if (viewType == PICTURE_FIXED) {
            return FixedPictureViewHold_.build(parent.getContext());
        } else if (viewType == DAILY_RECOMMENDATION_PAGE_PRODUCT) {
            return ViewHoldSingleExplo_.build(parent.getContext());
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside the list, and item classes not listed below, both fall back to
        // PRODUCT_LIST.
        if (position >= 0 && this.list.size() > position) {
            Object obj = this.get(position);
            if (obj instanceof GetSingleBrokenCodeClearingActivityProductResponse) {
                return PRODUCT_LIST;
            } else if (obj instanceof GetSingleProductActivityProductResponse) {
                return DAILY_RECOMMENDATION;
            } else if (obj instanceof EmptyResquest) {
                return PRODUCT_MENU;
            } else if (obj instanceof List) {
                // Any List is treated as ad data; onBindView casts it to List<AdBrandListModel>.
                return AD_TYPE;
            } else if (obj instanceof EmptyPage) {
                return EMPY;
            } else if (obj instanceof String) {
                return PICTURE_FIXED;
            } else if (obj instanceof GetSingleProductActivityProductProductResponse) {
                return DAILY_RECOMMENDATION_PAGE_PRODUCT;
            }
        }
        return PRODUCT_LIST;
    }


    @Override
    protected void onBindView(View view, final Object item, final int position) {
        if (item instanceof GetSingleBrokenCodeClearingActivityProductResponse) {
            ViewHoldSingleExplo holdSingleExplo = (ViewHoldSingleExplo) view;
            holdSingleExplo.bind(position, (GetSingleBrokenCodeClearingActivityProductResponse) item, adapterClickListener);
        } else if (view instanceof FaultClearDailyRecommendationViewHold) {
            // The block is matched by its view class and the item is cast to
            // GetSingleProductActivityProductResponse. On a load-more pass the flag is reset here,
            // so later binds, such as after scrolling back, do a full bind again.
            if (!isLoadMoreDailyRecommendationData) {
                FaultClearDailyRecommendationViewHold faultClearDailyRecommendationViewHold = (FaultClearDailyRecommendationViewHold) view;
                faultClearDailyRecommendationViewHold.bind(position, (GetSingleProductActivityProductResponse) item, adapterClickListener);
            } else {
                // a load-more refresh only appends the newly loaded products
                isLoadMoreDailyRecommendationData = false;
                FaultClearDailyRecommendationViewHold faultClearDailyRecommendationViewHold = (FaultClearDailyRecommendationViewHold) view;
                faultClearDailyRecommendationViewHold.loadMoreDailyRecommdendationData(addDailyRecommendData);
            }
        } else if (view instanceof FaultCodeClearMenuViewHold) {
            FaultCodeClearMenuViewHold faultCodeClearMenuViewHold = (FaultCodeClearMenuViewHold) view;
            faultCodeClearMenuViewHold.bind(adapterClickListener, sizeSelect, salesStatus, priceStatus, compositiveSelect, position,isSizeSelectItem);
        } else if (view instanceof DailyAdsViewHold) {
            ((DailyAdsViewHold) view).bind((List<AdBrandListModel>) item, dailyFragmentAdsClickListener, 3000);
        } else if (view instanceof EmptyViewHold) {
            EmptyViewHold emptyViewHold = (EmptyViewHold) view;
            EmptyPage emptyPage = (EmptyPage) item;
            emptyViewHold.bind("暂无数据");
            // Only a failed return code gets a refresh prompt, wired to selectAreaClickListener.
            // Every other code hides the button.
            if (EmptyPage.RETURNCODE_FIALED.equals(emptyPage.getReturnCode())) {
                emptyViewHold.setEmptyContent("点击刷新", selectAreaClickListener);

            } else {
                emptyViewHold.goneEmptyButtom();
            }

        } else if (view instanceof FixedPictureViewHold) {
            ((FixedPictureViewHold) view).bind((String) item);
        }
        // This check is separate from the chain above. Paged recommendation products use the same
        // ViewHoldSingleExplo as PRODUCT_LIST items but bind through its overload for this class.
        if (item instanceof GetSingleProductActivityProductProductResponse) {
            ViewHoldSingleExplo holdSingleExplo = (ViewHoldSingleExplo) view;
            holdSingleExplo.bind(position, (GetSingleProductActivityProductProductResponse) item, adapterClickListener);

        }
    }


    /**
     * Forwards banner taps to adapterClickListener and ignores them when none is set.
     */
    DailyFragmentAdsClickListener dailyFragmentAdsClickListener = new DailyFragmentAdsClickListener() {
        @Override
        public void adsPicClickListener(AdBrandListModel adBrandListModel) {
            if (adapterClickListener != null) {
                adapterClickListener.onAdsPicClickListener(adBrandListModel);
            }
        }
    };
    /**
     * Only refreshCurData does anything here; it is reached from the empty row's refresh prompt
     * and asks adapterClickListener to reload.
     */
    SelectAreaClickListener selectAreaClickListener = new SelectAreaClickListener() {
        @Override
        public void selectAreaClick(ModuleMapListModel moduleMapListModel) {

        }

        @Override
        public void selectAreaClick(ModuleMapListModel moduleMapListModel, DecorateModuleListModel decorateModuleListModel) {

        }

        @Override
        public void refreshCurData() {

            adapterClickListener.refhreshCurData();
        }
    };

    @Override
    public void onViewAttachedToWindow(ViewWrapper<View> holder) {
        super.onViewAttachedToWindow(holder);

        // The span is set on each attach, using the current layout position, and only when the
        // row's layout params come from a StaggeredGridLayoutManager.
        if (isStaggeredGridLayout(holder))
            handleLayoutIfStaggeredGridLayout(holder, holder.getLayoutPosition());
    }

    private boolean isStaggeredGridLayout(RecyclerView.ViewHolder holder) {
        final ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        return layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams;
    }

    /**
     * Both product classes take a single column. Every other kind spans all columns, so banners,
     * menus, pictures and blocks stay full width.
     */
    protected void handleLayoutIfStaggeredGridLayout(RecyclerView.ViewHolder holder, int position) {
        Object o = get(position);
        if (o instanceof GetSingleBrokenCodeClearingActivityProductResponse || o instanceof GetSingleProductActivityProductProductResponse)
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView
                    .getLayoutParams()).setFullSpan(false);
        else
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView
                    .getLayoutParams()).setFullSpan(true);
    }


    /**
     * Replaces addDailyRecommendData with the new products and appends them to the product list of
     * the first recommendation block in the list. It then raises the flag and requests a partial
     * rebind of that position with a payload. If no block exists, the flag stays false and only
     * addDailyRecommendData changes. For example, a block holding 10 products and a response with
     * 6 ends with 16 in the block's list, while its view is handed only the 6.
     */
    public synchronized void loadMoreDailyRecommendationData(GetSingleProductActivityProductResponse useabilityModeResponse) {
        addDailyRecommendData.clear();
        addDailyRecommendData.addAll(useabilityModeResponse.getProductList());
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof GetSingleProductActivityProductResponse) {
                ((GetSingleProductActivityProductResponse) list.get(i)).getProductList().addAll(useabilityModeResponse.getProductList());
                isLoadMoreDailyRecommendationData = true;
                notifyItemChanged(i,"1");
                break;
            }
        }
    }

    public boolean isLoadMoreDailyRecommendationData() {
        return isLoadMoreDailyRecommendationData;
    }

    public void setLoadMoreDailyRecommendationData(boolean isLoadMoreDailyRecommendationData) {
        this.isLoadMoreDailyRecommendationData = isLoadMoreDailyRecommendationData;
    }


    /**
     * Choosing a price clears the size and compositive selection but keeps salesStatus; the row at
     * position is then rebound.
     */
    public void setPriceSelect(int priceStatus, int position) {
        this.compositiveSelect = false;
        this.sizeSelect = false;
        this.priceStatus = priceStatus;
        notifyItemChanged(position);
    }


    public void setSalesSelect(int type, int position) {
        this.compositiveSelect = false;
        this.sizeSelect = false;
        this.salesStatus = type;
        notifyItemChanged(position);
    }

    /**
     * Sets both statuses at once and clears both flags. The overload below sets compositiveSelect
     * to the given value instead of clearing it.
     */
    public void setPriceAndSaleNoSelect(int type, int priceType, int position) {
        compositiveSelect = false;
        sizeSelect = false;
        this.priceStatus = priceType;
        this.salesStatus = type;
        notifyItemChanged(position);
    }

    public void setPriceAndSaleNoSelect(int type, int priceType, int position, boolean compositiveSelect) {
        this.compositiveSelect = compositiveSelect;
        this.sizeSelect = false;
        this.priceStatus = priceType;
        this.salesStatus = type;
        notifyItemChanged(position);
    }

    /**
     * Changes only the size flag and keeps all other menu state.
     */
    public void setSizeSelect(boolean sizeSelect, int position) {
        this.sizeSelect = sizeSelect;
        notifyItemChanged(position);
    }

    public void setCompositiveSelect(boolean compositiveSelect, int position) {
        this.compositiveSelect = compositiveSelect;
        notifyItemChanged(position);
    }
    /**
     * Clears only the size flag, keeping the compositive, price and sales state.
     */
    public void setNoSelect( int position) {
        sizeSelect = false;
        notifyItemChanged(position);
    }

    public boolean isSizeSelect() {
        return sizeSelect;
    }

    public void setSizeSelect(boolean sizeSelect) {
        this.sizeSelect = sizeSelect;
    }

    public boolean isCompositiveSelect() {
        return compositiveSelect;
    }

    public void setCompositiveSelect(boolean compositiveSelect) {
        this.compositiveSelect = compositiveSelect;
    }

    public int getSalesStatus() {
        return salesStatus;
    }

    public void setSalesStatus(int salesStatus) {
        this.salesStatus = salesStatus;
    }

    public int getPriceStatus() {
        return priceStatus;
    }

    public void setPriceStatus(int priceStatus) {
        this.priceStatus = priceStatus;
    }
    /**
     * Resets all four menu values to their starting state without notifying, so the menu row keeps
     * its old look until it is next rebound.
     */
    public void clearMenuType(){
        this.sizeSelect=false;
        this.compositiveSelect=false;
        this.salesStatus=0;
        this.priceStatus=0;
    }

    public boolean isSizeSelectItem() {
        return isSizeSelectItem;
    }

    /**
     * Passed to the menu row as its last bind argument; changing it does not trigger a rebind.
     */
    public void setSizeSelectItem(boolean sizeSelectItem) {
        isSizeSelectItem = sizeSelectItem;
    }
}
