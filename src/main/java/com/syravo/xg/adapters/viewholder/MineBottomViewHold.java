/*
 * Builds the bottom section of the personal page: five order-status tiles with count badges, five
 * shortcut tiles, a five-column grid of extra items and an ad banner. The subclass
 * MineBottomViewHold_ fills the view fields and then calls afterView, which sets icons, labels,
 * banner style and the order-tile click handlers. Each call to bind then pushes counts and grid
 * items from MineBottomItemData. The banner is rebuilt only when the data's update flag is set.
 * Clicks either start MyOrderActivity_ with a "curturnPage" extra or, when the context is a
 * BaseActivity, show a fragment in it.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.CouponActivity_;
import com.syravo.xg.activities.MyOrderActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.MineItemAdapter;
import com.syravo.xg.fragments.AddressManageFragment_;
import com.syravo.xg.fragments.FootprintFragment_;
import com.syravo.xg.fragments.IntegralFragment_;
import com.syravo.xg.fragments.RefundFragment_;
import com.syravo.xg.fragments.RemindSaleFragment_;
import com.syravo.xg.interfaces.HomeMineAdapterClickListener;
import com.syravo.xg.models.AdBrandModel;
import com.syravo.xg.models.MineBottomItemData;
import com.syravo.xg.network.models.responses.UserInfoResponse;
import com.syravo.xg.utils.BannerUtil;
import com.syravo.xg.views.widget.ItemMineIcTeIc;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.BaseObjectBanner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class MineBottomViewHold extends LinearLayout {

    /**
     * The last bound item. The banner click listener reads its ad list, so banner positions must
     * map onto this list.
     */
    MineBottomItemData data;

    /**
     * Order tiles. Tiles 1, 2, 3 and 5 open order pages 1, 2, 3 and 4, while tile 4 opens the
     * refund fragment instead of an order page.
     */
    ItemMineIcTeIc itemIconTextView1,
            itemIconTextView2,
            itemIconTextView3,
            itemIconTextView4,
            itemIconTextView5;
    ItemMineIcTeIc ictetcAccumulatePoints;
    ItemMineIcTeIc ictetcCoupon;
    ItemMineIcTeIc ictetcCollection;
    ItemMineIcTeIc ictetcFootprint;
    ItemMineIcTeIc ictetcAddress;
    Banner mBanner;
    RecyclerView recyclerView;
    GridLayoutManager gridLayoutManager;
    MineItemAdapter mineItemAdapter;
    Context context;

    /**
     * Created in afterView and used again in bind, so bind works only after afterView has run; the
     * subclass makes sure of this by calling afterView at the end of its view lookup.
     */
    BannerUtil bannerUtil;
    /**
     * Null until the first bind, so banner clicks before then are ignored; each bind replaces it.
     */
    HomeMineAdapterClickListener adapterClickListener;

    /**
     * Forwards the clicked ad only when a listener and data exist and the position is inside the
     * list. For example, with 3 ads a click reported at position 3 is dropped.
     */
    OnBannerListener onBannerListener=new OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            if (adapterClickListener != null && data != null && data.getResourceAdList().size() > position) {
                adapterClickListener.bundleClickListener(data.getResourceAdList().get(position));
            }
        }
    };
    /**
     * The context is kept for intents, string lookups and the BaseActivity checks that the click
     * handlers make.
     */
    public MineBottomViewHold(Context context) {
        super(context);
        this.context = context;
    }

    public MineBottomViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Needs every view field to be assigned already. It styles the banner once and labels the
     * tiles; the counts are left to bind.
     */
    void afterView() {
        bannerUtil = new BannerUtil(context, mBanner);
        bannerUtil.initBanner();
        bannerUtil.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBanner.setIndicatorGravity(BannerConfig.CENTER);

        itemIconTextView1.setIcon(R.drawable.ic_pending_payment);
        itemIconTextView1.setText(context.getString(R.string.tab_ming_pending_payment));
        itemIconTextView2.setIcon(R.drawable.ic_to_be_delivered);
        itemIconTextView2.setText(context.getString(R.string.tab_ming_to_be_delivered));
        itemIconTextView3.setIcon(R.drawable.ic_to_be_received);
        itemIconTextView3.setText(context.getString(R.string.tab_ming_to_be_received));
        itemIconTextView5.setIcon(R.drawable.ic_to_be_comment);
        itemIconTextView5.setText(context.getString(R.string.tab_ming_to_be_comment));
        itemIconTextView4.setIcon(R.drawable.ic_refunds);
        itemIconTextView4.setText(context.getString(R.string.tab_ming_refunds));

        //我的
        ictetcAccumulatePoints.setIcon(R.drawable.ico_mine_accumulate_points);
        ictetcAccumulatePoints.setText(context.getString(R.string.tab_mine_integral));
        // The shortcut tiles use an 11-size label, while the order tiles keep the widget's own
        // text size.
        ictetcAccumulatePoints.setTextSize(11f);
        ictetcCoupon.setIcon(R.drawable.ico_mine_coupon);
        ictetcCoupon.setText(context.getString(R.string.tab_mine_coupon));
        ictetcCoupon.setTextSize(11f);
        ictetcCollection.setIcon(R.drawable.ico_mine_collection);
        ictetcCollection.setText(context.getString(R.string.tab_mine_collect));
        ictetcCollection.setTextSize(11f);
        ictetcFootprint.setIcon(R.drawable.ico_mine_foot_print);
        ictetcFootprint.setText(context.getString(R.string.tab_mine_footprints));
        ictetcFootprint.setTextSize(11f);
        ictetcAddress.setIcon(R.drawable.ico_mine_address);
        ictetcAddress.setText(context.getString(R.string.tab_mine_address));
        ictetcAddress.setTextSize(11f);


        // Order tiles start MyOrderActivity_ with a page index in "curturnPage": 1, 2 and 3 here
        // and 4 for tile 5, while the separate order entry in myorder uses 0.
        itemIconTextView1.setOnclickItemListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyOrderActivity_.class);
                intent.putExtra("curturnPage", 1);
                context.startActivity(intent);
            }
        });
        itemIconTextView2.setOnclickItemListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyOrderActivity_.class);
                intent.putExtra("curturnPage", 2);
                context.startActivity(intent);
            }
        });
        itemIconTextView3.setOnclickItemListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyOrderActivity_.class);
                intent.putExtra("curturnPage", 3);
                context.startActivity(intent);
            }
        });
        itemIconTextView4.setOnclickItemListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the host context is not a BaseActivity, the refund tile does nothing on
                // click.
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).showFragment(RefundFragment_.builder().build());
                }
            }
        });
        itemIconTextView5.setOnclickItemListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyOrderActivity_.class);
                intent.putExtra("curturnPage", 4);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Each call makes a new adapter and a new five-column GridLayoutManager, so grid items never
     * pile up across binds. The banner block runs only when data.isUpdate() is true.
     */
    public void bind(MineBottomItemData data, int position, HomeMineAdapterClickListener adapterClickListener) {
        this.data = data;
        this.adapterClickListener = adapterClickListener;
        mineItemAdapter = new MineItemAdapter(adapterClickListener);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mineItemAdapter);
        GridLayoutManager manager = new GridLayoutManager(context, 5);
        recyclerView.setLayoutManager(manager);
        // The fresh adapter starts empty, so after this call the grid shows exactly this data's
        // item models.
        mineItemAdapter.addAll(data.getItemModels());
        itemIconTextView1.setCicleText(data.getUnpaidCount());
        itemIconTextView2.setCicleText(data.getShipmentPendingCount());
        itemIconTextView3.setCicleText(data.getAfterReceivingCount());
        itemIconTextView4.setCicleText(data.getCustomerServiceCount());
        itemIconTextView5.setCicleText(data.getUnCommentCount());
        // Points and coupon counts go into the same badge call that the order tiles use.
        ictetcAccumulatePoints.setCicleText(data.getMemberintegral());
        ictetcCoupon.setCicleText(data.getMemberCounponNum());

        if (data.isUpdate()) {
            // The flag is cleared before the rebuild, so binding the same data object again (for
            // example when the list rebinds on scroll) leaves the running banner as it is.
            data.setUpdate(false);
            // A null or empty ad list hides the banner, and no banner listener is set on that
            // path.
            if (data.getResourceAdList() != null && data.getResourceAdList().size() > 0) {
                mBanner.setVisibility(VISIBLE);
                bannerUtil.setOnBannerListener(onBannerListener);
                List<UserInfoResponse.ResourceAd> resourceAdList = data.getResourceAdList();
                List<BaseObjectBanner> objects = new ArrayList<>();
                // Each ad is copied in order into an AdBrandModel, so banner index i matches ad
                // list index i. The click listener depends on this when it looks up
                // data.getResourceAdList().get(position).
                for (UserInfoResponse.ResourceAd info : resourceAdList) {
                    AdBrandModel adBrandModel = new AdBrandModel();
                    adBrandModel.setId(info.getId());
                    adBrandModel.setLinkType(info.getLinkType());
                    adBrandModel.setLinkValue(info.getLinkValue());
                    adBrandModel.setPic(info.getPic());
                    objects.add(adBrandModel);
                }
                bannerUtil.startBanner(objects);
            } else {
                mBanner.setVisibility(GONE);
            }
        }
    }

    /**
     * Wired by the subclass to the mid_my_order view; page 0 is passed.
     */
    void myorder() {
        Intent intent = new Intent(context, MyOrderActivity_.class);
        intent.putExtra("curturnPage", 0);
        context.startActivity(intent);
    }

    /**
     * Picks the action by the id of the clicked view. The coupon tile always starts
     * CouponActivity_, and the other four show a fragment only when the context is a BaseActivity.
     * Any other id falls through and does nothing.
     */
    public void clickmethod(View v) {
        switch (v.getId()) {
            case R.id.ictetc_accumulate_points:
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).showFragment(IntegralFragment_.builder().build());
                }
                break;
            case R.id.ictetc_coupon:
                Intent intent = new Intent(context, CouponActivity_.class);
                context.startActivity(intent);
                break;
            case R.id.ictetc_collection:
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).showFragment(RemindSaleFragment_.builder().build());
                }
                break;
            case R.id.ictetc_footprint:
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).showFragment(FootprintFragment_.builder().build());
                }
                break;
            case R.id.ictetc_address:
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).showFragment(AddressManageFragment_.builder().build());
                }
                break;
        }
    }
}
