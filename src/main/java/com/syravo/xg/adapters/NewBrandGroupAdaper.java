/*
 * Feeds a RecyclerView with a mixed list of models: a banner response, decorate modules, category
 * brand groups, a title, an empty page and group sale items, each model class mapped to its own
 * view type and item view. Binding hands each model, with the listeners and bitmaps held here, to
 * its item view. The banner is bound once until startBanner is set true again, and setDestory
 * stops it by rebinding position 0. Coupon state and countdown times are edited in place inside
 * the decorate models, then rebound with an empty payload, while the image view list is shared
 * with the category views.
 */
package com.syravo.xg.adapters;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.base.ViewWrapper;
import com.syravo.xg.adapters.viewholder.DecorateModuleViewHold;
import com.syravo.xg.adapters.viewholder.DecorateModuleViewHold_;
import com.syravo.xg.adapters.viewholder.EmptyViewHold;
import com.syravo.xg.adapters.viewholder.EmptyViewHold_;
import com.syravo.xg.adapters.viewholder.HomeBrandViewHold;
import com.syravo.xg.adapters.viewholder.HomeBrandViewHold_;
import com.syravo.xg.adapters.viewholder.MyBunddleViewHold;
import com.syravo.xg.adapters.viewholder.MyBunddleViewHold_;
import com.syravo.xg.adapters.viewholder.NewBrandGroupViewHold;
import com.syravo.xg.adapters.viewholder.NewBrandGroupViewHold_;
import com.syravo.xg.adapters.viewholder.NewBrandTitleViewHold_;
import com.syravo.xg.interfaces.NewBrandGroupListener;
import com.syravo.xg.interfaces.SelectAreaClickListener;
import com.syravo.xg.models.CategoryBrandGroupModel;
import com.syravo.xg.models.DecorateModuleListModel;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.models.GroupTeMaiModle;
import com.syravo.xg.models.ModuleMapListModel;
import com.syravo.xg.models.NewBrandTitleModel;
import com.syravo.xg.network.models.responses.NewBrandGroupResponse;
import com.syravo.xg.utils.Utils;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 新品牌团adapter
 */

public class NewBrandGroupAdaper extends BaseRecyclerAdapter<Object, View> {
    /**
     * View type codes returned by getItemViewType and matched again in onCreateItemView, so each
     * value must stay distinct from the others.
     */
    public static int BundleViewType = 1;
    public static int DecorateViewType = 2;
    public static int cateGoryViewType = 3;
    public static int emptyViewType = 4;
    public static int newBrandTitleType = 5;
    public static int groupTeMaiType = 6;
    /**
     * Once setDestory sets this, every later bind of the banner row calls endBnanner before
     * anything else.
     */
    private boolean fragmentDestroy = false;
    private SelectAreaClickListener selectAreaClickListener;
    private Bitmap bitmapAlreadyReceived, bitmapNoStock;
    /**
     * Handed to each category row's bind; it can be changed through setAspectRatio before rows are
     * bound.
     */
    private String aspectRatio = "3:1";
    /**
     * The same list object is passed into every category row's bind, so rows and this adapter
     * share it; clearData empties it and notifyView trims it.
     */
    private List<ImageView> imageViewList = new ArrayList<>();
    private OnBannerListener onBannerListener;
    private NewBrandGroupListener newBrandGroupListener;
    /**
     * Gates the banner bind so that a rebind of row 0, such as the full-range refresh in
     * updateCouponStatus, does not set up the banner again.
     */
    private boolean startBanner = true;

    public boolean isStartBanner() {
        return startBanner;
    }

    public void setStartBanner(boolean startBanner) {
        this.startBanner = startBanner;
    }

    public long getCurrentTimeFromSystemClock() {
        return currentTimeFromSystemClock;
    }

    public void setCurrentTimeFromSystemClock(long currentTimeFromSystemClock) {
        this.currentTimeFromSystemClock = currentTimeFromSystemClock;
    }

    /**
     * -1 means no baseline yet; a value set here must come from SystemClock.elapsedRealtime,
     * because setCurturnTimePlu subtracts it from that clock.
     */
    private long currentTimeFromSystemClock = -1l;

    public NewBrandGroupAdaper(SelectAreaClickListener selectAreaClickListener, OnBannerListener onBannerListener, NewBrandGroupListener newBrandGroupListener) {
        this.selectAreaClickListener = selectAreaClickListener;
        this.onBannerListener = onBannerListener;
        this.newBrandGroupListener = newBrandGroupListener;
    }

    /**
     * Empties the shared image view list as well as the adapter data, so the views of old rows are
     * not kept.
     */
    public void clearData() {
        imageViewList.clear();
        super.clear();
    }

