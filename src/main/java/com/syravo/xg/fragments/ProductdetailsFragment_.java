/*
 * Subclass that binds the many view fields of ProductdetailsFragment, attaches one shared click
 * handler, and supplies the builder and bean map. onCreate registers the fragment with its own
 * notifier, and onCreateView keeps the root or inflates fragment_productdetails. onViewCreated
 * fires the notifier, so onViewChanged looks up each field by id, routes taps on a fixed set of
 * ids to goShop, and then calls afterView. onDestroyView drops the root and the bound fields so
 * the destroyed hierarchy is not kept alive.
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syravo.xg.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductdetailsFragment_
        extends ProductdetailsFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * This fragment's own notifier; init_ registers the fragment on it, and onViewCreated fires
     * it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store behind getBean and putBean, keyed by class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * Root view of the current view lifecycle; it is null outside the span from onCreateView to
     * onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current so it can be put back. init_ must
        // run while this fragment's notifier is current for the registration to land on it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored after super.onCreate, so setup further up the same thread keeps its own
        // notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Without a root every lookup gives null, including the ones in the click-target loop of
        // onViewChanged, which skips nulls.
        if (contentView_ == null) {
            return null;
        } else {
            return ((T) contentView_.findViewById(id));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root returned by the parent takes precedence over inflating the layout.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_productdetails, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The clears below match the fields set in onViewChanged and let the destroyed views be
        // collected; they are set again on the next onViewCreated.
        super.onDestroyView();
        contentView_ = null;
        currenJzvStd = null;
        banner = null;
        ivRedbagrain = null;
        ivMarkMecht = null;
        rl_money = null;
        rl_trail_money = null;
        tv_redbagrainClickText = null;
        imgWaterMark = null;
        redBagRain = null;
        tvRedbagrain = null;
        tvRedbagrainText = null;
        txtProductPropDesc = null;
        txtSendTo = null;
        txtMchtAvgScore = null;
        tvManageSelf = null;
        txtProductName = null;
        originalMoney = null;
        txtSingMoney = null;
        img_svip = null;
        mSvipView = null;
        ll_activitytype_nomal = null;
        tv_activitytype_nomal_money = null;
        tv_activitytype_nomal_time = null;
        tv_servicedec = null;
        line = null;
        tvSelectColor = null;
        rvIntegra = null;
        itemIntegral = null;
        trail_singMoney = null;
        tv_trail_label = null;
        trail_singMoney_info = null;
        tv_trail_moneydes = null;
        tv_trail_time_des = null;
        trail_originalMoney = null;
        include_trail = null;
        imageView4 = null;
        relaColor = null;
        lineColor = null;
        tvColorDes = null;
        relaMemberShareProfit = null;
        ll_product_para = null;
        txtCommentPercent = null;
        txtPingjiaNum = null;
        relaTopPj = null;
        relaServer = null;
        tvBrandReconmend = null;
        ll_dayandrange = null;
        tv_day = null;
        tv_range = null;
        imageView5 = null;
        imageView6 = null;
        tvMall = null;
        mRecycleView = null;
        returnBlack = null;
        mRihgt = null;
        gototop = null;
        mBottomShoppingView = null;
        myScrollView = null;
        refreshLayout = null;
        classicsHeader = null;
        mWebview = null;
        popShow = null;
        topLine = null;
        img_shop = null;
        tv_shop = null;
        rl_shop = null;
        tv_shop_num = null;
        tv_shop_go = null;
        rl_platform = null;
        tv_platform_preferencial_money = null;
        tv_platform_price = null;
        rlCouponInfo = null;
        relaCoupon = null;
        txtCouponName = null;
        rvCouponInfo = null;
        rvActivityCouponInfo = null;
        imgRight = null;
        txtDiscount = null;
        imgBroad = null;
        imgCanshu = null;
        tv_svip_button_statu = null;
        tv_svip_content = null;
        relaNewUserExclusive = null;
        tvNewUserBag = null;
        tvShareProfit = null;
        tvMall636 = null;
        relaMall636 = null;
        txtWuliuAvgScore = null;
        tv_svip_price = null;
        relaLookPingjia = null;
        relaWaterMark = null;
        relaPingjia = null;
        ll_shopmanager = null;
        tv_shopmanager_money = null;
        tv_shopmanager_tip = null;
        imgRightCollect = null;
        txtSaleCount = null;
        txtProductAvgScore = null;
        txtNick = null;
        imgPJhead = null;
        imgProductCoupon = null;
        imgFloatingAd = null;
        rvBrnadRecomend = null;
        txtPJContent = null;
        mToolbar = null;
        emptyViewStub = null;
        txtFreightContent = null;
    }

    /**
     * Only registers the listener. There is no view work here, since no views exist yet during
     * onCreate.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after super.onViewCreated, so the parent's handling of the view comes before
        // binding and afterView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ProductdetailsFragment_.FragmentBuilder_ builder() {
        // A fresh builder on each call; arguments set on it are handed to the fragment by build.
        return new ProductdetailsFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast of the stored value; a class that was never stored yields null.
        return ((T) (beans_.get(beanClass)));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // One value per class; putting the same class again replaces the earlier bean.
        beans_.put(beanClass, bean);
    }

    /**
     * Called by the notifier with this fragment as hasViews, so each lookup below searches
     * contentView_.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field takes its type from the generic result, so an id whose view is of another
        // class throws ClassCastException at the assignment. An id that does not occur in the
        // layout leaves the field null.
        currenJzvStd = hasViews.internalFindViewById(R.id.currenJzvStd);
        banner = hasViews.internalFindViewById(R.id.banner);
        ivRedbagrain = hasViews.internalFindViewById(R.id.ivRedbagrain);
        ivMarkMecht = hasViews.internalFindViewById(R.id.ivMarkMecht);
        rl_money = hasViews.internalFindViewById(R.id.rl_money);
        rl_trail_money = hasViews.internalFindViewById(R.id.rl_trail_money);
        tv_redbagrainClickText = hasViews.internalFindViewById(R.id.tv_redbagrainClickText);
        imgWaterMark = hasViews.internalFindViewById(R.id.imgWaterMark);
        redBagRain = hasViews.internalFindViewById(R.id.redBagRain);
        tvRedbagrain = hasViews.internalFindViewById(R.id.tvRedbagrain);
        tvRedbagrainText = hasViews.internalFindViewById(R.id.tvRedbagrainText);
        txtProductPropDesc = hasViews.internalFindViewById(R.id.txtProductPropDesc);
        txtSendTo = hasViews.internalFindViewById(R.id.txtSendTo);
        txtMchtAvgScore = hasViews.internalFindViewById(R.id.txtMchtAvgScore);
        tvManageSelf = hasViews.internalFindViewById(R.id.tvManageSelf);
        txtProductName = hasViews.internalFindViewById(R.id.txtProductName);
        originalMoney = hasViews.internalFindViewById(R.id.originalMoney);
        txtSingMoney = hasViews.internalFindViewById(R.id.txtSingMoney);
        img_svip = hasViews.internalFindViewById(R.id.img_svip);
        mSvipView = hasViews.internalFindViewById(R.id.mSvipView);
        ll_activitytype_nomal = hasViews.internalFindViewById(R.id.ll_activitytype_nomal);
        tv_activitytype_nomal_money = hasViews.internalFindViewById(R.id.tv_activitytype_nomal_money);
        tv_activitytype_nomal_time = hasViews.internalFindViewById(R.id.tv_activitytype_nomal_time);
        tv_servicedec = hasViews.internalFindViewById(R.id.tv_servicedec);
        line = hasViews.internalFindViewById(R.id.line);
        tvSelectColor = hasViews.internalFindViewById(R.id.tvSelectColor);
        rvIntegra = hasViews.internalFindViewById(R.id.rvIntegra);
        itemIntegral = hasViews.internalFindViewById(R.id.itemIntegral);
        trail_singMoney = hasViews.internalFindViewById(R.id.trail_singMoney);
        tv_trail_label = hasViews.internalFindViewById(R.id.tv_trail_label);
        trail_singMoney_info = hasViews.internalFindViewById(R.id.trail_singMoney_info);
        tv_trail_moneydes = hasViews.internalFindViewById(R.id.tv_trail_moneydes);
        tv_trail_time_des = hasViews.internalFindViewById(R.id.tv_trail_time_des);
        trail_originalMoney = hasViews.internalFindViewById(R.id.trail_originalMoney);
        include_trail = hasViews.internalFindViewById(R.id.include_trail);
        imageView4 = hasViews.internalFindViewById(R.id.imageView4);
        relaColor = hasViews.internalFindViewById(R.id.relaColor);
        lineColor = hasViews.internalFindViewById(R.id.lineColor);
        tvColorDes = hasViews.internalFindViewById(R.id.tvColorDes);
        relaMemberShareProfit = hasViews.internalFindViewById(R.id.relaMemberShareProfit);
        ll_product_para = hasViews.internalFindViewById(R.id.ll_product_para);
        txtCommentPercent = hasViews.internalFindViewById(R.id.txtCommentPercent);
        txtPingjiaNum = hasViews.internalFindViewById(R.id.txtPingjiaNum);
        relaTopPj = hasViews.internalFindViewById(R.id.relaTopPj);
        relaServer = hasViews.internalFindViewById(R.id.relaServer);
        tvBrandReconmend = hasViews.internalFindViewById(R.id.tvBrandReconmend);
        ll_dayandrange = hasViews.internalFindViewById(R.id.ll_dayandrange);
        tv_day = hasViews.internalFindViewById(R.id.tv_day);
        tv_range = hasViews.internalFindViewById(R.id.tv_range);
        imageView5 = hasViews.internalFindViewById(R.id.imageView5);
        imageView6 = hasViews.internalFindViewById(R.id.imageView6);
        tvMall = hasViews.internalFindViewById(R.id.tvMall);
        mRecycleView = hasViews.internalFindViewById(R.id.mRecycleView);
        returnBlack = hasViews.internalFindViewById(R.id.returnBlack);
        mRihgt = hasViews.internalFindViewById(R.id.mRihgt);
        gototop = hasViews.internalFindViewById(R.id.gototop);
        mBottomShoppingView = hasViews.internalFindViewById(R.id.mBottomShoppingView);
        myScrollView = hasViews.internalFindViewById(R.id.myScrollView);
        refreshLayout = hasViews.internalFindViewById(R.id.refreshLayout);
        classicsHeader = hasViews.internalFindViewById(R.id.classicsHeader);
        mWebview = hasViews.internalFindViewById(R.id.mWebview);
        popShow = hasViews.internalFindViewById(R.id.popShow);
        topLine = hasViews.internalFindViewById(R.id.topLine);
        img_shop = hasViews.internalFindViewById(R.id.img_shop);
        tv_shop = hasViews.internalFindViewById(R.id.tv_shop);
        rl_shop = hasViews.internalFindViewById(R.id.rl_shop);
        tv_shop_num = hasViews.internalFindViewById(R.id.tv_shop_num);
        tv_shop_go = hasViews.internalFindViewById(R.id.tv_shop_go);
        rl_platform = hasViews.internalFindViewById(R.id.rl_platform);
        tv_platform_preferencial_money = hasViews.internalFindViewById(R.id.tv_platform_preferencial_money);
        tv_platform_price = hasViews.internalFindViewById(R.id.tv_platform_price);
        rlCouponInfo = hasViews.internalFindViewById(R.id.rlCouponInfo);
        relaCoupon = hasViews.internalFindViewById(R.id.relaCoupon);
        txtCouponName = hasViews.internalFindViewById(R.id.txtCouponName);
        rvCouponInfo = hasViews.internalFindViewById(R.id.rvCouponInfo);
        rvActivityCouponInfo = hasViews.internalFindViewById(R.id.rvActivityCouponInfo);
        imgRight = hasViews.internalFindViewById(R.id.imgRight);
        txtDiscount = hasViews.internalFindViewById(R.id.txtDiscount);
        imgBroad = hasViews.internalFindViewById(R.id.imgBroad);
        imgCanshu = hasViews.internalFindViewById(R.id.imgCanshu);
        tv_svip_button_statu = hasViews.internalFindViewById(R.id.tv_svip_button_statu);
        tv_svip_content = hasViews.internalFindViewById(R.id.tv_svip_content);
        relaNewUserExclusive = hasViews.internalFindViewById(R.id.relaNewUserExclusive);
        tvNewUserBag = hasViews.internalFindViewById(R.id.tvNewUserBag);
        tvShareProfit = hasViews.internalFindViewById(R.id.tvShareProfit);
        tvMall636 = hasViews.internalFindViewById(R.id.tvMall636);
        relaMall636 = hasViews.internalFindViewById(R.id.relaMall636);
        txtWuliuAvgScore = hasViews.internalFindViewById(R.id.txtWuliuAvgScore);
        tv_svip_price = hasViews.internalFindViewById(R.id.tv_svip_price);
        relaLookPingjia = hasViews.internalFindViewById(R.id.relaLookPingjia);
        relaWaterMark = hasViews.internalFindViewById(R.id.relaWaterMark);
        relaPingjia = hasViews.internalFindViewById(R.id.relaPingjia);
        ll_shopmanager = hasViews.internalFindViewById(R.id.ll_shopmanager);
        tv_shopmanager_money = hasViews.internalFindViewById(R.id.tv_shopmanager_money);
        tv_shopmanager_tip = hasViews.internalFindViewById(R.id.tv_shopmanager_tip);
        imgRightCollect = hasViews.internalFindViewById(R.id.imgRightCollect);
        txtSaleCount = hasViews.internalFindViewById(R.id.txtSaleCount);
        txtProductAvgScore = hasViews.internalFindViewById(R.id.txtProductAvgScore);
        txtNick = hasViews.internalFindViewById(R.id.txtNick);
        imgPJhead = hasViews.internalFindViewById(R.id.imgPJhead);
        imgProductCoupon = hasViews.internalFindViewById(R.id.imgProductCoupon);
        imgFloatingAd = hasViews.internalFindViewById(R.id.imgFloatingAd);
        rvBrnadRecomend = hasViews.internalFindViewById(R.id.rvBrnadRecomend);
        txtPJContent = hasViews.internalFindViewById(R.id.txtPJContent);
        mToolbar = hasViews.internalFindViewById(R.id.mToolbar);
        // emptyViewStub holds the stub as it was found at bind time; once inflated, a ViewStub is
        // removed from the hierarchy.
        emptyViewStub = hasViews.internalFindViewById(R.id.emptyViewStub);
        txtFreightContent = hasViews.internalFindViewById(R.id.txtFreightContent);
        // One listener is shared by every click target below, so goShop receives the clicked view
        // as its only clue to which element was tapped.
        View.OnClickListener goShopListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProductdetailsFragment_.this.goShop(view);
            }
        };
        // Twenty-one ids get the shared listener. Some of them, such as rl_more_rules, imgRight1,
        // imgRight2, iv_member_share_profit and relaAddress, are not bound to any field above and
        // are looked up only here. Tapping rl_shop, for example, calls goShop with the rl_shop
        // view.
        for (int id : new int[]{R.id.rl_money, R.id.rl_trail_money, R.id.tv_day, R.id.rl_more_rules, R.id.img_svip, R.id.mSvipView, R.id.returnBlack, R.id.imgRight1, R.id.imgRight2, R.id.imgProductCoupon, R.id.imageView4, R.id.imageView5, R.id.imageView6, R.id.gototop, R.id.tvShareProfit, R.id.iv_member_share_profit, R.id.tv_shop_go, R.id.rl_shop, R.id.relaServer, R.id.relaLookPingjia, R.id.relaAddress}) {
            // The lookup is repeated for each id, so a view stays clickable even when no field
            // holds it.
            View view = hasViews.internalFindViewById(id);
            // Ids that are not present in the inflated layout return null and are skipped instead
            // of failing.
            if (view != null) {
                // A view holds one click listener, so this replaces any listener the layout had
                // set on it.
                view.setOnClickListener(goShopListener);
            }
        }
        // afterView comes last, so every field and click listener is in place before it runs.
        afterView();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, ProductdetailsFragment> {

        @Override
        public ProductdetailsFragment build() {
            ProductdetailsFragment_ fragment_ = new ProductdetailsFragment_();
            // args is the Bundle the builder has collected.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
