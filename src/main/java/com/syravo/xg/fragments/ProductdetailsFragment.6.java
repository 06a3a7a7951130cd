package com.syravo.xg.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.syravo.xg.activities.LoginNewActivity_;
import com.syravo.xg.activities.ProductDetailActivity;
import com.syravo.xg.activities.customservice.ChatListActivity;
import com.syravo.xg.adapters.ColorPictureAdapter;
import com.syravo.xg.adapters.FlowSelectAdapter;
import com.syravo.xg.fragments.base.BaseStatisticalFragment;
import com.syravo.xg.interfaces.EventBusNormal;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.ChartProductEntity;
import com.syravo.xg.models.ColorModle;
import com.syravo.xg.models.PictureModel;
import com.syravo.xg.models.ProductModel;
import com.syravo.xg.models.StandardMapModle;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.responses.ProductinfolistResponse;
import com.syravo.xg.network.models.responses.SkuModel;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.MathTool;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.MiddleLineTextView;
import com.syravo.xg.views.widget.dialog.SharePlatformDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * Product detail page: shows price blocks, spec and colour pickers, sharing, customer-service
 * chat, cart and footprint requests. Fields are filled from the server response kept in dataMap.
 */
@SuppressWarnings({"deprecation", "ResultOfMethodCallIgnored", "rawtypes"})
public class ProductdetailsFragment extends BaseStatisticalFragment {

    TextView txtProductName;
    TextView txtSingMoney;
    MiddleLineTextView originalMoney;

    TextView txtSendTo;

    TextView txtDiscount;

    RecyclerView mRecycleView;

    RecyclerView rvIntegra;


    RelativeLayout ll_activitytype_nomal;

    RelativeLayout rl_money;
    //trail
    View include_trail;
    TextView tv_trail_moneydes;
    TextView trail_singMoney_info;
    TextView trail_singMoney;
    MiddleLineTextView trail_originalMoney;

    LinearLayout ll_dayandrange;
    RelativeLayout relaMall636;

    TextView tvMall;
    TextView tvMall636;
    ImageView mRihgt;

    private String productId; //商品Id
    private String liveSceneId;
    private String activityType = "0";   //活动类型
    private String from;
    private String activityId; //活动id
    private String sourceNicheId;
    private String spreadAmount;
    private boolean isCollect;

    private String singleProductActivityId = "";

    private String productItemId = "";
    private SharePlatformDialog sharePlatformDialog;

    private ProductinfolistResponse dataMap;
    private ProductModel productModel;
    private String activityAreaId;
    private ColorModle curturnColorModle = new ColorModle();

    public void setServer() {
        // Without a member id the user is sent to login and no chat opens. The else branch reads
        // dataMap, so it expects the detail response to be loaded already.
        if (TextUtils.isEmpty(UserSpreManager.getInstance().getLoginResponseCache().getMemberId())) {
            Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
            intent.putExtra("resultLogin", true);
            startActivity(intent);

        } else {
            String prictureUrl = "";
            // Uses the first picture with a non-empty URL. If there is none, the chat card gets an
            // empty picture string.
            for (PictureModel model : dataMap.getPicMapList()) {
                if (!TextUtils.isEmpty(model.getPic())) {
                    prictureUrl = model.getPic();
                    break;
                }
            }
            String name = txtProductName.getText().toString();
            String money = txtSingMoney.getText().toString();
            String sellId = String.valueOf(dataMap.getDataMap().getMchtId());
            ChartProductEntity entity = new ChartProductEntity();
            entity.setProductId(productId);
            entity.setProductName(name);
            entity.setProductPrice(money);
            entity.setProductPicture(prictureUrl);

            ChatListActivity.start(sellId, entity, dataMap.getShopName());
        }
    }

    // Requests detail and user info, then freight for the stored province. Freight falls back to
    // the default label with an empty id unless both a province id and a name longer than two
    // characters are stored.
    void refreshData() {
        getProductInfoList();
        getUserInfo();
        if (!TextUtils.isEmpty(UserSpreManager.getInstance().getSendProvenctId())) {
            if (!TextUtils.isEmpty(UserSpreManager.getInstance().getSendProvenct())
                    && UserSpreManager.getInstance().getSendProvenct().length() > 2) {
                // Shows only the first two characters plus "..", for example a four-character
                // province name becomes its first two characters and "..".
                txtSendTo.setText(UserSpreManager.getInstance().getSendProvenct().substring(0, 2) + "..");
                getareabyparentIdFreight(UserSpreManager.getInstance().getSendProvenctId());
            } else {
                txtSendTo.setText("北京..");
                getareabyparentIdFreight("");
            }
        } else {
            txtSendTo.setText("北京..");
            getareabyparentIdFreight("");
        }

    }

