/*
 * Routes every row through one chain. getItemViewType maps the item's class to a type,
 * onCreateItemView builds the matching view, and onBindView tests the view or item class again to
 * bind it. Ad-manage and product rows are created and bound through protected hooks, so a subclass
 * can change those views while the routing stays the same. All taps funnel into the single
 * DailyClickListener through the two listener fields. Countdown state lives in the module models,
 * which setCurturnTimePlu updates in place.
 */
package com.syravo.xg.adapters;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.CategoryViewHold;
import com.syravo.xg.adapters.viewholder.CategoryViewHold_;
import com.syravo.xg.adapters.viewholder.DailyAdsViewHold;
import com.syravo.xg.adapters.viewholder.DailyAdsViewHold_;
import com.syravo.xg.adapters.viewholder.DecorateModuleViewHold;
import com.syravo.xg.adapters.viewholder.DecorateModuleViewHold_;
import com.syravo.xg.adapters.viewholder.EmptyViewHold;
import com.syravo.xg.adapters.viewholder.EmptyViewHold_;
import com.syravo.xg.adapters.viewholder.PelityGoodsViewHold;
import com.syravo.xg.adapters.viewholder.PelityGoodsViewHold_;
import com.syravo.xg.interfaces.DailyClickListener;
import com.syravo.xg.interfaces.DailyProductClickListener;
import com.syravo.xg.interfaces.SelectAreaClickListener;
import com.syravo.xg.models.AdBrandListModel;
import com.syravo.xg.models.DecorateModuleListModel;
import com.syravo.xg.models.EmptyLinePage;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.models.ModuleMapListModel;
import com.syravo.xg.network.models.responses.GetGoodEveryDayProductListDataBean;
import com.syravo.xg.network.models.responses.GetProductCategoryAdManageResponse;
import com.syravo.xg.utils.Utils;

import java.util.List;

/**
 * Product page of a category: header rows (ad banner, decorate modules) then one row per product,
 * with an empty row or a spacer line. The row type follows the item's class. Countdown modules
 * advance with setCurturnTimePlu from the time base given by setCurrentTimeFromSystemClock.
 */
public class DailyAdapter extends BaseRecyclerAdapter<Object, View> {
    public static final int TYPE_ADS = 1;
    public static final int TYPE_AD_MANAGE = 2;
    public static final int TYPE_DECORATE = 3;
    public static final int TYPE_PRODUCT = 4;
    public static final int TYPE_EMPTY = 5;
    public static final int TYPE_LINE = 6;

    protected final int dailyType;
    protected final DailyClickListener dailyClickListener;
    private Bitmap bitmapAlreadyReceived;
    private Bitmap bitmapNoStock;
    /**
     * -1 means no time base has been given, and setCurturnTimePlu does nothing until one is set.
     * The stored value must come from SystemClock.elapsedRealtime, because it is subtracted from
     * readings of that clock.
     */
    private long currentTimeFromSystemClock = -1L;

    public DailyAdapter(int dailyType, DailyClickListener dailyClickListener) {
        this.dailyType = dailyType;
        this.dailyClickListener = dailyClickListener;
    }

    public void setBitmapAlreadyReceived(Bitmap bitmapAlreadyReceived) {
        this.bitmapAlreadyReceived = bitmapAlreadyReceived;
    }

    public void setBitmapNoStock(Bitmap bitmapNoStock) {
        this.bitmapNoStock = bitmapNoStock;
    }

    public void setCurrentTimeFromSystemClock(long currentTimeFromSystemClock) {
        this.currentTimeFromSystemClock = currentTimeFromSystemClock;
    }