    @Override
    public int getItemViewType(int position) {
        Object o = get(position);
        if (o instanceof NewBrandGroupResponse) {  //头部轮播图
            return BundleViewType;
        } else if (o instanceof DecorateModuleListModel) { //装修模块
            return DecorateViewType;
        } else if (o instanceof CategoryBrandGroupModel) { //新品牌团adapter
            return cateGoryViewType;
        } else if (o instanceof EmptyPage) { //空界面
            return emptyViewType;
        } else if (o instanceof NewBrandTitleModel) { //新品牌团title
            return newBrandTitleType;
        } else if (o instanceof GroupTeMaiModle) {
            return groupTeMaiType;
        }
        // Any model class not listed above falls back to the base adapter's view type.
        return super.getItemViewType(position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        if (viewType == BundleViewType) {
            return MyBunddleViewHold_.build(parent.getContext());
        } else if (viewType == DecorateViewType) {
            return DecorateModuleViewHold_.build(parent.getContext());
        } else if (viewType == cateGoryViewType) {
            return NewBrandGroupViewHold_.build(parent.getContext());
        } else if (viewType == emptyViewType) {
            return EmptyViewHold_.build(parent.getContext());
        } else if (viewType == newBrandTitleType) {
            return NewBrandTitleViewHold_.build(parent.getContext());
        } else if (viewType == groupTeMaiType) {
            return HomeBrandViewHold_.build(parent.getContext());
        }
        return null;
    }

    @Override
    protected void onBindView(View view, Object o, int position) {
        // The banner row is created only for a NewBrandGroupResponse, so the cast to
        // MyBunddleViewHold holds for this view.
        if (o instanceof NewBrandGroupResponse) {
            if (fragmentDestroy) {
                ((MyBunddleViewHold) view).endBnanner();
            }

            if (startBanner) {
                ((MyBunddleViewHold) view).setBannerListener(onBannerListener);
                ((MyBunddleViewHold) view).bind(((NewBrandGroupResponse) o).getAdList(), Utils.dip2px(view.getContext(), 140));
                // Later binds skip the banner until setStartBanner(true) is called.
                startBanner = false;
            }
        } else if (o instanceof DecorateModuleListModel) { //装修模块
            ((DecorateModuleViewHold) view).bind((DecorateModuleListModel) o, selectAreaClickListener, position, "1", bitmapAlreadyReceived, bitmapNoStock);
        } else if (o instanceof CategoryBrandGroupModel) {
            //二级分类
            ((NewBrandGroupViewHold) view).bind((CategoryBrandGroupModel) o, position, newBrandGroupListener, aspectRatio, imageViewList);
            // The click hands over the model captured at bind time, so a recycled view reports the
            // model it was last bound to.
            view.setOnClickListener(v -> newBrandGroupListener.setItemClickListener((CategoryBrandGroupModel) o));
        } else if (o instanceof EmptyPage) {
            ((EmptyViewHold) view).bind("暂无数据");
        } else if (o instanceof GroupTeMaiModle) {
            ((HomeBrandViewHold) view).bind((GroupTeMaiModle) o);
            view.setOnClickListener(v -> newBrandGroupListener.setBrandClickListener((GroupTeMaiModle) o));
        }
    }

    /**
     * banner停滞
     */
    public void setDestory() {
        // Acts only when the list is not empty and its first row is the banner; otherwise no flag
        // is set.
        if (size() > 0) {
            if (getItemViewType(0) == BundleViewType) {
                fragmentDestroy = true;
                // Rebinding row 0 is what reaches endBnanner in onBindView.
                notifyItemChanged(0);
            }
        }
    }

    /**
     * Finds the first decorate module whose id matches decorateBean, marks its entries of link
     * type "11" with the same link value as moduleBean with message type "1", and then rebinds
     * every row.
     */
    public void updateCouponStatus(ModuleMapListModel moduleBean, DecorateModuleListModel decorateBean) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof DecorateModuleListModel) {
                DecorateModuleListModel moduleListModel = (DecorateModuleListModel) list.get(i);
                if (!decorateBean.getDecorateModuleId().equals(moduleListModel.getDecorateModuleId()))
                    continue;
                List<ModuleMapListModel> moduleMapListModelList = moduleListModel.getModuleMapList();
                if (moduleMapListModelList != null) {
                    for (int m = 0; m < moduleMapListModelList.size(); m++) {
                        if ("11".equals(moduleMapListModelList.get(m).getLinkType()) && moduleBean.getLinkValue().equals(moduleMapListModelList.get(m).getLinkValue())) {
                            ((DecorateModuleListModel) list.get(i)).getModuleMapList().get(m).setMsgType("1");
                        }
                    }
                }
                // Only the first module with a matching id is updated; later modules with the same
                // id are left alone.
                break;
            }
        }
        // The empty-string payload makes this a partial rebind of all rows, not a full data
        // change.
        notifyItemRangeChanged(0, list.size(), "");
    }

    //重置倒计时
    public void setCurturnTimePlu() {
        // With no baseline set, no countdown moves and nothing is rebound.
        if (currentTimeFromSystemClock == -1l)
            return;
        // Each countdown entry's current time is moved forward by the time elapsed since the last
        // call. For example, baseline 10000 and now 11500 give 1500, so currentDate "200000"
        // becomes "201500"; with recBeginDate "201000" the countdown then stops.
        long currentTimeFromSystemClock_cur = SystemClock.elapsedRealtime();
        // from and lastPos record the first and last decorate module rows, which bound the range
        // that is rebound.
        int lastPos = -1, from = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof DecorateModuleListModel) {
                if (from == -1) {
                    from = i;
                }
                DecorateModuleListModel moduleBean = (DecorateModuleListModel) list.get(i);
                List<ModuleMapListModel> moduleMapBeanList = moduleBean.getModuleMapList();
                if (moduleMapBeanList != null)
                    for (int j = 0; j < moduleMapBeanList.size(); j++) {
                        // Only link type "11", message type "3" entries whose countdown is still
                        // running are advanced.
                        if ("11".equals(moduleMapBeanList.get(j).getLinkType()) && "3".equals(moduleMapBeanList.get(j).getMsgType()) && moduleMapBeanList.get(j).isCountDown()) {
                            String currentDate = moduleMapBeanList.get(j).getCurrentDate();
                            String recTime = moduleMapBeanList.get(j).getRecBeginDate();
                            // currentDate and recBeginDate must hold decimal longs, or
                            // Long.valueOf throws NumberFormatException; they are treated as
                            // milliseconds, like elapsedRealtime.
                            long time = Long.valueOf(currentDate);
                            time = time + (currentTimeFromSystemClock_cur - currentTimeFromSystemClock);
                            moduleMapBeanList.get(j).setCurrentDate(String.valueOf(time));
                            if (time >= Long.valueOf(recTime))
                                moduleMapBeanList.get(j).setCountDown(false);
                        }
                    }
                lastPos = i;
            }
        }
        // The baseline moves forward even when no entry changed, so the next call adds only the
        // new interval.
        currentTimeFromSystemClock = currentTimeFromSystemClock_cur;
        // The rebound range runs from the first to the last decorate row, including any other rows
        // between them.
        if (from != -1 && lastPos != -1 && list.size() > lastPos)
            notifyItemRangeChanged(from, lastPos - from + 1, "");
    }

    public Bitmap getBitmapAlreadyReceived() {
        return bitmapAlreadyReceived;
    }

    public void setBitmapAlreadyReceived(Bitmap bitmapAlreadyReceived) {
        this.bitmapAlreadyReceived = bitmapAlreadyReceived;
    }

    public Bitmap getBitmapNoStock() {
        return bitmapNoStock;
    }

    public void setBitmapNoStock(Bitmap bitmapNoStock) {
        this.bitmapNoStock = bitmapNoStock;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    @Override
    public void onViewRecycled(ViewWrapper<View> holder) {
        super.onViewRecycled(holder);
        // Cancels Glide loads on the entry picture and the three product images so that a reused
        // view does not show a late image; the product views are reached only when the entry
        // picture exists.
        if (holder.getView() instanceof NewBrandGroupViewHold) {
            NewBrandGroupViewHold viewholder = (NewBrandGroupViewHold) holder.getView();
            if (viewholder.getImg_entrypic() != null) {
                Glide.clear(viewholder.getImg_entrypic());
                Glide.clear(viewholder.getProductTwo().getProductImg());
                Glide.clear(viewholder.getProductOne().getProductImg());
                Glide.clear(viewholder.getProductThree().getProductImg());
            }
        }
    }

    public List<ImageView> getImageList() {
        return imageViewList;
    }

    public void setImageList(List<ImageView> imageViews) {
        this.imageViewList = imageViews;
    }

    /**
     * The shared list is emptied once it holds more than four views per row, e.g. 41 views with 10
     * rows, then every row is rebound with no payload.
     */
    public void notifyView() {
        if (imageViewList.size() > list.size() * 4)
            imageViewList.clear();
        notifyItemRangeChanged(0, list.size());
    }
}
