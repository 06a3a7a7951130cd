package com.syravo.xg.fragments;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;
import com.tencent.smtt.sdk.WebView;
import com.syravo.xg.R;
import com.syravo.xg.activities.BindPhoneActivity_;
import com.syravo.xg.activities.JupshReceiveActivity;
import com.syravo.xg.activities.LoginNewActivity_;
import com.syravo.xg.fragments.base.BaseStatisticalFragment;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.EnumRemindType;
import com.syravo.xg.models.ProductModel;
import com.syravo.xg.models.StandardMapModle;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.requests.ProductIdRequest;
import com.syravo.xg.network.models.responses.ProductDetailPicsResponse;
import com.syravo.xg.network.models.responses.ProductinfolistResponse;
import com.syravo.xg.network.models.responses.SkuModel;
import com.syravo.xg.network.models.responses.UserInfoResponse;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.BottomShoppingView;
import com.syravo.xg.views.widget.NavBarProductDetail;
import com.syravo.xg.views.widget.dialog.CallAlertDialog;
import com.syravo.xg.views.widget.dialog.SpecificationSelectDialog;
import com.syravo.xg.views.widget.nestedoverscroll.NestedOverScrollView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.Subscription;

/**
 * Product detail screen. It holds the loaded product data, decides what the buy and cart buttons
 * do from member type and activity timing, fades the toolbar with scroll, and tears down its
 * WebViews on destroy.
 */
public class ProductdetailsFragment extends BaseStatisticalFragment {
    ProductPicDetailFragment detailFragment;
    RelativeLayout gototop;
    BottomShoppingView mBottomShoppingView;
    NavBarProductDetail mToolbar;
    ImageView imgRightCollect;
    ImageView returnBlack;
    WebView mWebview;
    NestedOverScrollView myScrollView;
    private boolean addshoppingcar;
    private boolean fromBottom;
    private WebView emptyWebview;
    private boolean isCollect;
    private ProductinfolistResponse dataMap;
    private String productId;
    private String activityType = "0";
    private String jumpFlow = "0";
    private ProductModel productModel;
    private CallAlertDialog myAlertDialog;
    private String alertType = "";
    private String skuSmallPic = "";
    private SkuModel skuModel;
    private SpecificationSelectDialog selectDialog;
    private List<StandardMapModle> mStandList = new ArrayList<>();
    private HashMap<Integer, String> hashMapPosition = new HashMap<>();
    private int quality = 1;
    ResponseResultListener<UserInfoResponse> callback_getuserinfo = new ResponseResultListener<UserInfoResponse>() {
        @Override
        public void success(UserInfoResponse data) {
            userInfo = data;
            hideProgressChild();
        }

        // Failures are ignored here, so the child progress indicator is left as it was.
        @Override
        public void fialed(String code, String msg) {
        }
    };
    private boolean addShoppingcar = false;