    /**
     * Advances every running module countdown by the real time passed since the last call and
     * rebinds the module rows.
     */
    public void setCurturnTimePlu() {
        if (currentTimeFromSystemClock == -1L) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        for (int i = 0; i < list.size(); i++) {
            if (!(list.get(i) instanceof DecorateModuleListModel)) {
                continue;
            }
            List<ModuleMapListModel> modules = ((DecorateModuleListModel) list.get(i)).getModuleMapList();
            if (modules == null) {
                continue;
            }
            boolean changed = false;
            for (ModuleMapListModel module : modules) {
                // Only modules with linkType "11", msgType "3" and a running countdown advance;
                // every other module keeps its stored time.
                if ("11".equals(module.getLinkType()) && "3".equals(module.getMsgType()) && module.isCountDown()) {
                    // currentDate and recBeginDate must be numeric strings; null or other text
                    // makes Long.valueOf throw NumberFormatException. For example, currentDate
                    // 1000 with 500 ms elapsed becomes 1500, and with recBeginDate 1400 the
                    // countdown then stops.
                    long time = Long.valueOf(module.getCurrentDate()) + (now - currentTimeFromSystemClock);
                    module.setCurrentDate(String.valueOf(time));
                    // Once the advanced time reaches the begin date the flag is cleared, so later
                    // calls skip this module.
                    if (time >= Long.valueOf(module.getRecBeginDate())) {
                        module.setCountDown(false);
                    }
                    changed = true;
                }
            }
            if (changed) {
                // Only rows whose modules changed are rebound. The non-null payload lets
                // RecyclerView's default item animator keep the same holder instead of
                // cross-fading a copy.
                notifyItemChanged(i, "");
            }
        }
        // The base moves to now after each pass, even when nothing changed, so the next call adds
        // only the time since this one.
        currentTimeFromSystemClock = now;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = list.get(position);
        // Any List item is taken as the ad banner list, whatever its elements.
        if (item instanceof List) {
            return TYPE_ADS;
        } else if (item instanceof GetProductCategoryAdManageResponse) {
            return TYPE_AD_MANAGE;
        } else if (item instanceof DecorateModuleListModel) {
            return TYPE_DECORATE;
        } else if (item instanceof EmptyPage) {
            return TYPE_EMPTY;
        } else if (item instanceof EmptyLinePage) {
            return TYPE_LINE;
        }
        // Any class not matched above falls back to a product row.
        return TYPE_PRODUCT;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ADS:
                return DailyAdsViewHold_.build(parent.getContext());
            case TYPE_AD_MANAGE:
                // Both of these views come from overridable hooks, so a subclass can return other
                // views while the type ids stay the same.
                return createAdManageView(parent);
            case TYPE_DECORATE:
                return DecorateModuleViewHold_.build(parent.getContext());
            case TYPE_EMPTY:
                return EmptyViewHold_.build(parent.getContext());
            case TYPE_LINE:
                View line = new View(parent.getContext());
                // The spacer is a plain view 10 dp high that no branch of onBindView touches.
                line.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(parent.getContext(), 10)));
                return line;
            default:
                return createProductView(parent);
        }
    }

    protected View createAdManageView(ViewGroup parent) {
        return CategoryViewHold_.build(parent.getContext());
    }

    protected View createProductView(ViewGroup parent) {
        return PelityGoodsViewHold_.build(parent.getContext());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onBindView(View view, final Object item, final int position) {
        // Some branches test the view and others the item. Testing the item for ad-manage and
        // product rows lets the overridable hooks return any view class.
        if (view instanceof DailyAdsViewHold) {
            ((DailyAdsViewHold) view).bind((List<AdBrandListModel>) item, model -> {
                if (dailyClickListener != null) {
                    dailyClickListener.onAdsPicClickListener(model);
                }
            }, 3000);
        } else if (item instanceof GetProductCategoryAdManageResponse) {
            bindAdManage(view, (GetProductCategoryAdManageResponse) item, position);
        } else if (view instanceof DecorateModuleViewHold) {
            ((DecorateModuleViewHold) view).bind((DecorateModuleListModel) item, selectAreaClickListener, position, "1", bitmapAlreadyReceived, bitmapNoStock);
        } else if (view instanceof EmptyViewHold) {
            EmptyViewHold emptyViewHold = (EmptyViewHold) view;
            emptyViewHold.bind("暂无数据");
            // A failure code adds a refresh button that reports to selectAreaClickListener. Any
            // other code hides the button on this possibly reused view.
            if (EmptyPage.RETURNCODE_FIALED.equals(((EmptyPage) item).getReturnCode())) {
                emptyViewHold.setEmptyContent("点击刷新", selectAreaClickListener);
            } else {
                emptyViewHold.goneEmptyButtom();
            }
        } else if (item instanceof GetGoodEveryDayProductListDataBean) {
            final GetGoodEveryDayProductListDataBean bean = (GetGoodEveryDayProductListDataBean) item;
            bindProduct(view, bean, position);
            // The whole row reports the product, apart from the VIP and like taps that the product
            // view sends through dailyProductClickListener.
            view.setOnClickListener(v -> {
                if (dailyClickListener != null) {
                    dailyClickListener.onProductClick(bean);
                }
            });
        }
    }

    protected void bindAdManage(View view, final GetProductCategoryAdManageResponse item, int position) {
        ((CategoryViewHold) view).bind(item, position, index -> onAdClick(item, index), null);
    }

    protected void onAdClick(GetProductCategoryAdManageResponse item, int index) {
        // The index is checked against the ad list, so a tap whose index has no matching ad is
        // dropped.
        if (dailyClickListener != null && item.getAdList() != null && index >= 0 && index < item.getAdList().size()) {
            dailyClickListener.onAdsPicClickListener(item.getAdList().get(index));
        }
    }

    protected void bindProduct(View view, GetGoodEveryDayProductListDataBean bean, int position) {
        ((PelityGoodsViewHold) view).bind(bean, dailyProductClickListener, position, false);
    }

    /**
     * Created once per adapter and shared by all product rows. Each call forwards to
     * dailyClickListener, or does nothing when that is null.
     */
    protected final DailyProductClickListener dailyProductClickListener = new DailyProductClickListener() {
        @Override
        public void onGoodsProducVipClick(GetGoodEveryDayProductListDataBean model) {
            if (dailyClickListener != null) {
                dailyClickListener.onGoodsProducVipClick(model);
            }
        }

        @Override
        public void onDianZanClick(GetGoodEveryDayProductListDataBean tag, int position) {
            if (dailyClickListener != null) {
                dailyClickListener.onDianZanClick(tag, position);
            }
        }
    };

    /**
     * Shared by module rows and the empty placeholder. The two-argument form drops the
     * DecorateModuleListModel and forwards exactly like the one-argument form.
     */
    protected final SelectAreaClickListener selectAreaClickListener = new SelectAreaClickListener() {
        @Override
        public void selectAreaClick(ModuleMapListModel moduleMapListModel) {
            if (dailyClickListener != null) {
                dailyClickListener.onSelectAreaClickListener(moduleMapListModel);
            }
        }

        @Override
        public void selectAreaClick(ModuleMapListModel moduleMapListModel, DecorateModuleListModel decorateModuleListModel) {
            selectAreaClick(moduleMapListModel);
        }

        @Override
        public void refreshCurData() {
            if (dailyClickListener != null) {
                dailyClickListener.refreshCurData();
            }
        }
    };
}