    public ProductinfolistResponse getData() {
        return dataMap;
    }


    //添加浏览历史
    private void addMemberFootprint() {
        Subscriber subscriber = new PostSubscriber().getSubscriber(callback_addfootprint);
        UserManager.addMemberFootprint(productId, "1", subscriber);
    }

    /**
     * 获取商品详情
     */
    private void getProductInfoList() {
        // The progress view is shown before the request starts.
        showProgress();
        Subscriber subscriber = new PostSubscriber<ProductinfolistResponse>().getSubscriber(callback_detail);
        UserManager.getProductInfoList(productId, "", activityAreaId, activityType, subscriber);
    }

    /**
     * 获取sku
     */
    private void getProductItemsById(String skuId, String useType) {
        String propId = "";
        String propValId = "";
        for (StandardMapModle modle : mStandList) {
            // Joins prop ids in mStandList order with commas, for example ids 3 and 7 give "3,7".
            // An empty list sends "".
            if ("".equals(propId) || TextUtils.isEmpty(propId)) {
                propId += modle.getPropId();
            } else {
                propId = propId + "," + modle.getPropId();
            }
        }
        // Selected value ids are joined in the map's iteration order. No selection sends "".
        for (Map.Entry<Integer, String> entry : hashMapPosition.entrySet()) {
            String value = entry.getValue();
            if (TextUtils.isEmpty(propValId)) {
                propValId += value;
            } else {
                propValId = propValId + "," + value;
            }
        }

        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        Subscriber subscriber = new PostSubscriber<SkuModel>().getSubscriber(callback_sku);
        UserManager.getProductItemsById(skuId, propId,
                productId, useType, curturnColorModle.getPropValId(), propValId, memberId,
                subscriber);
    }

    //获取省份运费
    private void getareabyparentIdFreight(String provinceId) {

        // An id of "0" clears the stored province id and is sent as "". provinceId must not be
        // null, because equals is called on it.
        if (provinceId.equals("0")) {
            UserSpreManager.getInstance().setSendProvenctId("");
            provinceId = "";
        }
        Subscriber subscriber = new PostSubscriber<>().getSubscriber(callback_getprovenceFreight);
        UserManager.getareabyparentIdFreight(productId, provinceId, subscriber);
    }

    // 添加购物车
    private void addShoppingCart(String useType) {
        // useType must be a numeric string, or Integer.valueOf throws NumberFormatException.
        quality = Integer.valueOf(useType);
        for (Map.Entry<Integer, String> entry : hashMapPosition.entrySet()) {
            entry.getValue();
        }
        Subscriber subscriberAddCart = new PostSubscriber<Boolean>().getSubscriber(callback_addshopcar);
        UserManager.addShoppingCart(liveSceneId, productItemId, dataMap.getDataMap().getId() + "", useType, activityId, activityType, singleProductActivityId, dataMap.getDataMap().getIsSingleProp(), sourceNicheId, subscriberAddCart);

    }

    private int quality = 1;

    ResponseResultListener callback_addfootprint = new ResponseResultListener<String>() {
        @Override
        public void success(String result) {
            LogUtil.E("success", "success");
        }

        @Override
        public void fialed(String errCode, String msg) {
            LogUtil.E("fialed", "fialed");
        }
    };