    /**
     * favourableGoods picks the buy path (true) or the plain add-to-cart path (false). Nothing
     * happens when dataMap or its inner map is null. Member type "3" is always sent to phone
     * binding first, before any product check.
     */
    public void addShoppingCar(boolean favourableGoods, boolean multiple) {
        if (UserSpreManager.getInstance().getMemberType().equals("3")) {
            Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
            intent.putExtra("resultLogin", true);
            intent.putExtra("visitor", true);
            intent.putExtra("hindeRegist", false);
            startActivity(intent);
            return;
        }
        // Recorded before the data checks below, so both flags change even when the call then
        // returns without doing anything.
        fromBottom = favourableGoods;
        addshoppingcar = multiple;
        if (dataMap != null && dataMap.getDataMap() != null) {
            if (dataMap.getDataMap() == null ||
                    !(dataMap.getDataMap().getStock() != null && dataMap.getDataMap().getStock().equals("0") && favourableGoods)) {
                // All three times are parsed here, before any branch runs. A null or non-numeric
                // value throws NumberFormatException even on paths that never use it.
                long current = Long.valueOf(dataMap.getCurrentTime());
                long first_beginTime = Long.valueOf(dataMap.getActivityBeginTime());
                long first_endTime = Long.valueOf(dataMap.getActivityEndTime());
                if (favourableGoods) {
                    // Activity "101" skips the timing checks entirely and only needs a logged-in
                    // user. The toolbar is reset to the default title first.
                    if (activityType.equals("101")) {
                        setToolbarTitle("");
                        String userId = UserSpreManager.getInstance().getUserId();
                        UserSpreManager.getInstance().getMemberType();
                        if (TextUtils.isEmpty(userId)) {
                            Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                            intent.putExtra("resultLogin", true);
                            startActivity(intent);
                            return;
                        }
                        // One dialog is shared by every path and built only once. mStandList,
                        // productModel, productId and skuSmallPic reach it only through this
                        // constructor. Later calls refresh it through setNewData, and a call while
                        // it is showing just closes it.
                        if (selectDialog == null) {
                            selectDialog = new SpecificationSelectDialog(getActivity(), mStandList, hashMapPosition,
                                    onSelectListener, productModel, productId, favourableGoods, multiple, activityType,
                                    current, first_beginTime, first_endTime, dataMap.getDataMap().getStock(),
                                    skuSmallPic, "", jumpFlow, dataMap.getSvipSalePrice(), dataMap.getPreheatTime()) {
                                // This sets addShoppingcar (lower-case c), which is a separate
                                // field from the addshoppingcar set at the top of the method.
                                @Override
                                public void getsubmitData(String skuId, String num, boolean addCar) {
                                    addShoppingcar = addCar;
                                    addShoppingCart(num);
                                }
                            };
                            selectDialog.show();
                        } else {
                            if (selectDialog.isShowing()) {
                                selectDialog.dismiss();
                            } else {
                                selectDialog.setNewData(hashMapPosition, skuModel, favourableGoods, multiple, activityType,
                                        current, first_beginTime, first_endTime, dataMap.getDataMap().getStock()
                                        , jumpFlow, dataMap.getSvipSalePrice(), dataMap.getPreheatTime());
                                selectDialog.show();
                            }
                        }
                    } else if ("11".equals(activityType) && Long.valueOf(dataMap.getPreheatTime()) <= current && current < first_beginTime
                            || dataMap.getDataMap().getPreSellAuditStatus().equals("2")) {
                        // 预售押金
                        UserSpreManager.getInstance().getUserId();
                        String memberType = UserSpreManager.getInstance().getMemberType();
                        // Only member type "1" can open the deposit dialog. Type "2" is sent to
                        // phone binding with registration hidden, and any other type is sent to
                        // login.
                        if (memberType.equals("1")) {
                            if (selectDialog == null) {
                                selectDialog = new SpecificationSelectDialog(getActivity(), mStandList, hashMapPosition,
                                        onSelectListener, productModel, productId, favourableGoods, multiple, activityType,
                                        current, first_beginTime, first_endTime, dataMap.getDataMap().getStock(), skuSmallPic,
                                        dataMap.getDataMap().getPreSellAuditStatus(), jumpFlow, dataMap.getSvipSalePrice(), dataMap.getPreheatTime()) {
                                    @Override
                                    public void getsubmitData(String skuId, String num, boolean addCar) {
                                        addShoppingcar = addCar;
                                        // Unlike the cart dialogs, the deposit dialog closes
                                        // itself once the order request is sent.
                                        getPayDepositOrderInfo(num);
                                        dismiss();
                                    }
                                };
                                selectDialog.show();
                            } else {
                                if (selectDialog.isShowing()) {
                                    selectDialog.dismiss();
                                } else {
                                    selectDialog.setNewData(hashMapPosition, skuModel, favourableGoods, multiple,
                                            activityType, current, first_beginTime, first_endTime,
                                            dataMap.getDataMap().getStock(), jumpFlow, dataMap.getSvipSalePrice(), dataMap.getPreheatTime());
                                    selectDialog.show();
                                }
                            }
                        } else {
                            if (memberType.equals("2")) {
                                Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                                intent.putExtra("visitor", true);
                                intent.putExtra("hindeRegist", true);
                                getActivity().startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                                intent.putExtra("resultLogin", true);
                                getActivity().startActivity(intent);
                            }
                            return;
                        }
                    } else {
                        // Before the activity begins, the button toggles a sale reminder instead
                        // of buying. An existing reminder (isExist) is cancelled, otherwise one is
                        // added. A logged-out user goes to login first.
                        if (current < first_beginTime) {
                            if (TextUtils.isEmpty(UserSpreManager.getInstance().getUserId())) {
                                Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                                intent.putExtra("resultLogin", true);
                                startActivity(intent);
                                return;
                            } else {
                                if (dataMap.isExist()) {
                                    cancleAlert(dataMap.getDataMap().getId());
                                } else {
                                    addAlert(dataMap.getDataMap().getId());
                                }
                                return;
                            }
                        } else {
                            // Buying is allowed only in the half-open window begin <= current <
                            // end. For example, with begin 2000 and end 3000, current 3000 falls
                            // through to no action.
                            if (current >= first_beginTime && current < first_endTime) {
                                // 加入购物车, 限时下单, 下单流程
                                String userId = UserSpreManager.getInstance().getUserId();
                                String memberType = UserSpreManager.getInstance().getMemberType();
                                if (TextUtils.isEmpty(userId)) {
                                    Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                                    intent.putExtra("resultLogin", true);
                                    startActivity(intent);
                                    return;
                                }
                                // Activity "4" also requires member type "1". Other activity types
                                // in the window open the dialog for any logged-in user.
                                if (activityType.equals("4")) {
                                    if (memberType.equals("1")) {
                                        if (selectDialog == null) {
                                            selectDialog = new SpecificationSelectDialog(getActivity(), mStandList,
                                                    hashMapPosition, onSelectListener, productModel, productId, favourableGoods,
                                                    multiple, activityType, current, first_beginTime, first_endTime, dataMap.getDataMap().getStock(),
                                                    skuSmallPic, "", jumpFlow, dataMap.getSvipSalePrice(), dataMap.getPreheatTime()) {
                                                @Override
                                                public void getsubmitData(String skuId, String num, boolean addCar) {
                                                    addShoppingcar = addCar;
                                                    addShoppingCart(num);
                                                }
                                            };
                                            selectDialog.show();
                                        } else {
                                            if (selectDialog.isShowing()) {
                                                selectDialog.dismiss();
                                            } else {
                                                selectDialog.setNewData(hashMapPosition, skuModel, favourableGoods,
                                                        multiple, activityType, current, first_beginTime, first_endTime,
                                                        dataMap.getDataMap().getStock(), jumpFlow, dataMap.getSvipSalePrice(), dataMap.getPreheatTime());
                                                selectDialog.show();
                                            }
                                        }
                                    } else {
                                        if (memberType.equals("2")) {
                                            Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                                            intent.putExtra("visitor", true);
                                            intent.putExtra("hindeRegist", true);
                                            getActivity().startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                                            intent.putExtra("resultLogin", true);
                                            getActivity().startActivity(intent);
                                        }
                                        return;
                                    }
                                } else {
                                    if (selectDialog == null) {
                                        selectDialog = new SpecificationSelectDialog(getActivity(), mStandList,
                                                hashMapPosition, onSelectListener, productModel, productId, favourableGoods,
                                                multiple, activityType, current, first_beginTime, first_endTime, dataMap.getDataMap().getStock(),
                                                skuSmallPic, "", jumpFlow, dataMap.getSvipSalePrice(), dataMap.getPreheatTime()) {
                                            @Override
                                            public void getsubmitData(String skuId, String num, boolean addCar) {
                                                addShoppingcar = addCar;
                                                addShoppingCart(num);
                                            }
                                        };
                                        selectDialog.show();
                                    } else {
                                        if (selectDialog.isShowing()) {
                                            selectDialog.dismiss();
                                        } else {
                                            selectDialog.setNewData(hashMapPosition, skuModel, favourableGoods, multiple,
                                                    activityType, current, first_beginTime, first_endTime, dataMap.getDataMap().getStock(),
                                                    jumpFlow, dataMap.getSvipSalePrice(), dataMap.getPreheatTime());
                                            selectDialog.show();
                                        }
                                    }
                                }
                            } else {
                                // At or after the end time, the buy path takes no action and
                                // returns.
                                if (current < first_endTime) {
                                } else if (current == first_endTime) {
                                } else {

                                }
                                return;
                            }
                            return;
                        }
                    }
                } else {
                    //加入购物车
                    String memberType = UserSpreManager.getInstance().getMemberType();
                    if (memberType.equals("1")) {
                        if (selectDialog == null) {
                            selectDialog = new SpecificationSelectDialog(getActivity(), mStandList, hashMapPosition,
                                    onSelectListener, productModel, productId, favourableGoods, multiple, activityType,
                                    current, first_beginTime, first_endTime, dataMap.getDataMap().getStock(), skuSmallPic, "", jumpFlow, dataMap.getSvipSalePrice(),
                                    dataMap.getPreheatTime()) {
                                @Override
                                public void getsubmitData(String skuId, String num, boolean addCar) {
                                    addShoppingcar = addCar;
                                    addShoppingCart(num);
                                }
                            };
                            selectDialog.show();
                        } else {
                            if (selectDialog.isShowing()) {
                                selectDialog.dismiss();
                            } else {
                                selectDialog.setNewData(hashMapPosition, skuModel, favourableGoods, multiple, activityType,
                                        current, first_beginTime, first_endTime, dataMap.getDataMap().getStock(), jumpFlow, dataMap.getSvipSalePrice(), dataMap.getPreheatTime());
                                selectDialog.show();
                            }
                        }
                    } else {
                        if (memberType.equals("2")) {
                            Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                            intent.putExtra("visitor", true);
                            intent.putExtra("hindeRegist", true);
                            getActivity().startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                            intent.putExtra("resultLogin", true);
                            getActivity().startActivity(intent);
                        }
                        return;
                    }
                    return;
                }
            }
        }
    }

