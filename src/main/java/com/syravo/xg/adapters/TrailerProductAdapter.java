/*
 * Drives a mixed list of plain Objects for a topic page: a top picture, coupon rows, a filter and
 * sort menu, product cards, an empty state and stock entries. getItemViewType picks a view type
 * from each item's class. onCreateItemView builds the matching view for that type, and onBindView
 * casts the view back by the item's class, so all three must stay in step. The menu's sort, filter
 * and countdown state lives in this adapter's fields and is handed to the menu row on every bind.
 * The setters change that state, and some of them also rebind one position.
 */
package com.syravo.xg.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.ActivityProductViewHold;
import com.syravo.xg.adapters.viewholder.ActivityProductViewHold_;
import com.syravo.xg.adapters.viewholder.LoveStockViewHold;
import com.syravo.xg.adapters.viewholder.ShopEmptyVH;
import com.syravo.xg.adapters.viewholder.ShopEmptyVH_;
import com.syravo.xg.adapters.viewholder.TrailerCouponFirstVH;
import com.syravo.xg.adapters.viewholder.TrailerCouponFirstVH_;
import com.syravo.xg.adapters.viewholder.TrailerCouponSecondVH;
import com.syravo.xg.adapters.viewholder.TrailerCouponSecondVH_;
import com.syravo.xg.adapters.viewholder.TrailerCouponThirdVH;
import com.syravo.xg.adapters.viewholder.TrailerCouponThirdVH_;
import com.syravo.xg.adapters.viewholder.TrailerMenuVH;
import com.syravo.xg.adapters.viewholder.TrailerMenuVH_;
import com.syravo.xg.adapters.viewholder.TrailerTopPictureVH;
import com.syravo.xg.adapters.viewholder.TrailerTopPictureVH_;
import com.syravo.xg.interfaces.TrailerListener;
import com.syravo.xg.models.CouponModel;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.models.LoveStockEntity;
import com.syravo.xg.models.ProductInfoModel;
import com.syravo.xg.models.TrailerToppicModel;
import com.syravo.xg.network.models.requests.EmptyResquest;
import com.syravo.xg.network.models.requests.NoDataResquest;

/**
 * @Description: 专题页主adapter
 */
public class TrailerProductAdapter extends BaseRecyclerAdapter<Object, View> {
    /**
     * Passed to the coupon, menu, product, empty and stock rows, so their actions reach the page.
     */
    private TrailerListener trailerListener;
    /**
     * The screen dimensions are used only when binding the top picture row.
     */
    private int screenWidth = 0;
    private int screeHeight = 0;
    private View menuView;
    private String time = "";
    private String seleceDes = "";
    private String timeDes = "";
    private boolean hasGoodsSelect = false;
    private boolean salePriceSortDown = true;
    private boolean zkResert = true;
    private boolean discountSortDown = true;
    private boolean priceResrt = true;
    private boolean listDataEmtptu = false;
    private boolean isActivityEnd = false;
    /**
     * Ratio string handed to the top picture row. setAspectRatio does not refresh any row, so a
     * new value shows only on the next bind.
     */
    private String aspectRatio = "2.4:1";


    public String getProductWkPic() {
        return productWkPic;
    }

    public void setProductWkPic(String productWkPic) {
        this.productWkPic = productWkPic;
    }

    public String getProductWkPosition() {
        return productWkPosition;
    }

    public void setProductWkPosition(String productWkPosition) {
        this.productWkPosition = productWkPosition;
    }

    /**
     * Both values are passed unchanged to every product card bind.
     */
    private String productWkPic;
    private String productWkPosition;

    public TrailerProductAdapter(TrailerListener trailerListener, int screenWidth, int screeHeight) {
        this.trailerListener = trailerListener;
        this.screenWidth = screenWidth;
        this.screeHeight = screeHeight;
    }

    @Override
    public int getItemViewType(int position) {
        // Type numbers: 0 top picture, 1 to 3 coupon rows by coupon count, 4 menu, 5 product, 6
        // empty state, 7 stock entry.
        Object o = get(position);

        if (o instanceof TrailerToppicModel) {
            return 0;
        } else if (o instanceof CouponModel) {
            CouponModel CouponModel = (com.syravo.xg.models.CouponModel) o;
            // The coupon count chooses the layout; for example, 2 coupons gives type 2 and a
            // TrailerCouponSecondVH. Other counts fall through to the superclass type.
            if (CouponModel.getCouponList().size() == 1) {
                return 1;
            } else if (CouponModel.getCouponList().size() == 2) {
                return 2;
            } else if (CouponModel.getCouponList().size() == 3) {
                return 3;
            }
        } else if (o instanceof EmptyResquest) {
            return 4;
        } else if (o instanceof ProductInfoModel) {
            return 5;
        } else if (o instanceof NoDataResquest) {
            return 6;
        } else if (o instanceof LoveStockEntity) {
            return 7;
        }
        return super.getItemViewType(position);
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        // Each case must match a type from getItemViewType. The returned View is itself the holder
        // that onBindView later casts.
        switch (viewType) {
            case 0:
                return TrailerTopPictureVH_.build(parent.getContext());
            case 1:
                return TrailerCouponFirstVH_.build(parent.getContext());
            case 2:
                return TrailerCouponSecondVH_.build(parent.getContext());
            case 3:
                return TrailerCouponThirdVH_.build(parent.getContext());
            case 4:
                return TrailerMenuVH_.build(parent.getContext());
            case 5:
                return ActivityProductViewHold_.build(parent.getContext());
            case 6:
                return ShopEmptyVH_.build(parent.getContext());
            case 7:
                return new LoveStockViewHold(parent.getContext());

        }
        return null;
    }

