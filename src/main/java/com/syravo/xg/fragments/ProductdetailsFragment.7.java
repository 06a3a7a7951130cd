package com.syravo.xg.fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.smtt.sdk.WebView;
import com.syravo.xg.R;
import com.syravo.xg.adapters.BrandReconmendAdapter;
import com.syravo.xg.adapters.ColorPictureAdapter;
import com.syravo.xg.adapters.FlowSelectAdapter;
import com.syravo.xg.adapters.PromotionLabelAdapter;
import com.syravo.xg.adapters.viewholder.ProductParaViewHold;
import com.syravo.xg.adapters.viewholder.ProductParaViewHold_;
import com.syravo.xg.fragments.base.BaseStatisticalFragment;
import com.syravo.xg.models.ColorModle;
import com.syravo.xg.models.CommentInfoListModel;
import com.syravo.xg.models.CouponMapModel;
import com.syravo.xg.models.PictureModel;
import com.syravo.xg.models.ProductCouponMapModel;
import com.syravo.xg.models.ProductModel;
import com.syravo.xg.models.ProductParamListModel;
import com.syravo.xg.models.QiNiuImage;
import com.syravo.xg.models.StandardMapModle;
import com.syravo.xg.models.VideoModel;
import com.syravo.xg.network.models.responses.ProductinfolistResponse;
import com.syravo.xg.utils.BannerUtil;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.FloatingImageView;
import com.syravo.xg.views.widget.BottomShoppingView;
import com.syravo.xg.views.widget.ItemRedTextRightPoint;
import com.syravo.xg.views.widget.MiddleLineTextView;
import com.youth.banner.BaseObjectBanner;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class ProductdetailsFragment extends BaseStatisticalFragment {

    private PromotionLabelAdapter activitiesCouponAdapter;
    ColorPictureAdapter colorAdapter;
    private PromotionLabelAdapter couponAdapter;
    private ProductinfolistResponse dataMap;
    FlowSelectAdapter flowSelectAdapter;
    ImageView imageView5;
    ImageView imageView6;
    ImageView imgBroad;
    ImageView imgPJhead;
    FloatingImageView imgProductCoupon;
    GifImageView imgWaterMark;
    ImageView img_shop;
    ImageView img_svip;
    View include_trail;
    ItemRedTextRightPoint itemIntegral;
    ImageView ivMarkMecht;
    private String liveSceneId;
    LinearLayout ll_product_para;
    LinearLayout ll_shopmanager;
    BottomShoppingView mBottomShoppingView;
    ImageView mRihgt;
    View mSvipView;
    WebView mWebview;
    MiddleLineTextView originalMoney;
    RelativeLayout relaCoupon;
    RelativeLayout relaLookPingjia;
    RelativeLayout relaMemberShareProfit;
    RelativeLayout relaNewUserExclusive;
    RelativeLayout relaServer;
    RelativeLayout relaTopPj;
    RelativeLayout rlCouponInfo;
    RelativeLayout rl_money;
    RelativeLayout rl_shop;
    RecyclerView rvActivityCouponInfo;
    RecyclerView rvBrnadRecomend;
    RecyclerView rvCouponInfo;
    private String saleType;
    LinearLayout topLine;
    MiddleLineTextView trail_originalMoney;
    TextView trail_singMoney;
    TextView trail_singMoney_info;
    TextView tvBrandReconmend;
    TextView tvMall636;
    TextView tvManageSelf;
    TextView tvNewUserBag;
    TextView tvShareProfit;
    TextView tv_day;
    TextView tv_range;
    TextView tv_servicedec;
    TextView tv_shop;
    TextView tv_shop_num;
    TextView tv_shopmanager_money;
    TextView tv_shopmanager_tip;
    TextView tv_svip_button_statu;
    TextView tv_svip_content;
    TextView tv_svip_price;
    TextView tv_trail_label;
    TextView tv_trail_moneydes;
    TextView tv_trail_time_des;
    TextView txtCommentPercent;
    TextView txtCouponName;
    TextView txtDiscount;
    TextView txtMchtAvgScore;
    TextView txtNick;
    TextView txtPJContent;
    TextView txtPingjiaNum;
    TextView txtProductAvgScore;
    TextView txtProductPropDesc;
    TextView txtSaleCount;
    TextView txtSingMoney;
    TextView txtWuliuAvgScore;
    private boolean isHaveRedBagRain = true;
    private List<BaseObjectBanner> mPicList = new ArrayList<>();
    List<ColorModle> mStandListColor = new ArrayList<>();

    private String activityType = "0";
    private BannerUtil bannerUtil;

    private List<StandardMapModle> mStandList = new ArrayList<>();

    private HashMap<Integer, String> hashMapPosition = new HashMap<>();

    private String spreadAmount;
    private ProductModel productModel;



    /**
     * Fills every section of the detail page from dataMap. Call it only after the views,
     * colorAdapter, flowSelectAdapter and bannerUtil exist. Lists and containers are cleared
     * before refilling, so the method can run again on a reload.
     */
    void initDataView() {


        if (dataMap == null)
            return;
        // An audit status of "1" shows the empty view and stops before any section is filled or
        // made visible.
        if(dataMap.getAuditStatus().equals("1"))
        {

            showEmptyView();
            hideProgressChild();
            return;
        }
        if(dataMap.getDataMap()==null){
            return;
        }

        if(!TextUtils.isEmpty(liveSceneId))
        {
            // For a live scene, stock "0" picks the no-stock layout. Stock is compared with the
            // string "0", so getStock() must not be null here.
            if(dataMap.getDataMap().getStock().equals("0"))
            {
                liveProductShowNostock();

            }else{

                liveProductShow();
            }
        }

        colorAdapter.setSaleType(saleType);

        // These three times are parsed once and reused at the end for the activity time line.
        long currenTime = Long.valueOf(dataMap.getCurrentTime());
        long activityBeginTime = Long.valueOf(dataMap.getActivityBeginTime());
        long activityEndTime = Long.valueOf(dataMap.getActivityEndTime());

        mSvipView.setVisibility(!TextUtils.isEmpty(dataMap.getSvipContent()) ? View.VISIBLE : View.GONE);

        tv_svip_price.setText("¥" + Tool.formatPrice(dataMap.getSvipSalePrice(), 2));
        tv_svip_content.setText(dataMap.getSvipContent());
        tv_svip_button_statu.setText(dataMap.getIsSvip()?"更多权益" :"开通SVIP");

        if (!TextUtils.isEmpty(dataMap.getDataMap().getShopwnerEquityStr())){
            ll_shopmanager.setVisibility(View.VISIBLE);
            tv_shopmanager_money.setText("¥" + Tool.formatPrice(dataMap.getDataMap().getShopwnerEquityAmount(), 2));
            tv_shopmanager_tip.setText(dataMap.getDataMap().getShopwnerEquityStr());
        }

        if(!TextUtils.isEmpty(dataMap.getPriceWkPic())){
            ImageLoader.loadRealBackresouse(dataMap.getPriceWkPic(),rl_money);
        }


        if(!TextUtils.isEmpty(dataMap.getPriceFontColor())){
            try {

                txtSingMoney.setTextColor(Color.parseColor(dataMap.getPriceFontColor()));
                tv_day.setTextColor(Color.parseColor(dataMap.getPriceFontColor()));
                tv_range.setTextColor(Color.parseColor(dataMap.getPriceFontColor()));
                tvMall636.setTextColor(Color.parseColor(dataMap.getPriceFontColor()));
                originalMoney.setTextColor(Color.parseColor(dataMap.getPriceFontColor()));
            }catch (Exception e){

            }

        }

        if(!TextUtils.isEmpty(dataMap.getProductWkPic())){

            Glide.with(getActivity()).load(new QiNiuImage(dataMap.getProductWkPic())).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // The watermark is drawn for an 800px-wide design. Example: a 1080px screen
                    // and a 200px bitmap give a width of 1080 * 200 / 800 = 270px.
                    int screenWidth = Tool.getScreenWidth(getActivity());
                    //按800宽的设计尺寸换算水印在屏幕上的宽度
                    int imgScreenW = screenWidth * resource.getWidth() / 800;

                    // This runs when the bitmap arrives, which can be after the view fields are
                    // gone. Stop then.
                    if(imgWaterMark==null){
                        return;
                    }
                    FrameLayout.LayoutParams params = ( FrameLayout.LayoutParams) imgWaterMark.getLayoutParams();
                    params.width = imgScreenW;

                    // Positions 1 to 4 map to the corners clockwise from top start. Any other
                    // value keeps the gravity already in the layout.
                    if(dataMap.getProductWkPosition()==1){
                        params.gravity = Gravity.START | Gravity.TOP;
                    }else if(dataMap.getProductWkPosition()==2){
                        params.gravity = Gravity.END | Gravity.TOP;
                    }else if(dataMap.getProductWkPosition()==3){
                        params.gravity = Gravity.END | Gravity.BOTTOM;
                    }else if(dataMap.getProductWkPosition()==4){
                        params.gravity = Gravity.START | Gravity.BOTTOM;
                    }
                    imgWaterMark.setLayoutParams(params);
                    ImageLoader.loadImage(dataMap.getProductWkPic(), imgWaterMark);
                }
            });
        }


        ProductCouponMapModel productCouponMap = dataMap.getProductCouponMap();
        // The coupon icon shows only when a product coupon exists and there is no red-bag rain.
        // The default of true keeps it hidden.
        if(productCouponMap!=null&&productCouponMap.isHasProductCoupon()){
            if(!isHaveRedBagRain){
                imgProductCoupon.setVisibility(View.VISIBLE);
            }else{
                imgProductCoupon.setVisibility(View.GONE);
            }
        }else{
            imgProductCoupon.setVisibility(View.GONE);
        }

        // This depends on the visibility set just above. The floating ad is requested only when
        // the coupon icon is hidden, so the two never show together.
        if(imgProductCoupon.getVisibility()==View.GONE){
            getFloatingWindowAd();
        }

        topLine.setVisibility(View.VISIBLE);
        mBottomShoppingView.setVisibility(View.VISIBLE);


        if (!TextUtils.isEmpty(dataMap.getProductUrl())) {
            mWebview.loadUrl(dataMap.getProductUrl());
        }

        if (TextUtils.isEmpty(dataMap.getDeductibleAmount())) {
            itemIntegral.setVisibility(View.GONE);
        } else {
            // A detached fragment returns here, and every section below stays as it was.
            if(getActivity() == null) return;
            itemIntegral.setLeftTextView(getActivity().getResources().getString(R.string.integral_discount));
            itemIntegral.setMiddleTextView(dataMap.getDeductibleAmount());
            itemIntegral.setRightPointVisiable(View.INVISIBLE);
        }

        if(TextUtils.isEmpty(dataMap.getBulletinBoardPic())){
            imgBroad.setVisibility(View.GONE);
        }else{
            imgBroad.setVisibility(View.VISIBLE);
        }

        ImageLoader.loadImage(dataMap.getBulletinBoardPic(), imgBroad, false);


        //产品图片
        List<PictureModel> picMapList = dataMap.getPicMapList();

        //产品基本信息
        productModel = dataMap.getDataMap();



        //预热价活动时
        if ("11".equals(activityType) || dataMap.getDataMap().getPreSellAuditStatus().equals("2")) {
            String actTime = "";
            // Start and end in the same year drop the year from the end time. Example: "06.18
            // 20:00" instead of "2024.06.18 20:00".
            if (Tool.getIsTheSameYear(dataMap.getActivityBeginTime(), dataMap.getActivityEndTime())) {
                actTime = Tool.timeStamp2Date(dataMap.getActivityEndTime(), "MM.dd HH:mm");
            } else {
                actTime = Tool.timeStamp2Date(dataMap.getActivityEndTime(), "yyyy.MM.dd HH:mm");
            }
            //预热时间  预付金定开始时间  预付金定结束时间
            if (Long.valueOf(dataMap.getCurrentTime()) < Long.valueOf(dataMap.getPreheatTime())) {
                //预热未开始
                include_trail.setVisibility(View.VISIBLE);
                rl_money.setVisibility(View.GONE);
                String moneyDes = " 原售价 ¥ " + Tool.formatPrice(productModel.getSalePrice(), 2) + " 定金 ¥ " + Tool.formatPrice(productModel.getDeposit(), 2) + " 可抵 ¥ " + Tool.formatPrice(productModel.getDeductAmount(), 2);
                String timeDes = "付尾款时间:" + Tool.timeStamp2Date(dataMap.getActivityBeginTime(), "yyyy.MM.dd HH:mm") + " ~ " + actTime;
                tv_trail_moneydes.setText(moneyDes);
                tv_trail_time_des.setText(timeDes);
                trail_singMoney_info.setText("到手价：¥ ");

            } else if (Long.valueOf(dataMap.getPreheatTime()) <= Long.valueOf(dataMap.getCurrentTime()) && Long.valueOf(dataMap.getCurrentTime()) < Long.valueOf(dataMap.getActivityBeginTime())) {
                //预热开始  预付金定未开始
                include_trail.setVisibility(View.VISIBLE);
                rl_money.setVisibility(View.GONE);
                String moneyDes = " 原售价 ¥ " + Tool.formatPrice(productModel.getSalePrice(), 2) + " 定金 ¥ " + Tool.formatPrice(productModel.getDeposit(), 2) + " 可抵 ¥ " + Tool.formatPrice(productModel.getDeductAmount(), 2);
                String timeDes = "付尾款时间:" + Tool.timeStamp2Date(dataMap.getActivityBeginTime(), "yyyy.MM.dd HH:mm") + " ~ " + actTime;
                tv_trail_moneydes.setText(moneyDes);
                tv_trail_time_des.setText(timeDes);
                trail_singMoney_info.setText("到手价：¥ ");
            } else {
                //预热结束
                include_trail.setVisibility(View.VISIBLE);
                rl_money.setVisibility(View.GONE);
                // After the deposit window the money line becomes a fixed notice, and the label
                // switches from the arrival price to the activity price.
                String timeDes = "付尾款时间:" + Tool.timeStamp2Date(dataMap.getActivityBeginTime(), "yyyy.MM.dd HH:mm") + " ~ " + actTime;
                tv_trail_moneydes.setText("定金支付已结束");
                tv_trail_time_des.setText(timeDes);
                trail_singMoney_info.setText("活动价：¥ ");
            }
        } else {
            include_trail.setVisibility(View.GONE);
            rl_money.setVisibility(View.VISIBLE);
        }

        // activityType "11" takes priority over preSellAuditStatus "2" when both hold.
        if(activityType.equals("11")){
            tv_trail_label.setVisibility(View.VISIBLE);
            tv_trail_label.setText("预付会场");
        }else if(dataMap.getDataMap().getPreSellAuditStatus().equals("2")){
            tv_trail_label.setVisibility(View.VISIBLE);
            tv_trail_label.setText("品牌特卖");
        }else {
            tv_trail_label.setVisibility(View.GONE);
        }
        //优惠卷等信息
        CouponMapModel preferentialInfoMap = dataMap.getPreferentialInfoMap();
        //商品规格信息
        List<StandardMapModle> standardList = dataMap.getStandardMap();
        String standardCnName = "";
        // The property names are joined with "/". Example: "A" and "B" give "A/B".
        for (int i = 0; i < standardList.size(); i++) {
            StandardMapModle standardMapModle = standardList.get(i);
            if (TextUtils.isEmpty(standardCnName)) {
                standardCnName = standardMapModle.getPropName();
            } else {
                standardCnName += "/" + standardMapModle.getPropName();
            }
            // For property id 1, the click state is copied by propValId from the previous color
            // list, so a reload keeps the user's color choice. A null propValId in the new list
            // would throw.
            if (standardMapModle.getPropId() == 1) {

                List<ColorModle> propValueMapList = standardMapModle.getPropValueMapList();

                for (ColorModle colorModle : mStandListColor) {

                    for (ColorModle proper : propValueMapList) {
                        if (proper.getPropValId().equals(colorModle.getPropValId())) {
                            proper.setClick(colorModle.isClick());
                        }
                    }
                }
            }
        }
        //   品牌推荐
        if (TextUtils.isEmpty(liveSceneId)) {
            // The recommend list must not be null. Outside a live scene the recycler stays visible
            // even when the list is empty, and only the title hides.
            if (dataMap.getBrandRecommendMapList().size() > 0)
                tvBrandReconmend.setVisibility(View.VISIBLE);
            else
                tvBrandReconmend.setVisibility(View.GONE);

            rvBrnadRecomend.setVisibility(View.VISIBLE);
        } else {

            tvBrandReconmend.setVisibility(View.GONE);
            rvBrnadRecomend.setVisibility(View.GONE);
        }
        tvBrandReconmend.setText(dataMap.getBrandRecommend());
        // A new adapter is attached on every call, so items from an earlier load are not carried
        // over.
        BrandReconmendAdapter brandReconmendAdapter = new BrandReconmendAdapter();
        rvBrnadRecomend.setLayoutManager(new LinearLayoutManager(getActivity()));
        brandReconmendAdapter.setItemClickListener(brandClickListener);
        rvBrnadRecomend.setAdapter(brandReconmendAdapter);
        brandReconmendAdapter.clear();
        brandReconmendAdapter.addAll(dataMap.getBrandRecommendMapList());

        // This runs after the color state is merged and before the refresh below, which reads
        // mStandList and hashMapPosition.
        mStandList.clear();
        mStandList.addAll(standardList);

        flowSelectAdapter.setHashPosition(hashMapPosition);

        refreshFlowSelectAdapterAndColorAdapter();


        //首页产品图片
        mPicList.clear();
        // With no pictures, video items get an empty backdrop.
        String mFirstProductImage = "";
        if (picMapList.size() > 0)
            mFirstProductImage = picMapList.get(0).getPic();
        // Videos go ahead of the pictures. Example: 1 video and 3 pictures give 4 banner items,
        // with the video at index 0 using picture 0 as its backdrop.
        for (VideoModel videoModel : dataMap.getProductVideos()) {
            PictureModel pictureModel = new PictureModel();
            pictureModel.setType(1);
            pictureModel.setVideoUrl(videoModel.getVideoUrl());
            pictureModel.setBackPicture(mFirstProductImage);
            mPicList.add(pictureModel);
        }

        mPicList.addAll(picMapList);

        bannerUtil.startBanner(mPicList);

        Spannable sp = getSingMone("¥ " + Tool.formatPrice(productModel.getSalePrice(), 2));
        txtSingMoney.setText(sp);
        // The presale price shows the arrival price until the activity begins, then the sale
        // price. The time bounds match the trail block above.
        if ("11".equals(activityType)||dataMap.getDataMap().getPreSellAuditStatus().equals("2")) {
            if (Long.valueOf(dataMap.getCurrentTime()) < Long.valueOf(dataMap.getPreheatTime())) {
                trail_singMoney.setText("" + Tool.formatPrice(productModel.getArrivalPrice(), 2));
            } else if (Long.valueOf(dataMap.getPreheatTime()) <= Long.valueOf(dataMap.getCurrentTime()) && Long.valueOf(dataMap.getCurrentTime()) < Long.valueOf(dataMap.getActivityBeginTime())) {
                trail_singMoney.setText("" + Tool.formatPrice(productModel.getArrivalPrice(), 2));

            } else {

                trail_singMoney.setText("" + Tool.formatPrice(productModel.getSalePrice(), 2));
            }
        }

        originalMoney.setText(Tool.formatPrice(productModel.getTagPrice(), 2));
        trail_originalMoney.setText(Tool.formatPrice(productModel.getTagPrice(), 2));

        // The discount is a fraction shown in tenths. Example: 0.75 gives "7.50折".
        txtDiscount.setText(Tool.formatPrice(Double.valueOf(productModel.getDiscount()) * 10, 2) + "折");

        setProductName();

        // A discount of 0 or 1 hides the label. INVISIBLE keeps its space in the layout.
        if (Double.valueOf(productModel.getDiscount()) != 0 && Double.valueOf(productModel.getDiscount()) != 1) {
            txtDiscount.setVisibility(View.VISIBLE);
        } else {
            txtDiscount.setVisibility(View.INVISIBLE);
        }


        // preferentialInfoMap must not be null. With no coupon row, imageView5 shows when the
        // new-user red packet gate is on, and imageView6 shows otherwise.
        if (TextUtils.isEmpty(preferentialInfoMap.getPreferentialInfo())) {
            relaCoupon.setVisibility(View.GONE);

            if (dataMap.isShowRedReceiveGate() && !TextUtils.isEmpty(dataMap.getRedReceiveContent())) {
                imageView5.setVisibility(View.VISIBLE);
                imageView6.setVisibility(View.GONE);
            } else {
                imageView6.setVisibility(View.VISIBLE);
            }

        } else {

            relaCoupon.setVisibility(View.VISIBLE);
            imageView5.setVisibility(View.GONE);
            imageView6.setVisibility(View.GONE);

            // Type "1" is a comma-separated list of labels, and at most the first three are shown.
            // Example: "a,b,c,d" shows a, b, c. Trailing empty entries are dropped by split.
            if (preferentialInfoMap.getPreferentialType().equals("1")) {

                List<String> tempCouponInfo = new ArrayList<>();
                String[] split = preferentialInfoMap.getPreferentialInfo().split(",");
                for (int i = 0; i < split.length; i++) {
                    tempCouponInfo.add(split[i]);
                }
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvActivityCouponInfo.setLayoutManager(layoutManager);
                activitiesCouponAdapter = new PromotionLabelAdapter(null);
                rvActivityCouponInfo.setAdapter(activitiesCouponAdapter);


                if (tempCouponInfo.size() > 3) {
                    List<String> tempList = new ArrayList<>();
                    tempList.addAll(tempCouponInfo.subList(0, 3));
                    activitiesCouponAdapter.addAll(tempList);
                } else {
                    activitiesCouponAdapter.addAll(tempCouponInfo);
                }

                rvActivityCouponInfo.setVisibility(View.VISIBLE);
                txtCouponName.setVisibility(View.GONE);

            } else {

                txtCouponName.setText(preferentialInfoMap.getPreferentialInfo());
                rvActivityCouponInfo.setVisibility(View.GONE);
            }

        }


        //新人专享红包
        if (dataMap.isShowRedReceiveGate() && !TextUtils.isEmpty(dataMap.getRedReceiveContent())) {
            relaNewUserExclusive.setVisibility(View.VISIBLE);
            tvNewUserBag.setText(dataMap.getRedReceiveContent());
        } else {
            relaNewUserExclusive.setVisibility(View.GONE);
        }

        //优惠卷信息
        if (dataMap.getProductRelativeCouponList() != null && dataMap.getProductRelativeCouponList().size() > 0) {

            rlCouponInfo.setVisibility(View.VISIBLE);

            List tempCouponInfo = new ArrayList<>();
            tempCouponInfo.addAll(dataMap.getProductRelativeCouponList());

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvCouponInfo.setLayoutManager(linearLayoutManager);

            couponAdapter = new PromotionLabelAdapter(null);
            rvCouponInfo.setAdapter(couponAdapter);

            // This uses the same cap of three labels as the activity coupon row.
            if (tempCouponInfo.size() > 3) {

                List tempList = new ArrayList<>();

                tempList.addAll(tempCouponInfo.subList(0, 3));

                couponAdapter.addAll(tempList);
            } else {
                couponAdapter.addAll(tempCouponInfo);
            }

        } else {
            rlCouponInfo.setVisibility(View.GONE);
        }


        txtProductAvgScore.setText(getShopSingMone("商品描述：" + dataMap.getProductAvgScore()));
        txtMchtAvgScore.setText(getShopSingMone("卖家服务：" + dataMap.getMchtAvgScore()));
        txtWuliuAvgScore.setText(getShopSingMone("物流服务：" + dataMap.getWuliuAvgScore()));

        String pingjia = "评价" + dataMap.getCommentCount();
        String xiaoliang = "销量" + dataMap.getProductSaleQuantity();

        String goodScore = "好评率" + dataMap.getGoodProductScore();
        txtPingjiaNum.setText(pingjia);
        txtSaleCount.setText(xiaoliang);
        txtCommentPercent.setText(goodScore);

        if (dataMap.getCommentInfoList() == null || dataMap.getCommentInfoList().size() == 0) {

            relaLookPingjia.setVisibility(View.GONE);
            relaTopPj.setVisibility(View.GONE);
            txtPJContent.setText("暂无评价");
            txtProductPropDesc.setVisibility(View.GONE);
        } else {
            // Only the first comment is previewed, and the full list opens from relaLookPingjia.
            CommentInfoListModel commentInfoListModel = (CommentInfoListModel) dataMap.getCommentInfoList().get(0);

            img_svip.setVisibility(commentInfoListModel.getIsSvip() ? View.VISIBLE : View.GONE);

            String memberNick = commentInfoListModel.getMemberNick();
            if (!TextUtils.isEmpty(commentInfoListModel.getMemberPic())) {
                ImageLoader.loadCircleImage(commentInfoListModel.getMemberPic(), imgPJhead, R.drawable.icon_default);
            }

            txtNick.setText(memberNick);
            relaTopPj.setVisibility(View.VISIBLE);
            relaLookPingjia.setVisibility(View.VISIBLE);

            txtProductPropDesc.setVisibility(View.VISIBLE);
            txtPJContent.setText(commentInfoListModel.getContent());
            txtProductPropDesc.setText(commentInfoListModel.getProductPropDesc());

        }

        //非预热活动  预热商品详情都会走进
        if (!"11".equals(activityType) && !dataMap.getDataMap().getPreSellAuditStatus().equals("2")) {
            //活动商品
            setLastTimeDes();
        } else {
            //预热商品详情
            //商品库存 活动开始时间 活动结束时间
            if (dataMap.getDataMap().getStock().equals("0")) {
                // Zero stock wins over every time phase.
                stockDeney();
            } else {
                // Button phases: "0" before preheat, "1" while the deposit is open, "2" while the
                // activity runs, "3" after it ends. Each phase includes its start time and
                // excludes its end time.
                if (Long.valueOf(dataMap.getCurrentTime()) < Long.valueOf(dataMap.getPreheatTime())) {
                    setTrailButton("0", "" + Tool.timeStamp2Date(dataMap.getPreheatTime(), "MM.dd HH:mm"), "¥" + Tool.formatPrice(productModel.getDeposit(), 2), "开始支付定金");
                } else if (Long.valueOf(dataMap.getPreheatTime()) <= Long.valueOf(dataMap.getCurrentTime()) && Long.valueOf(dataMap.getCurrentTime()) < Long.valueOf(dataMap.getActivityBeginTime())) {
                    setTrailButton("1", Tool.timeStamp2Date(dataMap.getActivityBeginTime(), "MM.dd HH:mm") + "结束", "¥" + Tool.formatPrice(productModel.getDeposit(), 2), "立即支付定金");

                } else if (Long.valueOf(dataMap.getActivityBeginTime()) <= Long.valueOf(dataMap.getCurrentTime()) && Long.valueOf(dataMap.getCurrentTime()) < Long.valueOf(dataMap.getActivityEndTime())) {
                    setTrailButton("2", "", "", "");
                } else if (Long.valueOf(dataMap.getActivityEndTime()) <= Long.valueOf(dataMap.getCurrentTime())) {
                    setTrailButton("3", "", "", "");
                }
            }
        }

        //设置商品详情参数
        ll_product_para.removeAllViews();
        for (int i = 0; i < dataMap.getProductParamList().size(); i++) {
            ProductParamListModel productParamListModel = (ProductParamListModel) dataMap.getProductParamList().get(i);
            ProductParaViewHold build = ProductParaViewHold_.build(getActivity());
            build.bind(productParamListModel);
            ll_product_para.addView(build);
        }

        relaServer.setVisibility(TextUtils.isEmpty(dataMap.getServiceDec()) ? View.GONE : View.VISIBLE);
        tv_servicedec.setText(dataMap.getServiceDec());


        if (dataMap.getIsOpenShop()) {

            // Only activityType "101" shows the right arrow on the shop row.
            if (activityType.equals("101"))
                mRihgt.setVisibility(View.VISIBLE);
            else
                mRihgt.setVisibility(View.INVISIBLE);
            tv_shop.setText(dataMap.getShopName());

            if("1".equals(dataMap.getManageSelf())){

                tvManageSelf.setVisibility(View.VISIBLE);
            }else{

                tvManageSelf.setVisibility(View.GONE);
            }

            ivMarkMecht.setVisibility(dataMap.getMark()==1?View.VISIBLE:View.GONE);

            ImageLoader.loadImage(dataMap.getShopLogo(), img_shop, R.drawable.shop_default_logo);

            String strNum = "数量：" + dataMap.getShopProductSum();
            // When a settled type exists, it goes in front of the count. Example: "类型：X  数量：12".
            if (!TextUtils.isEmpty(dataMap.getMchtSettledType())) {
                strNum = "类型：" + dataMap.getMchtSettledType() + "  " + strNum;
            }

            tv_shop_num.setText(strNum);
            // Inside a live scene the shop row stays hidden even for an open shop.
            if (TextUtils.isEmpty(liveSceneId)) {

                rl_shop.setVisibility(View.VISIBLE);
            } else {
                rl_shop.setVisibility(View.GONE);
            }
        } else {
            rl_shop.setVisibility(View.GONE);
            mRihgt.setVisibility(View.INVISIBLE);
        }
        setPriceColumnStytle();

        setShoppingmallMoneyContent("¥ " + Tool.formatPrice(dataMap.getDataMap().getActivityPrice(), 2));
        // The range line shows only while begin <= now < end, using the times parsed at the top.
        if (currenTime >= activityBeginTime && currenTime < activityEndTime) {
            tv_range.setVisibility(View.VISIBLE);
            String shoppingTime = "活动时间：" + Tool.timeStamp2Date(activityBeginTime + "", "MM-dd  HH:mm") + " 至 " + Tool.timeStamp2Date(activityEndTime + "", "MM-dd  HH:mm");
            tv_range.setText(shoppingTime);
        } else {
            tv_range.setVisibility(View.GONE);
        }

        // The progress indicator is hidden only on reaching this point. The early returns, other
        // than the audit one, leave it as it is.
        hideProgressChild();
        initPlatformPreferencial();

        if (!TextUtils.isEmpty(productModel.getLimitErrorMsg())) {
            mBottomShoppingView.setBuyAndPutGrayAndTopCluesText(productModel.getLimitErrorMsg());
        }

        //会员分润
        if (!TextUtils.isEmpty(productModel.getSpreadAmountStr())) {
            relaMemberShareProfit.setVisibility(View.VISIBLE);
            tvShareProfit.setText(productModel.getSpreadAmountStr());
            // spreadAmount is set only when the string is non-empty. Otherwise it keeps its value
            // from an earlier load.
            spreadAmount = productModel.getSpreadAmountStr();
        } else {
            relaMemberShareProfit.setVisibility(View.GONE);
            tvShareProfit.setText("");
        }
        relaMemberShareProfit.setVisibility(View.GONE);

        setActivityTime();

    }

}