    /**
     * 设置分享
     */
    public void setShare() {
        // Does nothing until the detail response is loaded.
        if (dataMap != null && dataMap.getDataMap() != null) {

            String picUrl = "";
            if (dataMap.getPicMapList().size() > 0) {
                picUrl = dataMap.getPicMapList().get(0).getPic();
            }
            // Not logged in opens login, but the tracking call below still runs.
            if (TextUtils.isEmpty(UserSpreManager.getInstance().getUserId())) {
                Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                intent.putExtra("resultLogin", true);
                startActivity(intent);
            } else {
                String shareTitle = "";
                // A non-numeric spreadAmount throws NumberFormatException. A zero or negative
                // amount is cleared to "" so that no profit subtitle is shown.
                if (!TextUtils.isEmpty(spreadAmount) && Double.valueOf(spreadAmount) > 0) {
                    shareTitle = "分享赚分润";
                } else {
                    shareTitle = "分享到";
                    spreadAmount = "";
                }
                // The dialog is built once. Title and subtitle are fixed at first creation, while
                // share parameters are refreshed on every call.
                if (sharePlatformDialog == null) {
                    sharePlatformDialog = new SharePlatformDialog(getActivity(), sharePlatformListener);
                    sharePlatformDialog.show();
                    sharePlatformDialog.initShareVisiable(true, false, false, false, true, false);
                    sharePlatformDialog.setShareTitle(shareTitle);
                    if (!TextUtils.isEmpty(spreadAmount)) {
                        String subTittle = "下级好友下单，预估最高可赚"
                                + " <font color=\"#FF0000\">" + spreadAmount + "元</font>";
                        sharePlatformDialog.setShareSubTitle(subTittle);
                    }
                }
                sharePlatformDialog.setParam("我在悦选发现了一个不错的商品，赶快来看看吧。", dataMap.getShareMainTitle(), dataMap.getShareUrl(), picUrl, dataMap.getOriginalId(), dataMap.getWxPath(), dataMap.getXcxShareType(), "");
                // The first-creation path has already shown the dialog, so show only when it is
                // hidden.
                if (!sharePlatformDialog.isShowing()) {
                    sharePlatformDialog.show();
                }

            }
            StatisticalDataAPI.sharedInstance().trackPVAction(hashCode(), UserSpreManager.getInstance().getLoginResponseCache().getMemberId(), "2", productId, UserSpreManager.getInstance().getDeviceId());
        }
    }

    private List<StandardMapModle> mStandList = new ArrayList<>();
    private HashMap<Integer, String> hashMapPosition = new HashMap<>();


    /**
     * 规格
     */
    private void initTagflow() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setAdapter(flowSelectAdapter = new FlowSelectAdapter(onSelectListener, hashMapPosition));