    /**
     * Add and cancel share callback_alert. alertType is the only value set here that differs
     * between the two requests.
     */
    private void addAlert(int dataId) {
        alertType = "addAlert";
        PostSubscriber requestGetMySubscriber = new PostSubscriber<>();
        Subscriber addtobuycar = requestGetMySubscriber.getSubscriber(callback_alert);
        UserManager.addRemindSale(EnumRemindType.GoodsSale, String.valueOf(dataId), addtobuycar);
    }

    private void cancleAlert(int dataId) {
        alertType = "cancleAlert";
        PostSubscriber requestGetMySubscriber = new PostSubscriber<>();
        Subscriber addtobuycar = requestGetMySubscriber.getSubscriber(callback_alert);
        UserManager.deleteRemindSale(String.valueOf(dataId), "2", addtobuycar);
    }

    /**
     * The white icon and the toolbar's collect background both follow isCollect. Call this again
     * after isCollect changes, or the two drift from it.
     */
    public void initCollectViewStatus() {
        if (isCollect) {
            imgRightCollect.setImageResource(R.drawable.icon_product_detail_collect_2_white);
            mToolbar.setRightCollectBackGroud(isCollect);
        } else {
            imgRightCollect.setImageResource(R.drawable.icon_product_detail_collect_2_black);
            mToolbar.setRightCollectBackGroud(isCollect);
        }
    }

