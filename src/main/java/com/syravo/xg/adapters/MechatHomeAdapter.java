/*
 * Feeds one mixed list into a shop page's recycler: getItemViewType picks a row type from each
 * item's class, onCreateItemView builds the matching view, and onBindView binds it by checking the
 * view's class. These three mappings must stay in step, since each bind branch casts the item to
 * the class that chose that view. Anything that is not an activity, story, coupon, decorate module
 * or empty page is treated as a product. Products reach the listener as item clicks with their
 * position; activities, coupons and module areas reach it as view clicks.
 */
package com.syravo.xg.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.syravo.xg.R;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.DecorateModuleViewHold;
import com.syravo.xg.adapters.viewholder.DecorateModuleViewHold_;
import com.syravo.xg.adapters.viewholder.EmptyViewHold;
import com.syravo.xg.adapters.viewholder.EmptyViewHold_;
import com.syravo.xg.adapters.viewholder.MechatActiveViewHold;
import com.syravo.xg.adapters.viewholder.MechatActiveViewHold_;
import com.syravo.xg.adapters.viewholder.MechatStoryItemViewHold;
import com.syravo.xg.adapters.viewholder.MechatStoryItemViewHold_;
import com.syravo.xg.adapters.viewholder.MechtCouponViewHold;
import com.syravo.xg.adapters.viewholder.MechtCouponViewHold_;
import com.syravo.xg.adapters.viewholder.ShoppingMallItemViewHold;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.interfaces.PageExtraListener;
import com.syravo.xg.interfaces.SelectAreaClickListener;
import com.syravo.xg.models.DecorateModuleListModel;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.models.MechatActiviteModel;
import com.syravo.xg.models.MechatStoryMode;
import com.syravo.xg.models.MechtShopCouponModel;
import com.syravo.xg.models.ModuleMapListModel;
import com.syravo.xg.models.ShoppingMallDataMode;

/**
 * The rows of a shop's tabs and search: the shop's coupons and decorate modules, one card per product,
 * sale activity or story, or an empty row (with a refresh button after a failed load). A tap on a
 * product reports it as an item, on an activity, a coupon or a module's area as a view.
 */
public class MechatHomeAdapter extends BaseRecyclerAdapter<Object, View> {
    /**
     * View-type codes; the product code is also the fallback for any unmatched item class.
     */
    private static final int TYPE_PRODUCT = 0;
    private static final int TYPE_EMPTY = 1;
    private static final int TYPE_ACTIVITY = 2;
    private static final int TYPE_STORY = 3;
    private static final int TYPE_COUPON = 4;
    private static final int TYPE_DECORATE = 5;

    /**
     * Raw-typed, so the listener receives whatever object was tapped without generic checks.
     */
    private final AdapterClickListener adapterClickListener;
    /**
     * Called by the empty row's refresh button, which only appears after a failed load.
     */
    private final PageExtraListener pageExtraListener;

    public MechatHomeAdapter(AdapterClickListener adapterClickListener, PageExtraListener pageExtraListener) {
        this.adapterClickListener = adapterClickListener;
        this.pageExtraListener = pageExtraListener;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = list.get(position);
        if (item instanceof MechatActiviteModel) {
            return TYPE_ACTIVITY;
        }
        if (item instanceof MechatStoryMode) {
            return TYPE_STORY;
        }
        if (item instanceof MechtShopCouponModel) {
            return TYPE_COUPON;
        }
        if (item instanceof DecorateModuleListModel) {
            return TYPE_DECORATE;
        }
        // The first matching check wins. Example: a ShoppingMallDataMode fails every test and
        // falls through to TYPE_PRODUCT.
        return item instanceof EmptyPage ? TYPE_EMPTY : TYPE_PRODUCT;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return EmptyViewHold_.build(parent.getContext());
        }
        if (viewType == TYPE_ACTIVITY) {
            return MechatActiveViewHold_.build(parent.getContext());
        }
        if (viewType == TYPE_STORY) {
            return MechatStoryItemViewHold_.build(parent.getContext());
        }
        if (viewType == TYPE_COUPON) {
            return MechtCouponViewHold_.build(parent.getContext());
        }
        if (viewType == TYPE_DECORATE) {
            return DecorateModuleViewHold_.build(parent.getContext());
        }
        // Product rows use a plain constructor rather than a generated build method.
        return new ShoppingMallItemViewHold(parent.getContext());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onBindView(View view, final Object item, final int position) {
        // Dispatch goes by view class, which follows from the view type chosen for the same item,
        // so each cast below matches the item at this position.
        if (view instanceof EmptyViewHold) {
            EmptyViewHold emptyViewHold = (EmptyViewHold) view;
            emptyViewHold.bind("暂无商品", R.drawable.icon_empty_proudct);
            // A failed load gets a refresh button; an empty but successful result hides the button
            // instead.
            if (EmptyPage.RETURNCODE_FIALED.equals(((EmptyPage) item).getReturnCode())) {
                emptyViewHold.setEmptyContent("点击刷新", pageExtraListener);
            } else {
                emptyViewHold.goneEmptyButtom();
            }
            return;
        }
        if (view instanceof MechatStoryItemViewHold) {
            ((MechatStoryItemViewHold) view).bind((MechatStoryMode) item, null);
            return;
        }
        if (view instanceof MechtCouponViewHold) {
            ((MechtCouponViewHold) view).bind((MechtShopCouponModel) item, adapterClickListener);
            return;
        }
        if (view instanceof DecorateModuleViewHold) {
            ((DecorateModuleViewHold) view).bind((DecorateModuleListModel) item, new SelectAreaClickListener() {
                @Override
                public void selectAreaClick(ModuleMapListModel module) {
                    adapterClickListener.setOnViewClickListener(module);
                }

                @Override
                public void selectAreaClick(ModuleMapListModel module, DecorateModuleListModel decorateModuleListModel) {
                    adapterClickListener.setOnViewClickListener(module);
                }

                @Override
                public void refreshCurData() {
                }
            }, position, "1", null, null);
            return;
        }
        if (view instanceof MechatActiveViewHold) {
            ((MechatActiveViewHold) view).bind((MechatActiviteModel) item);
            // The click listener is set on every bind because recycled views keep the previous
            // row's listener.
            view.setOnClickListener(v -> {
                if (adapterClickListener != null) {
                    adapterClickListener.setOnViewClickListener(item);
                }
            });
            return;
        }
        ((ShoppingMallItemViewHold) view).bind((ShoppingMallDataMode) item);
        // position is captured at bind time, so it is the row's index as of its last bind.
        view.setOnClickListener(v -> {
            if (adapterClickListener != null) {
                adapterClickListener.setOnItemClickListener(position, item);
            }
        });
    }
}