    @Override
    protected void onBindView(View view, Object item, int position) {

        if (item instanceof TrailerToppicModel) {
            TrailerTopPictureVH trailerTopPictureVH = (TrailerTopPictureVH) view;
            trailerTopPictureVH.bind((TrailerToppicModel) item, position, screenWidth, screeHeight, aspectRatio);
        } else if (item instanceof CouponModel) {
            // The coupon list size is read again here and must still equal the size seen in
            // getItemViewType, or the cast to the matching coupon view fails.
            CouponModel CouponModel = (com.syravo.xg.models.CouponModel) item;
            if (CouponModel.getCouponList().size() == 1) {
                TrailerCouponFirstVH trailerCouponFirstVH = (TrailerCouponFirstVH) view;
                trailerCouponFirstVH.bind(CouponModel, position, trailerListener);
            } else if (CouponModel.getCouponList().size() == 2) {
                TrailerCouponSecondVH trailerCouponSecondVH = (TrailerCouponSecondVH) view;
                trailerCouponSecondVH.bind(CouponModel, position, trailerListener);
            } else if (CouponModel.getCouponList().size() == 3) {
                TrailerCouponThirdVH trailerCouponThirdVH = (TrailerCouponThirdVH) view;
                trailerCouponThirdVH.bind(CouponModel, position, trailerListener);
            }
        } else if (item instanceof EmptyResquest) {
            // Points at the view most recently bound to a menu item, and is returned by
            // getMenuView.
            menuView = view;
            TrailerMenuVH trailerMenuVH = (TrailerMenuVH) view;
            // All menu state comes from this adapter's fields, except the loveStock and banner
            // flags, which are read from the EmptyResquest item.
            trailerMenuVH.bind(trailerListener, time, timeDes, seleceDes, hasGoodsSelect, salePriceSortDown, zkResert, discountSortDown, priceResrt, listDataEmtptu, isActivityEnd,((EmptyResquest) item).isLoveStock,((EmptyResquest) item).hasBanner);
        } else if (item instanceof ProductInfoModel) {

            ActivityProductViewHold activityProductViewHold = (ActivityProductViewHold) view;
            activityProductViewHold.bind((ProductInfoModel) item, getProductWkPic(), getProductWkPosition(), trailerListener);

        } else if (item instanceof NoDataResquest) {
            NoDataResquest noDataResquest = (NoDataResquest) item;
            ShopEmptyVH shopEmptyVH = (ShopEmptyVH) view;
            shopEmptyVH.setEmptyListener(trailerListener);
            shopEmptyVH.bind("暂无商品");
            // The go-shopping link shows only when the return code equals
            // EmptyPage.RETURNCODE_FIALED. Otherwise it is set to GONE and takes no space.
            if (EmptyPage.RETURNCODE_FIALED.equals(noDataResquest.getReturnCode())) {
                shopEmptyVH.getTxtGoshopping().setVisibility(View.VISIBLE);
            } else {
                shopEmptyVH.getTxtGoshopping().setVisibility(View.GONE);
            }
            shopEmptyVH.setSubmitText("点击刷新");


        } else if (item instanceof LoveStockEntity) {
            LoveStockViewHold loveStockViewHold = (LoveStockViewHold) view;

            // Stock entries use the same countdown time and description as the menu row.
            loveStockViewHold.bindView((LoveStockEntity) item, time, timeDes, trailerListener);

        }


    }


    /**
     * Setters that call notifyItemChanged rebind only the row at position, so the caller must pass
     * the menu row's position for the new state to show.
     */
    public void setSeleceDes(String seleceDes, int position) {
        this.seleceDes = seleceDes;
        notifyItemChanged(position);
    }

    /**
     * The position argument is not used and no row is refreshed. The new time appears when the
     * menu or a stock row is next bound.
     */
    public void setTime(String time, int position) {
        this.time = time;
    }

    public void setTimeDes(String timeDes, int position) {
        this.timeDes = timeDes;
    }

    /**
     * Sets the time and the ended flag together, also without refreshing any row.
     */
    public void setActivityEnd(String time, boolean isActivityEnd, int position) {
        this.time = time;
        this.isActivityEnd = isActivityEnd;
    }

    public void setListDataEmtptu(boolean listDataEmtptu, int position) {
        this.listDataEmtptu = listDataEmtptu;
        notifyItemChanged(position);
    }

    public void setHasgoodsSelect(boolean hasgoodsSelect, int position) {
        this.hasGoodsSelect = hasgoodsSelect;
        notifyItemChanged(position);
    }

    public void setSalePriceSortDown(boolean salePriceSortDown, int position) {
        this.salePriceSortDown = salePriceSortDown;
        notifyItemChanged(position);
    }

    /**
     * Takes the price flag first, then the discount flag, while setPriceResert takes them in the
     * opposite order. For example, setZKResert(true, false, p) and setPriceResert(false, true, p)
     * store the same values.
     */
    public void setZKResert(boolean priceResrt, boolean zkResert, int position) {
        this.priceResrt = priceResrt;
        this.zkResert = zkResert;
        notifyItemChanged(position);
    }

    public void setDiscountSortDown(boolean discountSortDown, int position) {
        this.discountSortDown = discountSortDown;
        notifyItemChanged(position);
    }

    public void setPriceResert(boolean zkResert, boolean priceResrt, int position) {
        this.priceResrt = priceResrt;
        this.zkResert = zkResert;
        notifyItemChanged(position);
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    /**
     * Null until a menu item has been bound.
     */
    public View getMenuView() {
        return menuView;
    }
}