    /**
     * The response is stored in the inherited userInfo field.
     */
    private void getUserInfo() {
        PostSubscriber<UserInfoResponse> requestGetMySubscriber = new PostSubscriber<>();
        Subscriber<UserInfoResponse> addtobuycar = requestGetMySubscriber.getSubscriber(callback_getuserinfo);
        UserManager.getUserInfo(addtobuycar);
    }

    /**
     * The host JupshReceiveActivity is finished before the base teardown runs.
     */
    @Override
    public void onDestroy() {
        if (getActivity() instanceof JupshReceiveActivity) {
            ((JupshReceiveActivity) getActivity()).finishActivity(true);
        }
        super.onDestroy();
        // The dialog reference is dropped without a dismiss call. The alert dialog is dismissed
        // only if it is showing.
        if (selectDialog != null) {
            selectDialog = null;
        }
        if (myAlertDialog != null && myAlertDialog.isShowing()) {
            myAlertDialog.dismiss();
            myAlertDialog = null;
        }
        EventBus.getDefault().unregister(this);

        // Each WebView is detached from its parent before destroy(). After destroy() the view must
        // not be touched, so loading is stopped and state cleared first.
        if (emptyWebview != null) {
            ViewParent parent = emptyWebview.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(emptyWebview);
            }
            emptyWebview.stopLoading();
            emptyWebview.getSettings().setJavaScriptEnabled(false);
            emptyWebview.clearHistory();
            emptyWebview.clearView();
            emptyWebview.removeAllViews();
            emptyWebview.destroy();
        }

