/*
 * Shows one product card with a poster carousel, brand image, title, time line and four optional
 * rows for coupons, sale price, ship-from place and service. Every constructor inflates the layout
 * and sets up the banner once. bindView then fills the rows and hides any row that has no data. It
 * rebuilds the carousel only when a different entity arrives, and it routes page changes and row
 * clicks to the TrailerListener passed in.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.syravo.xg.R;
import com.syravo.xg.interfaces.TrailerListener;
import com.syravo.xg.models.CopyAdinfoModel;
import com.syravo.xg.models.CouponActivityModel;
import com.syravo.xg.models.LoveStockEntity;
import com.syravo.xg.utils.BannerUtil;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.BaseObjectBanner;

import java.util.ArrayList;
import java.util.List;

//产品卡片列表
public class LoveStockViewHold extends LinearLayout {

    //轮播图
    Banner mBanner;
    /**
     * Holds the carousel pages. bindView checks its getBannerList size to decide whether the
     * carousel must be rebuilt.
     */
    BannerUtil bannerUtil;
    //当前轮播图对应的实体
    private LoveStockEntity bannerEntity;

    //商品图片
    ImageView ivProduct;
    //商品标题
    TextView tvproductName;
    //参与时间
    TextView tvProductTime;

    //优惠券
    RelativeLayout rlCoupon;
    TextView tvCoupon;

    //特卖价
    RelativeLayout rlSave;
    TextView tvSave;

    //发货地
    RelativeLayout rlAddress;
    TextView tvAddress;

    //服务组
    RelativeLayout rlService;
    TextView tvService;


    public LoveStockViewHold(Context context) {
        super(context);
        intiView();
    }

    public LoveStockViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
        intiView();
    }


    public LoveStockViewHold(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        intiView();
    }


    /**
     * Runs from each constructor, so the child views exist and can be bound as soon as the card is
     * created.
     */
    private void intiView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_trailer_lovestock, this);
        //商品图片
        ivProduct = view.findViewById(R.id.iv_product);
        //商品标题
        tvproductName = view.findViewById(R.id.tv_product_name);
        //活动时间
        tvProductTime = view.findViewById(R.id.tv_product_time);

        //优惠券
        rlCoupon = view.findViewById(R.id.rl_coupon);
        tvCoupon = view.findViewById(R.id.tv_coupon);

        //特卖价
        rlSave = view.findViewById(R.id.rl_save);
        tvSave = view.findViewById(R.id.tv_save);

        //发货地
        rlAddress = view.findViewById(R.id.rl_address);
        tvAddress = view.findViewById(R.id.tv_address);
        //服务
        rlService = view.findViewById(R.id.rl_service);
        tvService = view.findViewById(R.id.tv_service);
        //轮播图
        mBanner = view.findViewById(R.id.mBanner);
        bannerUtil = new BannerUtil(getContext(), mBanner);
        bannerUtil.initBanner();
        bannerUtil.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        mBanner.isAutoPlay(false);
        // The banner starts fully transparent and without autoplay; nothing in this class sets its
        // alpha back.
        mBanner.setAlpha(0f);
    }

    public void bindView(LoveStockEntity entity, String headerDate, String headerEites, final TrailerListener trailerListener) {


        // headerEites comes first and headerDate follows, joined with no separator.
        tvProductTime.setText(headerEites + headerDate);
        tvproductName.setText(entity.getActivityName());
        ImageLoader.loadImage(entity.getAkcBrandIcon(), ivProduct);
        // The coupon row hides when the list is empty. The other rows use TextUtils.isEmpty, which
        // counts null as empty, so a null text hides its row too.
        rlCoupon.setVisibility(entity.getListCoupon().size() == 0 ? GONE : VISIBLE);
        rlSave.setVisibility(TextUtils.isEmpty(entity.getBenefitPoint()) ? GONE : VISIBLE);
        rlAddress.setVisibility(TextUtils.isEmpty(entity.getAkcContent()) ? GONE : VISIBLE);
        rlService.setVisibility(TextUtils.isEmpty(entity.getAkcService()) ? GONE : VISIBLE);
        tvSave.setText(entity.getBenefitPoint());
        tvAddress.setText(entity.getAkcContent());
        tvService.setText(entity.getAkcService());

       //设置折扣标签
        String couponStr = "";
        // Each coupon adds 满<minimum>减<money> and a trailing 、, with both amounts passed through
        // Tool.formatPrice with 2.
        for (CouponActivityModel couponActivityModel : entity.getListCoupon()) {
            couponStr += "满" + Tool.formatPrice(couponActivityModel.getMinimum(), 2) + "减" + Tool.formatPrice(couponActivityModel.getMoney(), 2) + "、";
        }
        // Drops the last separator, so for coupons (A, B) and (C, D) the text 满A减B、满C减D、 becomes
        // 满A减B、满C减D. With no coupons the string stays empty and substring is never called.
        couponStr = TextUtils.isEmpty(couponStr) ? couponStr : couponStr.substring(0, couponStr.lastIndexOf("、"));
        tvCoupon.setText(couponStr);
        //设置轮播图片
        if (bannerUtil.getBannerList().size() <= 0 || bannerEntity != entity) {
            // Reached when the banner has no pages yet or when the entity is a different object
            // from the last one (a reference check). Rebinding the same entity keeps the current
            // page, while a new but equal entity still triggers a rebuild.
            bannerEntity = entity;
            List<BaseObjectBanner> bannerList = new ArrayList<>();
            for (String imgUrl : entity.getPosterPic()) {
                // Blank URLs are skipped, so the carousel can have fewer pages than getPosterPic
                // has entries.
                if (TextUtils.isEmpty(imgUrl)) continue;
                CopyAdinfoModel copyAdinfoModel = new CopyAdinfoModel();
                copyAdinfoModel.setPic(imgUrl);
                bannerList.add(copyAdinfoModel);
            }
            bannerUtil.startBanner(bannerList);
            // The page listener is replaced only on a rebuild, so it keeps the trailerListener
            // from the bind that built the banner.
            bannerUtil.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (bannerUtil.getCurturnView() != null) {
                        // The parent of the current page view is cast to ViewPager, and its width
                        // and page margin are passed on with the scroll values.
                        ViewPager contentLl = (ViewPager) bannerUtil.getCurturnView().getParent();
                        trailerListener.onPageScrolled(contentLl.getWidth(), contentLl.getPageMargin(), position, positionOffset, positionOffsetPixels);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    trailerListener.onPageSelected(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                    trailerListener.onPageScrollStateChanged(state);
                }
            });
        }
        // Click handlers are reset on every bind so they capture the current entity, and each one
        // does nothing when trailerListener is null.
        rlCoupon.setOnClickListener(view -> {
            if (trailerListener != null)
                trailerListener.loveStockCoupon(entity.getListCoupon(), entity.getActivityTime());
        });
        rlSave.setOnClickListener(view -> {
            if (trailerListener != null)
                trailerListener.loveStockSale(entity.getActivityTime(), entity.getBenefitPoint());
        });
        rlAddress.setOnClickListener(view -> {
            if (trailerListener != null)
                trailerListener.loveStockSend(entity.getAkcContent());
        });
        rlService.setOnClickListener(view -> {
            if (trailerListener != null)
                trailerListener.loveStockService(entity.getAkcService());
        });
    }
}