        colorAdapter = new ColorPictureAdapter(onColorSelectListener);
        // Colour pictures are laid out six per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 6);
        rvIntegra.setLayoutManager(layoutManager);
        rvIntegra.setAdapter(colorAdapter);
        ((SimpleItemAnimator) rvIntegra.getItemAnimator()).setSupportsChangeAnimations(false);
        rvIntegra.getItemAnimator().setChangeDuration(0);
        refreshFlowSelectAdapterAndColorAdapter();

    }

    void setShoppingmallMoneyContent(String content) {
        // Acts only for activityType "101" whose activity has not started. Any other case leaves
        // the mall labels untouched.
        if (activityType.equals("101") && dataMap.getDataMap().isHasNotStartActivity()) {
            tvMall636.setText(content);
            // INVISIBLE, not GONE, keeps the label's space so the row layout does not shift.
            if (TextUtils.isEmpty(dataMap.getActivityTypeContent())) {
                tvMall.setVisibility(View.INVISIBLE);

            } else {
                tvMall.setVisibility(View.VISIBLE);
            }
            mRihgt.setVisibility(View.INVISIBLE);
            tvMall.setText(dataMap.getActivityTypeContent());

        }
    }

    // Exactly one price block is visible for each activityType. "101" picks between the mall row
    // and the day/range row by whether the activity has started. "0" shows the normal block, and
    // any other type shows the day/range row.
    private void setPriceColumnStytle() {

        if (activityType.equals("101")) {
            ll_activitytype_nomal.setVisibility(View.GONE);
            if (dataMap.getDataMap().isHasNotStartActivity()) {
                relaMall636.setVisibility(View.VISIBLE);
                ll_dayandrange.setVisibility(View.GONE);
                if (TextUtils.isEmpty(dataMap.getActivityTypeContent())) {
                    tvMall.setVisibility(View.INVISIBLE);
                } else {
                    tvMall.setVisibility(View.VISIBLE);
                }
                mRihgt.setVisibility(View.INVISIBLE);
            } else {
                relaMall636.setVisibility(View.GONE);
                ll_dayandrange.setVisibility(View.VISIBLE);
            }
        } else if (activityType.equals("0")) { //0 普通展示
            ll_dayandrange.setVisibility(View.GONE);
            relaMall636.setVisibility(View.GONE);
            ll_activitytype_nomal.setVisibility(View.VISIBLE);
        } else {
            ll_dayandrange.setVisibility(View.VISIBLE);
            relaMall636.setVisibility(View.GONE);
            ll_activitytype_nomal.setVisibility(View.GONE);
        }
    }

    // Variant fed by a SKU response: tag price, discount and activity price come from the
    // SkuModel, while the sale price still comes from productModel.
    void reViewSkuData(SkuModel data) {
        Spannable spannable = getSingMone("¥ " + Tool.formatPrice(productModel.getSalePrice(), 2));
        txtSingMoney.setText(spannable);
        setPlatformPreferencialText(productModel.getSalePrice());
        if ("11".equals(activityType)
                || dataMap.getDataMap().getPreSellAuditStatus().equals("2")) {
            // Three phases by server time: before preheatTime, from preheatTime up to
            // activityBeginTime, and after that. All three times are numeric strings, and a
            // non-numeric value throws NumberFormatException.
            if (Long.valueOf(dataMap.getCurrentTime()) < Long.valueOf(dataMap.getPreheatTime())) {
                include_trail.setVisibility(View.VISIBLE);
                rl_money.setVisibility(View.GONE);
                tv_trail_moneydes.setText(" 原售价 ¥ " + Tool.formatPrice(productModel.getSalePrice(), 2) + " 定金 ¥ " +
                        Tool.formatPrice(productModel.getDeposit(), 2) + " 可抵 ¥ " +
                        Tool.formatPrice(productModel.getDeductAmount(), 2));
                // The final price is the sale price minus the deductible amount plus the deposit.
                // The first two are rounded to two places first. For example 100.00 - 30.00 +
                // 10.00 = 80.00.
                double dd = MathTool.addDouble(MathTool.subDouble(Double.valueOf(Tool.formatPrice(productModel.getSalePrice(), 2)), Double.valueOf(Tool.formatPrice(productModel.getDeductAmount(), 2))), Double.valueOf(productModel.getDeposit()));
                trail_singMoney.setText(Tool.formatPrice(dd, 2) + "");
                trail_singMoney_info.setText("到手价：¥ ");
            } else if (Long.valueOf(dataMap.getPreheatTime()) <= Long.valueOf(dataMap.getCurrentTime())
                    && Long.valueOf(dataMap.getCurrentTime()) < Long.valueOf(dataMap.getActivityBeginTime())) {
                include_trail.setVisibility(View.VISIBLE);
                rl_money.setVisibility(View.GONE);

                tv_trail_moneydes.setText(" 原售价 ¥ " + Tool.formatPrice(productModel.getSalePrice(), 2) + " 定金 ¥ " +
                        Tool.formatPrice(productModel.getDeposit(), 2) + " 可抵 ¥ " +
                        Tool.formatPrice(productModel.getDeductAmount(), 2));
                double dd = MathTool.addDouble(MathTool.subDouble(Double.valueOf(Tool.formatPrice(productModel.getSalePrice(), 2)), Double.valueOf(Tool.formatPrice(productModel.getDeductAmount(), 2))), Double.valueOf(productModel.getDeposit()));
                trail_singMoney.setText(Tool.formatPrice(dd, 2) + "");
                trail_singMoney_info.setText("到手价：¥ ");


            } else {
                include_trail.setVisibility(View.VISIBLE);
                rl_money.setVisibility(View.GONE);
                tv_trail_moneydes.setText("定金支付已结束");
                // After the deposit phase the sale price is shown without any deduction.
                trail_singMoney.setText(Tool.formatPrice(productModel.getSalePrice(), 2) + "");
                trail_singMoney_info.setText("活动价：¥ ");
            }
        } else {
            include_trail.setVisibility(View.GONE);
            rl_money.setVisibility(View.VISIBLE);
        }

        originalMoney.setText(Tool.formatPrice(data.getTagPrice(), 2));
        trail_originalMoney.setText(Tool.formatPrice(data.getTagPrice(), 2));
        // The discount is a fraction scaled by ten for the 折 label, for example 0.85 gives
        // "8.50折".
        txtDiscount.setText(Tool.formatPrice((Double.valueOf(data.getDiscount()) * 10), 2) + "折");

        setPriceColumnStytle();
        setShoppingmallMoneyContent("¥ " + Tool.formatPrice((data.getActivityPrice()), 2));
    }

    // Variant without a SKU: tag price, discount and activity price come from productModel and
    // dataMap. In the pre-sale branch it keeps the current visibility of include_trail and
    // rl_money.
    void reViewSkuData() {
        Spannable spannable = getSingMone("¥ " + Tool.formatPrice(productModel.getSalePrice(), 2));
        txtSingMoney.setText(spannable);

        setPlatformPreferencialText(productModel.getSalePrice());
        if ("11".equals(activityType)
                || dataMap.getDataMap().getPreSellAuditStatus().equals("2")) {
//trail
            if (Long.valueOf(dataMap.getCurrentTime()) < Long.valueOf(dataMap.getPreheatTime())) {
                tv_trail_moneydes.setText(" 原售价 ¥ " + Tool.formatPrice(productModel.getSalePrice(), 2) + " 定金 ¥ " +
                        Tool.formatPrice(productModel.getDeposit(), 2) + " 可抵 ¥ " +
                        Tool.formatPrice(productModel.getDeductAmount(), 2));
                double dd = MathTool.addDouble(MathTool.subDouble(Double.valueOf(Tool.formatPrice(productModel.getSalePrice(), 2)), Double.valueOf(Tool.formatPrice(productModel.getDeductAmount(), 2))), Double.valueOf(productModel.getDeposit()));
                trail_singMoney.setText(Tool.formatPrice(dd, 2) + "");
                trail_singMoney_info.setText("到手价：¥ ");
            } else if (Long.valueOf(dataMap.getPreheatTime()) <= Long.valueOf(dataMap.getCurrentTime())
                    && Long.valueOf(dataMap.getCurrentTime()) < Long.valueOf(dataMap.getActivityBeginTime())) {

                tv_trail_moneydes.setText(" 原售价 ¥ " + Tool.formatPrice(productModel.getSalePrice(), 2) + " 定金 ¥ " +
                        Tool.formatPrice(productModel.getDeposit(), 2) + " 可抵 ¥ " +
                        Tool.formatPrice(productModel.getDeductAmount(), 2));
                double dd = MathTool.addDouble(MathTool.subDouble(Double.valueOf(Tool.formatPrice(productModel.getSalePrice(), 2)), Double.valueOf(Tool.formatPrice(productModel.getDeductAmount(), 2))), Double.valueOf(productModel.getDeposit()));
                trail_singMoney.setText(Tool.formatPrice(dd, 2) + "");
                trail_singMoney_info.setText("到手价：¥ ");


            } else {
                tv_trail_moneydes.setText("定金支付已结束");
                trail_singMoney.setText(Tool.formatPrice(productModel.getSalePrice(), 2) + "");
                trail_singMoney_info.setText("活动价：¥ ");
            }
        } else {
            include_trail.setVisibility(View.GONE);
            rl_money.setVisibility(View.VISIBLE);
        }


        originalMoney.setText(Tool.formatPrice(productModel.getTagPrice(), 2));
        trail_originalMoney.setText(Tool.formatPrice(productModel.getTagPrice(), 2));
        txtDiscount.setText(Tool.formatPrice((Double.valueOf(productModel.getDiscount()) * 10), 2) + "折");

        setPriceColumnStytle();
        setShoppingmallMoneyContent("¥ " + Tool.formatPrice((dataMap.getDataMap().getActivityPrice()), 2));

    }

    Spannable getSingMone(String singMone1) {
        Spannable spannable = new SpannableString(singMone1);
        // Shrinks only the first character, the currency sign, to 12dp. The string must not be
        // empty.
        spannable.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        singMone1.indexOf(".");
        return spannable;
    }

    Spannable getShopSingMone(String singMone1) {
        Spannable spannable = new SpannableString(singMone1);
        // Greys characters 0 to 3 and colours from index 5 to the end, leaving index 4 unstyled.
        // The text needs at least five characters, or setSpan throws.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#444444")),
                0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6060")),
                5, singMone1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    ColorPictureAdapter colorAdapter;
    FlowSelectAdapter flowSelectAdapter;

    @Override
    public boolean onBackPressed() {
        // Inside ProductDetailActivity the whole activity closes; anywhere else only this fragment
        // is finished.
        if (getActivity() instanceof ProductDetailActivity) {
            getActivity().finish();
        } else {
            finishFragment();
        }
        return super.onBackPressed();
    }

    public void updateCollectForMyCollect() {
        // Notifies the list only when it was opened from SingleGoodsFragment, is not collected,
        // and audit status is not "1". The isEmpty check keeps a null from safe here.
        if (!TextUtils.isEmpty(from) && from.equals("SingleGoodsFragment") && !isCollect && !dataMap.getAuditStatus().equals("1")) {
            //通知列表已收藏
            EventBus.getDefault().post(new EventBusNormal("0011", "", productId));
        }
    }

}