        if (mWebview != null) {
            ViewParent parent = mWebview.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebview);
            }
            mWebview.stopLoading();
            mWebview.getSettings().setJavaScriptEnabled(false);
            mWebview.clearHistory();
            mWebview.clearView();
            mWebview.removeAllViews();
            mWebview.destroy();
        }
    }

    /**
     * One-shot: once the picture fragment exists, later calls return at once. delight is sent as
     * the product id of the request.
     */
    public void getProductDetail(String delight) {
        if (detailFragment != null) {
            return;
        }
        ProductIdRequest pid = new ProductIdRequest(delight);
        InterfaceManager productDescManager = new InterfaceManager();
        Subscription subscription = productDescManager.getProductDetail(pid, new ResultResponseListener<ProductDetailPicsResponse>() {
            @Override
            public void success(ProductDetailPicsResponse picsResponseResponse, String code, String msg, String weekMsg) {
                // The fragment is added and filled only when the scroll view exists and the audit
                // status is not "1". Otherwise the progress indicator stays up on success.
                if (myScrollView != null && !dataMap.getAuditStatus().equals("1")) {
                    addMemberFootprint();
                    if (detailFragment == null) {
                        detailFragment = ProductPicDetailFragment_.builder().build();
                        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                        transaction.add(R.id.fragment_piclist, detailFragment, detailFragment.getClass().getName());
                        // The response can arrive after the host has saved its state.
                        // commitAllowingStateLoss avoids the IllegalStateException a plain commit
                        // throws then.
                        transaction.commitAllowingStateLoss();
                    }
                    detailFragment.setFragmentAdapter(picsResponseResponse.getProductDetailPics());
                    detailFragment.setVideoAdapter(picsResponseResponse.getProductVideos());
                    hideProgress();
                }
            }

            @Override
            public void fialed(String code, String msg, boolean failed) {
                hideProgress();
            }
        });
        // Registered with the base fragment together with its other requests.
        addSubscription(subscription);
    }

    /**
     * Drops one exact image style block, then every non-empty style="..." attribute. For example,
     * <img style="width:50px" src="a.jpg"> becomes <img  src="a.jpg">. Because [^"]+ needs at
     * least one character, an empty style="" is left in place.
     */
    private String replaceImgStyle(String descHtml) {
        String html = descHtml.replace("<style>img {display: block;width: 100%;border: none;}</style>", "");
        String regEx_style = "style=\"([^\"]+)\"";
        Pattern p_script = Pattern.compile(regEx_style);
        Matcher m_script = p_script.matcher(html);
        html = m_script.replaceAll("");
        return html;
    }

    private void addOrderInfo(String skuID) {
        showProgressChild();
        // Unit sale price times quality, rounded to two places. For example, 12.5 with quality 3
        // gives 37.5 before formatting. A null or non-numeric sale price throws here, after the
        // progress indicator is already shown.
        double sale = Double.valueOf(dataMap.getDataMap().getSalePrice());
        sale = sale * quality;
        String salePrice = Tool.formatPrice(sale, 2);
        PostSubscriber requestGetMySubscriber = new PostSubscriber<>();
        Subscriber addtobuycar = requestGetMySubscriber.getSubscriber(callback_addorder);
        UserManager.gerPayOrderInfo("", skuID, salePrice, "",
                "", "", "", addtobuycar);
    }

    /**
     * alpha is a percentage. At 0 or below, the toolbar is transparent and the dark back arrow
     * shows. At 100 or above, the toolbar is opaque and go-to-top appears. In between, go-to-top
     * stays hidden and the toolbar fades.
     */
    public void showToolbar(int alpha) {
        if (alpha <= 0) {
            setAlpha(0);
            gototop.setVisibility(View.GONE);
            returnBlack.setAlpha(1.0f);
        } else if (alpha >= 100) {
            setAlpha(1.0f);
            gototop.setVisibility(View.VISIBLE);
            returnBlack.setAlpha(0);
        } else {
            returnBlack.setAlpha(0);
            gototop.setVisibility(View.GONE);
            // The float cast keeps the fraction: 40 gives 0.4, where integer division would give
            // 0.
            setAlpha((float) alpha / 100);
        }
    }

    public void setAlpha(float alphaEvent) {
        mToolbar.setAlpha(alphaEvent);
    }

    public void SeckillExplo() {
        mBottomShoppingView.SeckillExplo();
    }

    public void alertActivityStart(boolean flag, String text) {
        mBottomShoppingView.alertActivityStart(flag, text);
    }

    /**
     * An empty or null title restores the default title and turns the subtitle off.
     */
    public void setToolbarTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            mToolbar.setTitleName("商品详情");
            mToolbar.setSubTitleEnable(false);
        } else {
            mToolbar.setSubTitleEnable(true);
            mToolbar.setTitleName(title);
        }
    }

    public void buyActiviyGood() {
        mBottomShoppingView.buyActiviyGood();
    }

    private void liveProductShow() {
        mBottomShoppingView.liveProductShow();
    }

    private void liveProductShowNostock() {
        mBottomShoppingView.liveProductShowNostock();
    }

    public void setActivityFinish() {
        mBottomShoppingView.setActivityFinish();
    }

    /**
     * An empty name still goes to the subtitle while the title falls back to the default. A
     * non-empty name becomes both title and subtitle.
     */
    public void setToolbarSubTitle(String subTitleName) {
        if (TextUtils.isEmpty(subTitleName)) {
            mToolbar.setTitle("商品详情");
            mToolbar.setSubTitleName(subTitleName);
        } else {
            mToolbar.setSubTitleName(subTitleName);
            mToolbar.setTitle(subTitleName);
        }
    }

    /**
     * Changes only the subtitle and leaves the title as it was.
     */
    public void setToolbarSubTitle2(String subTitleName) {
        mToolbar.setSubTitleName(subTitleName);
    }

    public void SeckillExploSoon() {
        mBottomShoppingView.SeckillExploSoon();
    }

    public void SeckillExploSoon(String time) {
        mBottomShoppingView.SeckillExploSoon(time);
    }

    public void setTrailButton(String y, String trail, String active, String jumpFlow) {
        mBottomShoppingView.setTrailButton(y, trail, active, jumpFlow);
    }
}
