/*
 * Routes the user to a screen chosen by a deep-link Uri, a push payload, a home resource slot or a
 * banner slot. A page name or a type code is mapped either to an Activity start or to a fragment
 * shown inside the calling activity. Each entry method stores its caller in a field, so the
 * asynchronous area-lookup and coupon callbacks can act on it after the method returns. fromType
 * and flashIntenModel must be set before routing: fromType changes coupon handling, and
 * flashIntenModel supplies the extras passed to MainActivity_ when the caller is FlashActivity.
 */
package com.syravo.xg.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.syravo.xg.activities.AliTaokeWebViewProxyActivity_;
import com.syravo.xg.activities.BreakCodePrefenceSecondLevelActivity_;
import com.syravo.xg.activities.BreakCodePreferentialActivity_;
import com.syravo.xg.activities.CategoryAdManageParentActivity_;
import com.syravo.xg.activities.CategoryAdManageSecondClassActivity_;
import com.syravo.xg.activities.ComplainQARActivity_;
import com.syravo.xg.activities.CouponActivity_;
import com.syravo.xg.activities.CouponRedemptionCentre.CouponRedemptionCentreActivity_;
import com.syravo.xg.activities.DailyActivity;
import com.syravo.xg.activities.DailyActivity_;
import com.syravo.xg.activities.EntrepreneurshipOfCollegeStudentsActivity_;
import com.syravo.xg.activities.FlashActivity;
import com.syravo.xg.activities.HomeTaobaoKeActivity_;
import com.syravo.xg.activities.HomeTaobaoListActivity_;
import com.syravo.xg.activities.IntegralMallActivity_;
import com.syravo.xg.activities.JupshReceiveActivity;
import com.syravo.xg.activities.LoginNewActivity_;
import com.syravo.xg.activities.MainActivity_;
import com.syravo.xg.activities.MechatActivity_;
import com.syravo.xg.activities.NewBrandGroupActivity_;
import com.syravo.xg.activities.NewBrandGroupSecondLevelActivity_;
import com.syravo.xg.activities.NewUserSeckillActivity_;
import com.syravo.xg.activities.NewUserShareActivity_;
import com.syravo.xg.activities.OrderDetailActivity_;
import com.syravo.xg.activities.PLActivity_;
import com.syravo.xg.activities.PerlityGoodsActivity_;
import com.syravo.xg.activities.PerlityGoodsSecondClassActivity_;
import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.activities.SeckillActivity_;
import com.syravo.xg.activities.SingleExplosionNewActivity_;
import com.syravo.xg.activities.SuperVIPActivity_;
import com.syravo.xg.activities.TrailerItemNewActivity_;
import com.syravo.xg.activities.WebActivity_;
import com.syravo.xg.activities.WebViewErrorActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.activities.faultCodeClear.FaultCode2ClearanceActivity_;
import com.syravo.xg.activities.hotSellingList.HotSellingListActivity_;
import com.syravo.xg.activities.living.LivingHomeActivity;
import com.syravo.xg.activities.living.player.LivingPlayerActivity;
import com.syravo.xg.activities.memberShareProfit.GoodRecommendationActivity_;
import com.syravo.xg.activities.memberShareProfit.NewStarActivity_;
import com.syravo.xg.activities.videoarea.VideAreaActivity_;
import com.syravo.xg.activities.videoarea.VideoPlayActivity_;
import com.syravo.xg.fragments.IntegralMallFragment_;
import com.syravo.xg.fragments.PLFragment;
import com.syravo.xg.fragments.PLFragment_;
import com.syravo.xg.fragments.SeckillFragmentNew_;
import com.syravo.xg.fragments.SingleExplosionNewFragment_;
import com.syravo.xg.fragments.StatuDetailFragment;
import com.syravo.xg.fragments.StatuDetailFragment_;
import com.syravo.xg.fragments.TrailerItemNewFragment;
import com.syravo.xg.fragments.TrailerItemNewFragment_;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.fragments.faultCodeClear.FaultCode2ClearanceFragment_;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.DataCleanManager;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.FlashIntenModel;
import com.syravo.xg.models.ModuleMapListModel;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.responses.GetPlaceResponseModel;
import com.syravo.xg.network.models.responses.ReceiveCouponResponse;
import com.syravo.xg.network.models.responses.UserInfoResponse;
import com.syravo.xg.presenterimpl.HomeTaobaokeListPresenterImpl;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.HomeCustomCouponDialog;
import com.syravo.xg.views.widget.dialog.NotitleAlertDialog;

import java.util.List;

import rx.Subscriber;

/**
 * Holds per-caller state (the last activity routed from, fromType and the splash model), so one
 * instance should serve one screen at a time. A second entry call replaces the stored activity
 * that earlier pending callbacks will use.
 */
public class IntentMethod {

    /**
     * Set at the start of intentJupshPage, intentResourceStateDecorationMethod and
     * intentResourceBannerMethod. The coupon callback, CloseFragmentFromMainActivity and
     * showSvipAlertDialog read it later, so one of those entry methods must run first or the field
     * is still null.
     */
    private BaseActivity baseActivity;
    /**
     * Defaults to the empty string, so every equals check against the FROM_ constants is false
     * until setFromType is called. An empty value sends resource case 11 through the msgType
     * checks and sends an empty fourth argument with the coupon request.
     */
    private String fromType = "";
    /**
     * With FROM_COUPON_CENTER_BOTTOM, this origin makes resource case 11 skip the msgType and
     * countdown checks and go straight to the login and SVIP checks.
     */
    public static final String FROM_HOME_EXPRESS_NEWS = "from_home_express_news";
    /**
     * This origin makes getcouponByid send "7" as the fourth argument. After a successful reply,
     * it also opens HomeCustomCouponDialog with the returned coupon list.
     */
    public static final String FROM_HOME_CUSTOM_DIALOG = "from_home_custom_dialog";
    public static final String FROM_COUPON_CENTER_BOTTOM = "from_coupon_center";
    /**
     * Assigned only in intentPages, so it stays null for instances used only through the other
     * entry methods. For that reason the banner method's default branch checks it before showing
     * its toast.
     */
    private JupshReceiveActivity mActivity;

    public FlashIntenModel getFlashIntenModel() {
        return flashIntenModel;
    }

    public void setFlashIntenModel(FlashIntenModel flashIntenModel) {
        this.flashIntenModel = flashIntenModel;
    }

    /**
     * Splash-screen data. When non-null, its download flag is copied to MainActivity_ intents as
     * "isDownLoadFlashPicture", and its response, if non-null, as "systemBootPage". It is public
     * and also has a getter and setter, so callers may set it any of three ways before routing.
     */
    public FlashIntenModel flashIntenModel;

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public IntentMethod() {
    }

    /**
     * Constructor for splash-screen callers, so that every MainActivity_ launch built here carries
     * the splash extras without a separate setter call.
     */
    public IntentMethod(FlashIntenModel intenModel) {
        this.flashIntenModel = intenModel;
    }

    /**
     * Deep-link entry. The "pageName" query parameter picks the target, and the other parameters
     * are read per page. A null Uri returns without touching the activity. An empty or missing
     * pageName finishes the activity with finishActivity(true), and an unknown one also toasts the
     * upgrade-required message first.
     */
    public void intentPages(JupshReceiveActivity activity, final Uri uri) {
        if (uri == null) {
            return;
        }
        // Kept in a field because the areaPage callback runs after this method has returned and
        // must still reach this activity.
        this.mActivity = activity;
        // getQueryParameter returns null when the parameter is absent. TextUtils.isEmpty treats
        // null and "" alike, so "?x=1" and "?pageName=" both take the early finish.
        String pageName = uri.getQueryParameter("pageName");
        if (TextUtils.isEmpty(pageName)) {
            activity.finishActivity(true);
            return;
        }
        // The constant-first equals tolerates null, and the later branches may call
        // pageName.equals because the empty check above guarantees a value. The "productId"
        // parameter is passed under the extra name "propValId". For example,
        // "?pageName=productDetailPage&productId=12" yields propValId "12", and the three other
        // extras are null.
        if ("productDetailPage".equals(pageName)) {//商品详情页
            String propValId = uri.getQueryParameter("productId");
            String activityAreaId = uri.getQueryParameter("activityAreaId");
            String activityId = uri.getQueryParameter("activityId");
            String productType = uri.getQueryParameter("productType");
            Intent intent = new Intent(activity, ProductDetailActivity_.class);
            intent.putExtra("propValId", propValId);
            intent.putExtra("productType", productType);//商品类型
            intent.putExtra("activityAreaId", activityAreaId);
            intent.putExtra("activityId", activityId);
            activity.startActivity(intent);
        } else if (pageName.equals("newuserSharePage")) {//新用户分享
            activity.startActivity(new Intent(activity, NewUserShareActivity_.class));
        } else if (pageName.equals("areaPage")) {//专区
            // Clears the cache before the area request. The request completes asynchronously, so
            // setFinishFromUri at the end of this method runs before either callback fires.
            DataCleanManager.clearAllCache(mActivity);
            final String activityAreaId = uri.getQueryParameter("activityAreaId");
            // On success with a non-empty area URL, opens WebActivity_ with the user id appended
            // directly, with no separator. For example, area URL "a?m=" and user id "7" give
            // "a?m=7". Otherwise it returns to the home tab.
            UserManager.getPlace(activityAreaId, new ResponseResultExtendListener<GetPlaceResponseModel>() {
                @Override
                public void success(GetPlaceResponseModel model, String bizCode, String msg, String rawData) {
                    if (model.getAreaUrl() != null && !model.getAreaUrl().isEmpty()) {
                        String memberId = UserSpreManager.getInstance().getUserId();
                        Intent intent = new Intent(mActivity, WebActivity_.class);
                        // Concatenating with "" turns a null area id into the text "null" rather
                        // than a null extra.
                        intent.putExtra("activityAreaId", "" + activityAreaId);
                        intent.putExtra("show_share", "1");
                        intent.putExtra("ActionbarTitle", "");
                        intent.putExtra("URL", model.getAreaUrl() + memberId);
                        mActivity.startActivity(intent);
                    } else {//进入首页跳转首页并刷新数据
                        // Starts MainActivity_ and then broadcasts SetTab with "homefragment", so
                        // the main screen switches to its home tab.
                        Intent intent = new Intent(mActivity, MainActivity_.class);
                        mActivity.startActivity(intent);
                        Intent setTab = new Intent("android.intent.action.SetTab");
                        setTab.putExtra("curturnPage", "homefragment");
                        LocalBroadcastManager.getInstance(mActivity).sendBroadcast(setTab);
                    }
                    // Runs after either success branch, so the deep-link activity closes once the
                    // next screen is started.
                    mActivity.finish();
                }

                @Override
                public void fialed(String gesError, String showError) {
                    // Failure takes the same home-tab fallback as an empty area URL, but this
                    // branch does not finish mActivity.
                    Intent intent = new Intent(mActivity, MainActivity_.class);
                    mActivity.startActivity(intent);
                    Intent setTab = new Intent("android.intent.action.SetTab");
                    setTab.putExtra("curturnPage", "homefragment");
                    LocalBroadcastManager.getInstance(mActivity).sendBroadcast(setTab);
                }
            });
        } else if (pageName.equals("activityPage")) {//活动
            // Shows the activity fragment inside the receiving activity rather than starting a new
            // one. Its only argument is "activityId".
            String activityId = uri.getQueryParameter("activityId");
            TrailerItemNewFragment fragment = TrailerItemNewFragment_.builder().build();
            Bundle b = new Bundle();
            b.putString("activityId", activityId);
            fragment.setArguments(b);
            activity.showFragment(fragment);
        } else if (pageName.equals("catalogPage")) {//品类专区
            // The Uri's "productTypeId" is stored under the fragment argument "categoryId", while
            // tabTitle and adCatalog keep their names.
            String tabTitle = uri.getQueryParameter("tabTitle");
            String adCatalog = uri.getQueryParameter("adCatalog");
            String categoryId = uri.getQueryParameter("productTypeId");
            PLFragment fragment = PLFragment_.builder().build();
            Bundle b = new Bundle();
            b.putString("tabTitle", tabTitle);
            b.putString("adCatalog", adCatalog);
            b.putString("categoryId", categoryId);
            fragment.setArguments(b);
            activity.showFragment(fragment);
        } else if (pageName.equals("newUserSeckillPage")) {//新人秒杀
            // mActivity equals activity at this point, so either reference starts from the same
            // screen.
            Intent intent = new Intent(mActivity, NewUserSeckillActivity_.class);
            mActivity.startActivity(intent);
        } else if (pageName.equals("seckillPage")) {//秒杀
            activity.showFragment(SeckillFragmentNew_.builder().build());
        } else if (pageName.equals("singleExlosionPage")) {//单品爆款
            activity.showFragment(SingleExplosionNewFragment_.builder().build());
        } else if (pageName.equals("integralMallPage")) {//积分商城
            activity.showFragment(IntegralMallFragment_.builder().build());
        } else if (pageName.equals("faultCodePage")) {//故障码清零
            activity.showFragment(FaultCode2ClearanceFragment_.builder().build());
        } else if (pageName.equals("shoppingMall")) {//商城首页
            // Reads the lower-case parameter "mchtid" and passes it as the extra "mchtId". Unlike
            // the fragment branches, this one also finishes the activity itself.
            String mchtId = uri.getQueryParameter("mchtid");
            Intent intent = new Intent(activity, MechatActivity_.class);
            intent.putExtra("mchtId", mchtId);
            activity.startActivity(intent);
            activity.finish();
        } else if (pageName.equals("H5Page")) {//H5活动页
            // The user id is appended to webUrl with no separator, unlike the push H5 types, which
            // add named query parameters. For example, "p?id=" with user id "9" becomes "p?id=9".
            String webTitle = uri.getQueryParameter("webTitle");
            String webUrl = uri.getQueryParameter("webUrl");
            String memberId = UserSpreManager.getInstance().getUserId();
            Intent intent = new Intent(mActivity, WebActivity_.class);
            intent.putExtra("ActionbarTitle", webTitle);
            intent.putExtra("URL", webUrl + memberId);
            mActivity.startActivity(intent);
        } else {
            // An unrecognised page shows the upgrade toast, finishes the activity and returns
            // early, so setFinishFromUri is not set.
            ToastUtil.showToast(mActivity, "对不起，操作此功能需要升级版本");
            activity.finishActivity(true);
            return;
        }
        // Reached by every recognised pageName, including areaPage, whose navigation is still
        // pending.
        if (mActivity != null)
            mActivity.setFinishFromUri(true);

    }

    /**
     * Push entry. type selects the target, and the other arguments change meaning per type: type
     * "2" uses activityId as the activity name and propValId as the activity id. Type "4" uses
     * propValId as a service order id, and type "113" uses webUrl as a flag. Most
     * activity-starting branches finish the caller.
     */
    public void intentJupshPage(BaseActivity activity, String type, final String propValId, final String activityAreaId, String activityId, String webUrl) {
        this.baseActivity = activity;
        // With no type, a non-empty propValId opens product detail and leaves the caller open.
        // Otherwise the user returns to the home tab and the caller is finished.
        if (TextUtils.isEmpty(type)) {
            if (!TextUtils.isEmpty(propValId)) {
                Intent intent = new Intent(activity, ProductDetailActivity_.class);
                intent.putExtra("propValId", propValId);
                intent.putExtra("activityAreaId", activityAreaId);
                activity.startActivity(intent);
                return;
            } else {
                Intent intent = new Intent(activity, MainActivity_.class);
                activity.startActivity(intent);
                Intent setTab = new Intent("android.intent.action.SetTab");
                setTab.putExtra("curturnPage", "homefragment");
                LocalBroadcastManager.getInstance(activity).sendBroadcast(setTab);
                activity.finish();
                return;
            }
        } else {
            // Type "1" performs the same area lookup as the deep-link areaPage, but here every
            // outcome (URL, no URL, failure) finishes baseActivity after starting the next screen.
            if (type.equals("1")) {//专区
                UserManager.getPlace(activityAreaId, new ResponseResultExtendListener<GetPlaceResponseModel>() {
                    @Override
                    public void success(GetPlaceResponseModel model, String bizCode, String msg, String rawData) {
                        if (model.getAreaUrl() != null && !model.getAreaUrl().isEmpty()) {
                            String memberId = UserSpreManager.getInstance().getUserId();
                            Intent intent = new Intent(baseActivity, WebActivity_.class);
                            intent.putExtra("activityAreaId", "" + activityAreaId);
                            intent.putExtra("show_share", "1");
                            intent.putExtra("ActionbarTitle", "");
                            intent.putExtra("URL", model.getAreaUrl() + memberId);
                            baseActivity.startActivity(intent);
                            // Finished after startActivity so the push-handling screen leaves the
                            // back stack once the web page is shown.
                            baseActivity.finish();
                        } else {//进入首页跳转首页并刷新数据
                            Intent intent = new Intent(baseActivity, MainActivity_.class);
                            baseActivity.startActivity(intent);
                            Intent setTab = new Intent("android.intent.action.SetTab");
                            setTab.putExtra("curturnPage", "homefragment");
                            LocalBroadcastManager.getInstance(baseActivity).sendBroadcast(setTab);
                            baseActivity.finish();
                        }
                    }

                    @Override
                    public void fialed(String gesError, String showError) {
                        Intent intent = new Intent(baseActivity, MainActivity_.class);
                        baseActivity.startActivity(intent);
                        Intent setTab = new Intent("android.intent.action.SetTab");
                        setTab.putExtra("curturnPage", "homefragment");
                        LocalBroadcastManager.getInstance(baseActivity).sendBroadcast(setTab);
                        baseActivity.finish();
                    }
                });

            } else if (type.equals("2")) {//活动
                // The arguments are crossed on purpose: activityId is stored as "activityName" and
                // propValId as "activityId". The fragment is hosted through showActivityFragment,
                // and the caller stays open.
                TrailerItemNewFragment fragment = TrailerItemNewFragment_.builder().build();
                Bundle b = new Bundle();
                b.putString("activityName", activityId);
                b.putString("activityId", propValId);
                fragment.setArguments(b);
                baseActivity.showActivityFragment(fragment);
            } else if (type.equals("3")) {
                // Opens the coupon screen without finishing the caller.
                Intent intent = new Intent(baseActivity, CouponActivity_.class);
                baseActivity.startActivity(intent);
            } else if (type.equals("4")) {
                StatuDetailFragment fragment = StatuDetailFragment_.builder().build();
                Bundle b = new Bundle();
                // The argument key is spelled "erviceOrderId", and the fragment must read exactly
                // this key.
                b.putString("erviceOrderId", propValId);
                fragment.setArguments(b);
                baseActivity.showActivityFragment(fragment);
            } else if (type.equals("5")) {
                // propValId must be a decimal integer string. Integer.valueOf throws
                // NumberFormatException for null or non-numeric text before anything starts. The
                // extra is stored as an Integer.
                LogUtil.E("StatuDetailFragment", "callback_appealOrderId  " + propValId);
                Intent intent = new Intent(baseActivity, ComplainQARActivity_.class);
                intent.putExtra("appealOrderId", Integer.valueOf(propValId));
                baseActivity.startActivity(intent);
                baseActivity.finish();
            } else if (type.equals("6")) {
                Intent intent = new Intent(baseActivity, OrderDetailActivity_.class);
                // Order detail always opens with "statu" set to "3" and the sub-order id taken
                // from propValId.
                intent.putExtra("statu", "3");
                intent.putExtra("subOrderId", propValId);
                baseActivity.startActivity(intent);
                baseActivity.finish();
            } else if (type.equals("7")) {//H5
                // Types "7" and "107" share this logic. indexOf("?") > 0 means a '?' after the
                // first character. For example, "h/p?a=1" with id "5" becomes
                // "h/p?a=1&memberId=5&sys=android", while "h/p" becomes
                // "h/p?sys=android&memberId=5". webUrl must not be null.
                String memberId = UserSpreManager.getInstance().getUserId();
                Intent intent = new Intent(baseActivity, WebActivity_.class);
                intent.putExtra("ActionbarTitle", "");
                if (webUrl.indexOf("?") > 0) {
                    webUrl = webUrl + "&memberId=" + memberId + "&sys=android";
                } else {
                    webUrl = webUrl + "?sys=android&memberId=" + memberId;
                }
                intent.putExtra("URL", webUrl);
                baseActivity.startActivity(intent);
                baseActivity.finish();
            } else if (type.equals("8")) {//商品分类一级页
                Intent intent = new Intent(baseActivity, PerlityGoodsActivity_.class);
                intent.putExtra("productType1Id", propValId);
                baseActivity.startActivity(intent);
                baseActivity.finish();
            } else if (type.equals("9")) {//超凯专区
                Intent intent = new Intent(baseActivity, DailyActivity_.class);
                // Opens the daily screen in TYPE_SHOPS mode and passes propValId as
                // "productType1Id", like type "8" does for the goods screen.
                intent.putExtra(DailyActivity.DAILY_TYPE, DailyActivity.TYPE_SHOPS);
                intent.putExtra("productType1Id", propValId);
                baseActivity.startActivity(intent);
                baseActivity.finish();
            } else if (type.equals("10")) {//品牌团
                Intent intent = new Intent(baseActivity, NewBrandGroupActivity_.class);
                intent.putExtra("brandTeamTypeId", propValId);
                baseActivity.startActivity(intent);
                baseActivity.finish();
            } else if (type.equals("101")) {//好友平台
                // Types 101 to 107 reach the same features as the named deep-link pages. The
                // fragment ones are hosted with showActivityFragment, and only the
                // activity-starting ones finish the caller.
                Intent intent = new Intent(baseActivity, NewUserShareActivity_.class);
                baseActivity.startActivity(intent);
                baseActivity.finish();
            } else if (type.equals("102")) {//单品爆款
                baseActivity.showActivityFragment(SingleExplosionNewFragment_.builder().build());
            } else if (type.equals("103")) {//秒杀
                baseActivity.showActivityFragment(SeckillFragmentNew_.builder().build());
            } else if (type.equals("104")) {//新人秒杀
                Intent intent = new Intent(baseActivity, NewUserSeckillActivity_.class);
                baseActivity.startActivity(intent);
            } else if (type.equals("105")) {//积分商城
                baseActivity.showActivityFragment(IntegralMallFragment_.builder().build());
            } else if (type.equals("106")) {//故障码清零
                baseActivity.showActivityFragment(FaultCode2ClearanceFragment_.builder().build());
            } else if (type.equals("107")) {//H5
                String memberId = UserSpreManager.getInstance().getUserId();
                Intent intent = new Intent(baseActivity, WebActivity_.class);
                intent.putExtra("ActionbarTitle", "");
                if (webUrl.indexOf("?") > 0) {
                    webUrl = webUrl + "&memberId=" + memberId + "&sys=android";
                } else {
                    webUrl = webUrl + "?sys=android&memberId=" + memberId;
                }
                intent.putExtra("URL", webUrl);
                baseActivity.startActivity(intent);
                baseActivity.finish();
            }
            else if (type.equals("113")) {//直播点播首页(点播)
                // For type "113", only webUrl equal to "1" opens the live home. Any other non-null
                // value just finishes the caller, and a null webUrl throws on equals.
                if (webUrl.equals("1")) {
                    Intent intent = new Intent(baseActivity, LivingHomeActivity.class);
                    baseActivity.startActivity(intent);
                }
                baseActivity.finish();
            } else if (type.equals("114")) {//直播进行中

                // An empty live scene id falls back to the live home. Otherwise the player opens
                // with "liveSceneId". Both paths finish the caller.
                if (TextUtils.isEmpty(propValId)) {
                    Intent intent = new Intent(baseActivity, LivingHomeActivity.class);
                    baseActivity.startActivity(intent);
                } else {
                    Intent intent = new Intent(baseActivity, LivingPlayerActivity.class);
                    intent.putExtra("liveSceneId", propValId);
                    baseActivity.startActivity(intent);
                }
                baseActivity.finish();
            }
            else {
                // An unrecognised type returns to MainActivity_ and finishes the caller, without a
                // SetTab broadcast, so the current tab is left unchanged.
                Intent intent = new Intent(baseActivity, MainActivity_.class);
                baseActivity.startActivity(intent);
                baseActivity.finish();
            }
        }

    }

    /**
     * 功    能：  启动APP首页面的资源位
     */
    public void intentResourceStateDecorationMethod(BaseActivity activity, int moudleType, String typeId, String webUrl, ModuleMapListModel inModel) {
        // typeId is the main target id. webUrl is the URL in cases 4 and 9 and the second-level id
        // in cases 16 to 31, and inModel is read only in case 11. No branch here finishes the
        // calling activity. Unhandled codes show the upgrade toast.
        baseActivity = activity;
        switch (moudleType) {//1专区、2活动、3商品、4H5、5奋斗、6品类、9H5、11优惠券领取
            case 1://专区

                // The area lookup used by resource slots: an empty area URL opens
                // WebViewErrorActivity_ rather than returning home. The parameter activity is
                // captured by the callbacks as an effectively final variable.
                UserManager.getPlace(typeId, new ResponseResultExtendListener<GetPlaceResponseModel>() {
                    @Override
                    public void success(GetPlaceResponseModel model, String bizCode, String msg, String rawData) {

                        if (TextUtils.isEmpty(model.getAreaUrl())) {
                            Intent intent = new Intent(activity, WebViewErrorActivity_.class);
                            activity.startActivity(intent);
                        } else {
                            String memberId = UserSpreManager.getInstance().getUserId();
                            Intent intent = new Intent(activity, WebActivity_.class);
                            intent.putExtra("activityAreaId", "" + typeId);
                            intent.putExtra("show_share", "1");
                            intent.putExtra("ActionbarTitle", "");
                            intent.putExtra("URL", model.getAreaUrl() + memberId);
                            activity.startActivity(intent);
                        }
                    }

                    // Failure is ignored, so the user stays on the current screen with no message.
                    @Override
                    public void fialed(String gesError, String showError) {
                    }
                });

                break;
            case 2:
                // Hosts the activity fragment in the caller via showFragment, with typeId as
                // "activityId".
                TrailerItemNewFragment fragment = TrailerItemNewFragment_.builder().build();
                Bundle b = new Bundle();
                b.putString("activityId", typeId);
                fragment.setArguments(b);
                baseActivity.showFragment(fragment);
                break;
            case 3://商品详情
                Intent propdetailIntent = new Intent(baseActivity, ProductDetailActivity_.class);
                propdetailIntent.putExtra("propValId", typeId);
                // Empty strings rather than nulls for the activity fields, so product detail
                // always receives non-null extras from this path.
                propdetailIntent.putExtra("activityId", "");
                propdetailIntent.putExtra("activityAreaId", "");
                activity.startActivity(propdetailIntent);
                break;
            case 4:
                // URLs containing either marketplace substring go to the proxy web activity with
                // fixed page type "5" and open type "3". Any other URL, including null, opens
                // WebActivity_ unchanged, with no user id appended.
                if (webUrl != null && (webUrl.contains("taobao") || webUrl.contains("tmall"))) {
                    Intent aliIntent = new Intent(activity, AliTaokeWebViewProxyActivity_.class);
                    aliIntent.putExtra("taobaoke_url", webUrl);
                    aliIntent.putExtra("taobaoke_page_type", "5");
                    aliIntent.putExtra("taobaoke_open_type", "3");
                    activity.startActivity(aliIntent);
                } else {
                    Intent intent = new Intent(activity, WebActivity_.class);
                    intent.putExtra("ActionbarTitle", "");
                    intent.putExtra("URL", webUrl);
                    activity.startActivity(intent);
                }
                break;
            case 5:
                // typeId.equals requires a non-null typeId in case 5. Ids 7, 8, 9, 25 and 28 match
                // but do nothing. Only ids outside 1 to 29 reach the toast.
                if (typeId.equals("1")) {//好友平台
                    Intent intent = new Intent(baseActivity, NewUserShareActivity_.class);
                    activity.startActivity(intent);
                } else if (typeId.equals("2")) {//单品爆款
                    baseActivity.showFragment(SingleExplosionNewFragment_.builder().build());
                } else if (typeId.equals("3")) {//秒杀
                    baseActivity.showFragment(SeckillFragmentNew_.builder().build());
                } else if (typeId.equals("4")) {//新人秒杀
                    Intent intent = new Intent(baseActivity, NewUserSeckillActivity_.class);
                    activity.startActivity(intent);
                } else if (typeId.equals("5")) {//积分商城
                    baseActivity.showFragment(IntegralMallFragment_.builder().build());
                } else if (typeId.equals("6")) {//故障码清零
                    baseActivity.showFragment(FaultCode2ClearanceFragment_.builder().build());
                } else if (typeId.equals("7")) {//好车推荐

                } else if (typeId.equals("8")) {//购车省钱

                } else if (typeId.equals("9")) {

                } else if (typeId.equals("10")) {//超凯专区
                    Intent intent = new Intent(baseActivity, PerlityGoodsActivity_.class);
                    activity.startActivity(intent);
                } else if (typeId.equals("11")) {//超值特佳
                    Intent intent = new Intent(baseActivity, DailyActivity_.class);
                    intent.putExtra(DailyActivity.DAILY_TYPE, DailyActivity.TYPE_SHOPS);
                    activity.startActivity(intent);
                } else if (typeId.equals("12")) {//品牌团
                    Intent intent = new Intent(baseActivity, NewBrandGroupActivity_.class);
                    activity.startActivity(intent);
                } else if (typeId.equals("13")) {//新星分享
                    // Login check: an empty member id or member type "4" opens LoginNewActivity_
                    // with resultLogin true and returns before the target opens.
                    // getLoginResponseCache() must return an object.
                    String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
                    String memberType = UserSpreManager.getInstance().getLoginResponseCache().getType();
                    if (TextUtils.isEmpty(memberId) || "4".equals(memberType)) {
                        Intent intent = new Intent(baseActivity, LoginNewActivity_.class);
                        intent.putExtra("resultLogin", true);
                        activity.startActivity(intent);
                        return;
                    }
                    Intent intent = new Intent(baseActivity, NewStarActivity_.class);
                    activity.startActivity(intent);
                } else if (typeId.equals("14")) {//好物推荐
                    // Finishes the BaseFragments hosted by baseActivity before opening the goods
                    // list, so none stay above it.
                    CloseFragmentFromMainActivity();
                    baseActivity.startActivity(new Intent(baseActivity, HomeTaobaoKeActivity_.class));
                } else if (typeId.equals("15")) {//车主好物
                    // For the parent category screens, "category_manager_type" values 4, 5, 7, 8
                    // and 9 correspond to ids 15, 16, 18, 19 and 20. The second-level cases 20 to
                    // 31 reuse the same values.
                    Intent intent = new Intent(baseActivity, CategoryAdManageParentActivity_.class);
                    intent.putExtra("category_manager_type", "4");
                    activity.startActivity(intent);
                } else if (typeId.equals("16")) {//救援维保
                    Intent intent = new Intent(baseActivity, CategoryAdManageParentActivity_.class);
                    intent.putExtra("category_manager_type", "5");
                    activity.startActivity(intent);
                } else if (typeId.equals("17")) {//打破底价
                    Intent intent = new Intent(baseActivity, BreakCodePreferentialActivity_.class);
                    activity.startActivity(intent);
                } else if (typeId.equals("18")) {//路安安全
                    Intent intent = new Intent(baseActivity, CategoryAdManageParentActivity_.class);
                    intent.putExtra("category_manager_type", "7");
                    activity.startActivity(intent);
                } else if (typeId.equals("19")) {//大学生工厂
                    Intent intent = new Intent(baseActivity, CategoryAdManageParentActivity_.class);
                    intent.putExtra("category_manager_type", "8");
                    activity.startActivity(intent);
                } else if (typeId.equals("20")) {//知心盲盒
                    Intent intent = new Intent(baseActivity, CategoryAdManageParentActivity_.class);
                    intent.putExtra("category_manager_type", "9");
                    activity.startActivity(intent);
                } else if (typeId.equals("21")) {//大学生创业
                    Intent intent = new Intent(baseActivity, EntrepreneurshipOfCollegeStudentsActivity_.class);
                    activity.startActivity(intent);
                } else if (typeId.equals("22")) {//成为超级会员
                    String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
                    String memberType = UserSpreManager.getInstance().getLoginResponseCache().getType();
                    if (TextUtils.isEmpty(memberId) || "4".equals(memberType)) {
                        Intent intent = new Intent(baseActivity, LoginNewActivity_.class);
                        intent.putExtra("resultLogin", true);
                        activity.startActivity(intent);
                        return;
                    }
                    Intent intent = new Intent(baseActivity, SuperVIPActivity_.class);
                    // Unlike the other branches, this one starts the screen through
                    // activity.getActivity().
                    activity.getActivity().startActivity(intent);
                } else if (typeId.equals("23")) {//领券中心
                    Intent intent = new Intent(baseActivity, CouponRedemptionCentreActivity_.class);
                    baseActivity.startActivity(intent);
                } else if (typeId.equals("24")) {//视频专区
                    Intent intent = new Intent(baseActivity, VideAreaActivity_.class);
                    baseActivity.startActivity(intent);
                } else if (typeId.equals("25")) {//户外比赛

                } else if (typeId.equals("26")) {//优惠券领取
                    Intent intent = new Intent(baseActivity, CouponActivity_.class);
                    baseActivity.startActivity(intent);
                } else if (typeId.equals("27")) {//热销商品
                    Intent intent = new Intent(baseActivity, HotSellingListActivity_.class);
                    baseActivity.startActivity(intent);
                } else if (typeId.equals("28")) {//视讯播报(待定)

                } else if (typeId.equals("29")) {//直播点播
                    Intent intent = new Intent(baseActivity, LivingHomeActivity.class);
                    baseActivity.startActivity(intent);
                } else {
                    ToastUtil.showToast(baseActivity, "对不起，操作此功能需要升级版本");
                }
                break;
            case 6:
                // The fragment argument key is "productTypeId" here, whereas the deep-link
                // catalogPage stores its id under "categoryId".
                PLFragment fragmentPl = PLFragment_.builder().build();
                Bundle bPl = new Bundle();
                bPl.putString("productTypeId", typeId);
                fragmentPl.setArguments(bPl);
                activity.showFragment(fragmentPl);
                break;
            case 9:
                // Case 9 opens webUrl directly without the marketplace check used in case 4.
                Intent intentH5 = new Intent(baseActivity, WebActivity_.class);
                intentH5.putExtra("ActionbarTitle", "");
                intentH5.putExtra("URL", webUrl);
                baseActivity.startActivity(intentH5);
                break;
            case 11:
                // Coupon receipt. For the coupon-centre and express-news origins, the msgType
                // checks are skipped. Only an empty member id sends the user to login here, so
                // member type "4" is not rejected. An empty typeId then does nothing.
                if (FROM_COUPON_CENTER_BOTTOM.equals(fromType)|| FROM_HOME_EXPRESS_NEWS.equals(fromType)) {
                    String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
                    if (TextUtils.isEmpty(memberId)) {
                        Intent intent = new Intent(baseActivity, LoginNewActivity_.class);
                        intent.putExtra("resultLogin", true);
                        baseActivity.startActivity(intent);
                        return;
                    }
                    if (!TextUtils.isEmpty(typeId)) {
                        UserInfoResponse userInfo = UserSpreManager.getInstance().getUserInfoResponseCache();
                        // A coupon with recType "4" needs isSvip equal to "1". Otherwise the SVIP
                        // prompt replaces the request. getUserInfoResponseCache() must return an
                        // object.
                        if ("4".equals(inModel.getRecType()) && !"1".equals(userInfo.getIsSvip())) {
                            showSvipAlertDialog();
                        } else {
                            getcouponByid(typeId, activity);
                        }
                    }
                }else {
                    // Other origins return silently when msgType is empty, "1" or "2", or "3" with
                    // the countdown still running. For example, msgType "3" with isCountDown false
                    // continues to the login check. inModel must be non-null.
                    if (TextUtils.isEmpty(inModel.getMsgType()) || "1".equals(inModel.getMsgType()) || "2".equals(inModel.getMsgType())
                            || ("3".equals(inModel.getMsgType()) && inModel.isCountDown())) {
                        return;
                    }
                    String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
                    if (TextUtils.isEmpty(memberId)) {
                        Intent intent = new Intent(baseActivity, LoginNewActivity_.class);
                        intent.putExtra("resultLogin", true);
                        baseActivity.startActivity(intent);
                        return;
                    }
                    if (!TextUtils.isEmpty(typeId)) {
                        UserInfoResponse userInfo = UserSpreManager.getInstance().getUserInfoResponseCache();
                        if ("4".equals(inModel.getRecType()) && !"1".equals(userInfo.getIsSvip())) {
                            showSvipAlertDialog();
                        } else {
                            getcouponByid(typeId, activity);
                        }
                    }
                }

                break;
            case 12:
                // Closes the hosted fragments, then opens MainActivity_ with "gotoJumpShopmall"
                // "1" and "jumpCatalog" set to typeId to land on the shop tab.
                CloseFragmentFromMainActivity();
                Intent shopInten = new Intent(activity, MainActivity_.class);
                shopInten.putExtra("gotoJumpShopmall","1");
                shopInten.putExtra("jumpCatalog",typeId);
                activity.startActivity(shopInten);
                break;
            case 13:
                Intent intent = new Intent(activity, MechatActivity_.class);
                intent.putExtra("mchtId", typeId);
                activity.startActivity(intent);
                break;
            case 14:
                Intent aliintent = new Intent(activity, HomeTaobaoListActivity_.class);
                // typeId is used as a search keyword here, not as an id.
                aliintent.putExtra("searchName", typeId);
                activity.startActivity(aliintent);
                break;
            case 15://品牌团
                Intent intentBrand = new Intent(baseActivity, NewBrandGroupActivity_.class);
                intentBrand.putExtra("brandTeamTypeId", typeId);
                activity.startActivity(intentBrand);
                break;
            case 16://品牌团二级
                Intent intentBrand2 = new Intent(baseActivity, NewBrandGroupSecondLevelActivity_.class);
                intentBrand2.putExtra("productType2Ids", webUrl);
                activity.startActivity(intentBrand2);
                break;
            case 17://淘宝客
                Intent intentTaobao = new Intent(baseActivity, HomeTaobaoListActivity_.class);
                // A null or empty typeId is replaced by "", so "channelId" is never a null extra.
                if (!TextUtils.isEmpty(typeId)) {
                    intentTaobao.putExtra("channelId", typeId);
                } else {
                    intentTaobao.putExtra("channelId", "");
                }
                // TYPE_CHANNEL sets the list screen's type to channel mode, alongside the
                // channelId above.
                intentTaobao.putExtra("type", HomeTaobaokeListPresenterImpl.TYPE_CHANNEL);
                activity.startActivity(intentTaobao);
                break;
            case 18://商品分类二级
                // Cases 16 to 31 take the second-level id from webUrl, not typeId. Each pair of
                // cases passes the same value once as a product-type id and once as a brand id.
                Intent intentPerlityGoods = new Intent(baseActivity, PerlityGoodsSecondClassActivity_.class);
                intentPerlityGoods.putExtra("pelitygoos_productTypeid", webUrl);
                activity.startActivity(intentPerlityGoods);
                break;
            case 19://商品分类二级Brand
                Intent intentPerlityGoodsBrand = new Intent(baseActivity, PerlityGoodsSecondClassActivity_.class);
                intentPerlityGoodsBrand.putExtra("pelitygoos_brandid", webUrl);
                activity.startActivity(intentPerlityGoodsBrand);
                break;
            case 20://车主好物二级分类
                Intent intentCategory = new Intent(baseActivity, CategoryAdManageSecondClassActivity_.class);
                intentCategory.putExtra("category_manager_type", "4");
                intentCategory.putExtra("category_manager_productType2Id", webUrl);
                activity.startActivity(intentCategory);
                break;
            case 21://车主好物二级品牌
                Intent intentCategoryBrand = new Intent(baseActivity, CategoryAdManageSecondClassActivity_.class);
                intentCategoryBrand.putExtra("category_manager_type", "4");
                intentCategoryBrand.putExtra("category_manager_brandId", webUrl);
                activity.startActivity(intentCategoryBrand);
                break;
            case 22://救援维保二级分类
                Intent intentCategory1 = new Intent(baseActivity, CategoryAdManageSecondClassActivity_.class);
                intentCategory1.putExtra("category_manager_type", "5");
                intentCategory1.putExtra("category_manager_productType2Id", webUrl);
                activity.startActivity(intentCategory1);
                break;
            case 23://救援维保二级品牌
                Intent intentCategoryBrand1 = new Intent(baseActivity, CategoryAdManageSecondClassActivity_.class);
                intentCategoryBrand1.putExtra("category_manager_type", "5");
                intentCategoryBrand1.putExtra("category_manager_brandId", webUrl);
                activity.startActivity(intentCategoryBrand1);
                break;
            case 24://打破底价Activity_二级分类
                Intent intentPreference = new Intent(baseActivity, BreakCodePrefenceSecondLevelActivity_.class);
                intentPreference.putExtra("productType2Id", webUrl);
                activity.startActivity(intentPreference);
                break;
            case 25://打破底价Activity_二级品牌
                Intent intentPreferenceBrand = new Intent(baseActivity, BreakCodePrefenceSecondLevelActivity_.class);
                intentPreferenceBrand.putExtra("brandId", webUrl);
                activity.startActivity(intentPreferenceBrand);
                break;
            case 26://「汽车宝典」二级分类
                Intent intentCategoryRoadSafe = new Intent(baseActivity, CategoryAdManageSecondClassActivity_.class);
                intentCategoryRoadSafe.putExtra("category_manager_type", "7");
                intentCategoryRoadSafe.putExtra("category_manager_productType2Id", webUrl);
                activity.startActivity(intentCategoryRoadSafe);
                break;
            case 27://「汽车宝典」二级品牌
                Intent intentCategoryBrandRoadSafe = new Intent(baseActivity, CategoryAdManageSecondClassActivity_.class);
                intentCategoryBrandRoadSafe.putExtra("category_manager_type", "7");
                intentCategoryBrandRoadSafe.putExtra("category_manager_brandId", webUrl);
                activity.startActivity(intentCategoryBrandRoadSafe);
                break;
            case 28://「大学生优选」二级分类
                Intent intentCategoryCollege = new Intent(baseActivity, CategoryAdManageSecondClassActivity_.class);
                intentCategoryCollege.putExtra("category_manager_type", "8");
                intentCategoryCollege.putExtra("category_manager_productType2Id", webUrl);
                activity.startActivity(intentCategoryCollege);
                break;
            case 29://「大学生优选」二级品牌
                Intent intentCategoryCollegeBrand = new Intent(baseActivity, CategoryAdManageSecondClassActivity_.class);
                intentCategoryCollegeBrand.putExtra("category_manager_type", "8");
                intentCategoryCollegeBrand.putExtra("category_manager_brandId", webUrl);
                activity.startActivity(intentCategoryCollegeBrand);
                break;

            case 30://「开启你的爱情盲盒」二级分类
                Intent intentCategoryBOX = new Intent(baseActivity, CategoryAdManageSecondClassActivity_.class);
                intentCategoryBOX.putExtra("category_manager_type", "9");
                intentCategoryBOX.putExtra("category_manager_productType2Id", webUrl);
                activity.startActivity(intentCategoryBOX);
                break;
            case 31://「开启你的爱情盲盒」二级品牌
                Intent intentCategoryBOXBrand = new Intent(baseActivity, CategoryAdManageSecondClassActivity_.class);
                intentCategoryBOXBrand.putExtra("category_manager_type", "9");
                intentCategoryBOXBrand.putExtra("category_manager_brandId", webUrl);
                activity.startActivity(intentCategoryBOXBrand);
                break;
            case 32:
                // Case 32 passes typeId as "video_id" to the player.
                Intent intentVideo = new Intent(activity, VideoPlayActivity_.class);
                intentVideo.putExtra("video_id", typeId);
                activity.startActivity(intentVideo);
                break;
            case 35: // 跳转优惠券中心
                // Opens the same coupon screen as case 5 with id 26.
                Intent intentCoupon = new Intent(baseActivity, CouponActivity_.class);
                baseActivity.startActivity(intentCoupon);
                break;
            default:
                // Any code without a case, including 7, 8, 10, 33 and 34, ends here.
                ToastUtil.showToast(baseActivity, "对不起，操作此功能需要升级版本");
                break;
        }
    }

    /**
     * 功    能：banner的资源位
     */
    public void intentResourceBannerMethod(BaseActivity activity, int moudleType, String typeId) {
        // Banner entry. typeId is the URL in cases 4 and 7 and an id elsewhere. Several cases
        // check whether the caller is FlashActivity, so that a splash-screen banner can move on to
        // MainActivity_ with the splash extras.
        baseActivity = activity;
        switch (moudleType) {
            case 1://Banner活动/专区
                UserManager.getPlace(typeId, new ResponseResultExtendListener<GetPlaceResponseModel>() {
                    @Override
                    public void success(GetPlaceResponseModel model, String bizCode, String msg, String rawData) {
                        // Neither success branch finishes the caller. An empty area URL opens the
                        // error page.
                        if (TextUtils.isEmpty(model.getAreaUrl())) {
                            Intent intent = new Intent(activity, WebViewErrorActivity_.class);
                            activity.startActivity(intent);
                        } else {
                            String memberId = UserSpreManager.getInstance().getUserId();
                            Intent intent = new Intent(activity, WebActivity_.class);
                            intent.putExtra("activityAreaId", "" + typeId);
                            intent.putExtra("show_share", "1");
                            intent.putExtra("ActionbarTitle", "");
                            intent.putExtra("URL", model.getAreaUrl() + memberId);
                            activity.startActivity(intent);
                        }
                    }

                    @Override
                    public void fialed(String gesError, String showError) {
                        // On failure, only a splash caller moves on: it opens MainActivity_ with
                        // the splash extras and then finishes, so startup continues. Other callers
                        // stay where they are with no message.
                        if (activity instanceof FlashActivity) {
                            Intent intent = new Intent(baseActivity, MainActivity_.class);
                            if (flashIntenModel != null) {
                                intent.putExtra("isDownLoadFlashPicture", flashIntenModel.isDownLoadFlashPicture());
                                if (flashIntenModel.getResponse() != null) {
                                    intent.putExtra("systemBootPage", flashIntenModel.getResponse());
                                }
                            }
                            baseActivity.startActivity(intent);
                            baseActivity.finish();
                        }
                    }
                });
                break;
            case 2://活动2.0
                // Banners open the activity-page screen as a standalone activity, while the other
                // entry methods host the fragment inside the caller.
                Intent intent2_0 = new Intent(baseActivity, TrailerItemNewActivity_.class);
                intent2_0.putExtra("activityId", typeId);
                baseActivity.startActivity(intent2_0);
                break;
            case 3:
                Intent propertyIntent = new Intent(baseActivity, ProductDetailActivity_.class);
                propertyIntent.putExtra("propValId", typeId);
                baseActivity.startActivity(propertyIntent);
                break;
            case 4://H5和淘宝客需要拼成一个
                // Same marketplace check as resource case 4, but the URL comes from typeId.
                if (typeId != null && (typeId.contains("taobao") || typeId.contains("tmall"))) {
                    Intent aliIntent = new Intent(activity, AliTaokeWebViewProxyActivity_.class);
                    aliIntent.putExtra("taobaoke_url", typeId);
                    aliIntent.putExtra("taobaoke_page_type", "5");
                    aliIntent.putExtra("taobaoke_open_type", "3");
                    activity.startActivity(aliIntent);
                } else {
                    Intent intentH5 = new Intent(baseActivity, WebActivity_.class);
                    intentH5.putExtra("ActionbarTitle", "");
                    intentH5.putExtra("URL", typeId);
                    baseActivity.startActivity(intentH5);
                }
                break;
            case 5://启动页跳转到主页

                // Case 5 is for the splash screen: it opens MainActivity_ with the splash extras
                // and finishes the caller. Non-splash callers get nothing.
                if (activity instanceof FlashActivity) {
                    Intent intent = new Intent(baseActivity, MainActivity_.class);
                    if (flashIntenModel != null) {
                        intent.putExtra("isDownLoadFlashPicture", flashIntenModel.isDownLoadFlashPicture());
                        if (flashIntenModel.getResponse() != null) {
                            intent.putExtra("systemBootPage", flashIntenModel.getResponse());
                        }
                    }
                    baseActivity.startActivity(intent);
                    baseActivity.finish();
                }
                break;
            case 6:
                // Case 6 opens standalone activities rather than fragments. Its numbering matches
                // resource case 5 only up to 12: here 13 is the recommendation screen, and the
                // later targets sit one id higher than in resource case 5.
                if (typeId.equals("1")) {//好友平台
                    Intent intentNewUsers = new Intent(baseActivity, NewUserShareActivity_.class);
                    baseActivity.startActivity(intentNewUsers);
                } else if (typeId.equals("2")) {//单品爆款
                    Intent intentNewUsers = new Intent(baseActivity, SingleExplosionNewActivity_.class);
                    baseActivity.startActivity(intentNewUsers);
                } else if (typeId.equals("3")) {//秒杀
                    Intent intentNewUsers = new Intent(baseActivity, SeckillActivity_.class);
                    baseActivity.startActivity(intentNewUsers);
                } else if (typeId.equals("4")) {//新人秒杀
                    Intent intentNewUsers = new Intent(baseActivity, NewUserSeckillActivity_.class);
                    baseActivity.startActivity(intentNewUsers);
                } else if (typeId.equals("5")) {//积分商城
                    Intent intentNewUsers = new Intent(baseActivity, IntegralMallActivity_.class);
                    baseActivity.startActivity(intentNewUsers);
                } else if (typeId.equals("6")) {//故障码清零
                    Intent intentNewUsers = new Intent(baseActivity, FaultCode2ClearanceActivity_.class);
                    baseActivity.startActivity(intentNewUsers);
                } else if (typeId.equals("7")) {//好车推荐

                } else if (typeId.equals("8")) {//购车省钱

                } else if (typeId.equals("9")) {//车客车友

                } else if (typeId.equals("10")) {//超凯专区
                    Intent intent = new Intent(baseActivity, PerlityGoodsActivity_.class);
                    baseActivity.startActivity(intent);
                } else if (typeId.equals("11")) {//超值特佳
                    Intent intent = new Intent(baseActivity, DailyActivity_.class);
                    intent.putExtra(DailyActivity.DAILY_TYPE, DailyActivity.TYPE_SHOPS);
                    baseActivity.startActivity(intent);
                } else if (typeId.equals("12")) {//品牌团
                    Intent intentBrand = new Intent(baseActivity, NewBrandGroupActivity_.class);
                    baseActivity.startActivity(intentBrand);
                } else if (typeId.equals("13")) {//车友圈中的好物分享
                    Intent intent = new Intent(baseActivity, GoodRecommendationActivity_.class);
                    baseActivity.startActivity(intent);
                } else if (typeId.equals("14")) {//新星分享
                    String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
                    String memberType = UserSpreManager.getInstance().getLoginResponseCache().getType();
                    if (TextUtils.isEmpty(memberId) || "4".equals(memberType)) {
                        Intent intent = new Intent(baseActivity, LoginNewActivity_.class);
                        intent.putExtra("resultLogin", true);
                        activity.startActivity(intent);
                        return;
                    }
                    Intent intent = new Intent(baseActivity, NewStarActivity_.class);
                    baseActivity.startActivity(intent);
                } else if (typeId.equals("15")) {//好物推荐
                    // A splash caller opens MainActivity_ with "gotoTaobaoYouxuan" "1" plus the
                    // splash extras, so the main screen opens the goods list itself. Other callers
                    // close their hosted fragments and open HomeTaobaoKeActivity_ directly.
                    if (activity instanceof FlashActivity) {
                        Intent intent = new Intent(activity, MainActivity_.class);
                        intent.putExtra("gotoTaobaoYouxuan", "1");

                        if (flashIntenModel != null) {
                            intent.putExtra("isDownLoadFlashPicture", flashIntenModel.isDownLoadFlashPicture());
                            if (flashIntenModel.getResponse() != null) {
                                intent.putExtra("systemBootPage", flashIntenModel.getResponse());
                            }
                        }
                        baseActivity.startActivity(intent);
                    } else {
                        CloseFragmentFromMainActivity();
                        baseActivity.startActivity(new Intent(activity, HomeTaobaoKeActivity_.class));
                    }
                } else if (typeId.equals("16")) {//车主好物
                    Intent intent = new Intent(baseActivity, CategoryAdManageParentActivity_.class);
                    intent.putExtra("category_manager_type", "4");
                    baseActivity.startActivity(intent);
                } else if (typeId.equals("17")) {//救援维保
                    Intent intent = new Intent(baseActivity, CategoryAdManageParentActivity_.class);
                    intent.putExtra("category_manager_type", "5");
                    baseActivity.startActivity(intent);
                } else if (typeId.equals("18")) {//打破底价
                    Intent intent = new Intent(baseActivity, BreakCodePreferentialActivity_.class);
                    baseActivity.startActivity(intent);
                } else if (typeId.equals("19")) {//路安安全
                    Intent intent = new Intent(baseActivity, CategoryAdManageParentActivity_.class);
                    intent.putExtra("category_manager_type", "7");
                    baseActivity.startActivity(intent);
                } else if (typeId.equals("20")) {//大学生工厂
                    Intent intent = new Intent(baseActivity, CategoryAdManageParentActivity_.class);
                    intent.putExtra("category_manager_type", "8");
                    baseActivity.startActivity(intent);
                } else if (typeId.equals("21")) {//知心盲盒
                    Intent intent = new Intent(baseActivity, CategoryAdManageParentActivity_.class);
                    intent.putExtra("category_manager_type", "9");
                    baseActivity.startActivity(intent);
                } else if (typeId.equals("22")) {//大学生创业
                    Intent intent = new Intent(baseActivity, EntrepreneurshipOfCollegeStudentsActivity_.class);
                    baseActivity.startActivity(intent);
                } else if (typeId.equals("23")) {//成为超级会员
                    String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
                    String memberType = UserSpreManager.getInstance().getLoginResponseCache().getType();
                    if (TextUtils.isEmpty(memberId) || "4".equals(memberType)) {
                        Intent intent = new Intent(baseActivity, LoginNewActivity_.class);
                        intent.putExtra("resultLogin", true);
                        activity.startActivity(intent);
                        return;
                    }

                    Intent intent = new Intent(baseActivity, SuperVIPActivity_.class);
                    baseActivity.getActivity().startActivity(intent);
                } else if (typeId.equals("24")) {//淘宝客（待定）

                }
                break;
            case 7:

                // Case 7 opens typeId as a plain web URL without the marketplace check.
                Intent intentH5 = new Intent(baseActivity, WebActivity_.class);
                intentH5.putExtra("ActionbarTitle", "");
                intentH5.putExtra("URL", typeId);
                baseActivity.startActivity(intentH5);
                break;
            case 8:
                Intent aliintent = new Intent(baseActivity, HomeTaobaoListActivity_.class);
                aliintent.putExtra("searchName", typeId);
                baseActivity.startActivity(aliintent);
                break;
            case 9:

                Intent intentBrand = new Intent(baseActivity, NewBrandGroupActivity_.class);
                intentBrand.putExtra("brandTeamTypeId", typeId);
                baseActivity.startActivity(intentBrand);
                break;
            case 10:
                Intent intent = new Intent(baseActivity, MechatActivity_.class);
                intent.putExtra("mchtId", typeId);
                baseActivity.startActivity(intent);
                break;
            case 11:
                // Opens the category screen as an activity with "productTypeId", where resource
                // case 6 hosts the fragment instead.
                Intent intent11 = new Intent(baseActivity, PLActivity_.class);
                intent11.putExtra("productTypeId", typeId);
                baseActivity.startActivity(intent11);
                break;
            case 12://一级分类进入商品商城
                Intent intentClassify = new Intent(baseActivity, HomeTaobaoListActivity_.class);
                // A null or empty typeId becomes "", as in resource case 17.
                if (!TextUtils.isEmpty(typeId)) {
                    intentClassify.putExtra("channelId", typeId);
                } else {
                    intentClassify.putExtra("channelId", "");
                }
                intentClassify.putExtra("type", HomeTaobaokeListPresenterImpl.TYPE_CHANNEL);
                baseActivity.startActivity(intentClassify);
                break;
            case 13://品牌团二级
                Intent intentBrand2 = new Intent(baseActivity, NewBrandGroupSecondLevelActivity_.class);
                intentBrand2.putExtra("productType2Ids", typeId);
                baseActivity.startActivity(intentBrand2);
                break;
            case 14://商品分类二级
                Intent intentPerlityGoods = new Intent(baseActivity, PerlityGoodsSecondClassActivity_.class);
                intentPerlityGoods.putExtra("pelitygoos_productTypeid", typeId);
                baseActivity.startActivity(intentPerlityGoods);
                break;
            case 15://商品分类二级Brand
                Intent intentPerlityGoodsBrand = new Intent(baseActivity, PerlityGoodsSecondClassActivity_.class);
                intentPerlityGoodsBrand.putExtra("pelitygoos_brandid", typeId);
                baseActivity.startActivity(intentPerlityGoodsBrand);
                break;
            case 16://车主好物二级分类 category_manager_type 4 5 7 8 9
                Intent intentCategory = new Intent(baseActivity, CategoryAdManageSecondClassActivity_.class);
                intentCategory.putExtra("category_manager_type", "4");
                intentCategory.putExtra("category_manager_productType2Id", typeId);
                baseActivity.startActivity(intentCategory);
                break;
            case 17://车主好物二级品牌
                Intent intentCategoryBrand = new Intent(baseActivity, CategoryAdManageSecondClassActivity_.class);
                intentCategoryBrand.putExtra("category_manager_type", "4");
                intentCategoryBrand.putExtra("category_manager_brandId", typeId);
                baseActivity.startActivity(intentCategoryBrand);
                break;
            case 18://救援维保二级分类
                Intent intentCategory1 = new Intent(baseActivity, CategoryAdManageSecondClassActivity_.class);
                intentCategory1.putExtra("category_manager_type", "5");
                intentCategory1.putExtra("category_manager_productType2Id", typeId);
                baseActivity.startActivity(intentCategory1);
                break;
            case 19://救援维保二级品牌
                Intent intentCategoryBrand1 = new Intent(baseActivity, CategoryAdManageSecondClassActivity_.class);
                intentCategoryBrand1.putExtra("category_manager_type", "5");
                intentCategoryBrand1.putExtra("category_manager_brandId", typeId);
                baseActivity.startActivity(intentCategoryBrand1);
                break;
            case 20://打破底价Activity_二级分类
                Intent intentPreference = new Intent(baseActivity, BreakCodePrefenceSecondLevelActivity_.class);
                intentPreference.putExtra("productType2Id", typeId);
                baseActivity.startActivity(intentPreference);
                break;
            case 21://打破底价Activity_二级品牌
                Intent intentPreferenceBrand = new Intent(baseActivity, BreakCodePrefenceSecondLevelActivity_.class);
                intentPreferenceBrand.putExtra("brandId", typeId);
                baseActivity.startActivity(intentPreferenceBrand);
                break;
            case 22://「汽车宝典」二级分类
                Intent intentCategoryRoadSafe = new Intent(baseActivity, CategoryAdManageSecondClassActivity_.class);
                intentCategoryRoadSafe.putExtra("category_manager_type", "7");
                intentCategoryRoadSafe.putExtra("category_manager_productType2Id", typeId);
                baseActivity.startActivity(intentCategoryRoadSafe);
                break;
            case 23://「汽车宝典」二级品牌
                Intent intentCategoryBrandRoadSafe = new Intent(baseActivity, CategoryAdManageSecondClassActivity_.class);
                intentCategoryBrandRoadSafe.putExtra("category_manager_type", "7");
                intentCategoryBrandRoadSafe.putExtra("category_manager_brandId", typeId);
                baseActivity.startActivity(intentCategoryBrandRoadSafe);
                break;
            case 24://「大学生优选」二级分类
                Intent intentCategoryCollege = new Intent(baseActivity, CategoryAdManageSecondClassActivity_.class);
                intentCategoryCollege.putExtra("category_manager_type", "8");
                intentCategoryCollege.putExtra("category_manager_productType2Id", typeId);
                baseActivity.startActivity(intentCategoryCollege);
                break;
            case 25://「大学生优选」二级品牌
                Intent intentCategoryCollegeBrand = new Intent(baseActivity, CategoryAdManageSecondClassActivity_.class);
                intentCategoryCollegeBrand.putExtra("category_manager_type", "8");
                intentCategoryCollegeBrand.putExtra("category_manager_brandId", typeId);
                baseActivity.startActivity(intentCategoryCollegeBrand);
                break;
            case 26://「开启你的爱情盲盒」二级分类
                Intent intentCategoryBOX = new Intent(baseActivity, CategoryAdManageSecondClassActivity_.class);
                intentCategoryBOX.putExtra("category_manager_type", "9");
                intentCategoryBOX.putExtra("category_manager_productType2Id", typeId);
                baseActivity.startActivity(intentCategoryBOX);
                break;
            case 27://「开启你的爱情盲盒」二级品牌
                Intent intentCategoryBOXBrand = new Intent(baseActivity, CategoryAdManageSecondClassActivity_.class);
                intentCategoryBOXBrand.putExtra("category_manager_type", "9");
                intentCategoryBOXBrand.putExtra("category_manager_brandId", typeId);
                baseActivity.startActivity(intentCategoryBOXBrand);
                break;
            case 28://进入首页「商品」tab
                // Fragment closing is skipped for splash callers. The splash extras are added
                // whenever flashIntenModel is set, whatever the caller.
                if (!(baseActivity instanceof FlashActivity)) {
                    CloseFragmentFromMainActivity();
                }
                Intent shopInten = new Intent(activity, MainActivity_.class);
                shopInten.putExtra("gotoJumpShopmall", "1");
                shopInten.putExtra("jumpCatalog", typeId);
                if (flashIntenModel != null) {
                    shopInten.putExtra("isDownLoadFlashPicture", flashIntenModel.isDownLoadFlashPicture());
                    if (flashIntenModel.getResponse() != null) {
                        shopInten.putExtra("systemBootPage", flashIntenModel.getResponse());
                    }
                }
                activity.startActivity(shopInten);
                break;
            case 29:
                // isVip requires a non-empty cached member id and a member type that is neither
                // "4" nor "3". The id comes from the login cache and the type from
                // getMemberType(). Anyone else is sent to login.
                boolean isVip = !TextUtils.isEmpty(UserSpreManager.getInstance().getLoginResponseCache().getMemberId())
                        && !"4".equals(UserSpreManager.getInstance().getMemberType())
                        && !"3".equals(UserSpreManager.getInstance().getMemberType());
                if (isVip) {//会员类型
                    // A splash caller without network skips the coupon request and goes straight
                    // to MainActivity_. Otherwise a non-empty typeId requests the coupon, and the
                    // callback then advances a splash caller.
                    if (activity instanceof FlashActivity && !Utils.isNetworkAvailable(activity)) {
                        Intent intent1 = new Intent(baseActivity, MainActivity_.class);
                        if (flashIntenModel != null) {
                            intent1.putExtra("isDownLoadFlashPicture", flashIntenModel.isDownLoadFlashPicture());
                            if (flashIntenModel.getResponse() != null) {
                                intent1.putExtra("systemBootPage", flashIntenModel.getResponse());
                            }
                        }
                        baseActivity.startActivity(intent1);

                    } else {
                        if (!TextUtils.isEmpty(typeId)) {
                            getcouponByid(typeId, activity);
                        } else {
                            // With an empty typeId, MainActivity_ is started only if this repeated
                            // splash-and-offline check passes.
                            if (activity instanceof FlashActivity && !Utils.isNetworkAvailable(activity)) {
                                Intent intent1 = new Intent(baseActivity, MainActivity_.class);
                                if (flashIntenModel != null) {
                                    intent1.putExtra("isDownLoadFlashPicture", flashIntenModel.isDownLoadFlashPicture());
                                    if (flashIntenModel.getResponse() != null) {
                                        intent1.putExtra("systemBootPage", flashIntenModel.getResponse());
                                    }
                                }
                                baseActivity.startActivity(intent1);
                            }
                        }
                    }

                } else {
                    Intent intent2 = new Intent(baseActivity, LoginNewActivity_.class);
                    intent2.putExtra("resultLogin", true);
                    baseActivity.startActivity(intent2);
                    return;
                }

                break;

            default:
                // Uses mActivity, which only intentPages sets, so a router used only for banners
                // shows no toast here.
                if (mActivity != null) {
                    ToastUtil.showToast(mActivity, "对不起，操作此功能需要升级版本");
                }
                break;
        }
    }


    /**
     * 功    能：设置点跳转页的方法
     *
     * @param type 0首页，1分类，2消息，3购物车，4我的
     */
    private void startMainAndSetTabPosition(Activity mActivity, int type) {
        // Sends only the SetTab broadcast and starts no activity. Types 0 to 4 map to the five tab
        // names. Any other value sends the broadcast without a "curturnPage" extra. The mActivity
        // parameter hides the field and serves only as the broadcast context.
        Intent setTab = new Intent("android.intent.action.SetTab");
        switch (type) {
            case 0://首页
                setTab.putExtra("curturnPage", "homefragment");
                break;
            case 1:
                setTab.putExtra("curturnPage", "shopmallfragment");
                break;
            case 2:
                setTab.putExtra("curturnPage", "messagefragment");
                break;
            case 3:
                setTab.putExtra("curturnPage", "shopcarfragment");
                break;
            case 4:
                setTab.putExtra("curturnPage", "minefragment");
                break;
            default:
                break;
        }
        LocalBroadcastManager.getInstance(mActivity).sendBroadcast(setTab);
    }

    /**
     * 领取优惠券
     */
    private void getcouponByid(String couponId, BaseActivity activity) {
        // Wraps the shared callback_getcouponbyid in a subscriber and posts the request. The
        // fourth argument is "7" only when fromType is FROM_HOME_CUSTOM_DIALOG, otherwise "". The
        // callback reads baseActivity and fromType when the reply arrives, so changing them before
        // then changes how the reply is handled.
        Subscriber subscriber = new PostSubscriber<>().getSubscriber(callback_getcouponbyid);
        UserManager.addReceiveCoupon("0", "", couponId,
                FROM_HOME_CUSTOM_DIALOG.equals(fromType) ? "7" : "", subscriber);
    }

    /**
     * One listener per router instance, shared by every coupon request made through it.
     */
    ResponseResultListener callback_getcouponbyid = new ResponseResultListener<ReceiveCouponResponse>() {
        @Override
        public void success(ReceiveCouponResponse model) {
            // The success toast needs both isMark and isCanReceive. Otherwise the server's content
            // text is shown. For example, isMark true with isCanReceive false shows the server
            // text.
            if (model.isMark() && model.isCanReceive()) {
                ToastUtil.showToast("优惠券领取成功");
            } else {
                ToastUtil.showToast(model.getContent());
            }
            // A splash caller moves on to MainActivity_ whatever the receipt outcome, so startup
            // does not stop at the coupon step.
            if (baseActivity != null && baseActivity instanceof FlashActivity) {
                Intent intent = new Intent(baseActivity, MainActivity_.class);
                if (flashIntenModel != null) {
                    intent.putExtra("isDownLoadFlashPicture", flashIntenModel.isDownLoadFlashPicture());
                    if (flashIntenModel.getResponse() != null) {
                        intent.putExtra("systemBootPage", flashIntenModel.getResponse());
                    }
                }
                baseActivity.startActivity(intent);
            }
            // The follow-up dialog appears only for the home custom dialog origin and only with a
            // non-empty coupon list, passing "2" and true.
            if (FROM_HOME_CUSTOM_DIALOG.equals(fromType)) {
                if (model.getCouponList() != null && model.getCouponList().size() > 0) {
                    new HomeCustomCouponDialog(baseActivity, "2", model.getCouponList(), true).show();
                }
            }
        }

        @Override
        public void fialed(String gesError, String showError) {
            // Failure shows no toast here. Only a splash caller acts, moving on to MainActivity_
            // with the splash extras.
            if (baseActivity != null && baseActivity instanceof FlashActivity) {
                Intent intent = new Intent(baseActivity, MainActivity_.class);
                if (flashIntenModel != null) {
                    intent.putExtra("isDownLoadFlashPicture", flashIntenModel.isDownLoadFlashPicture());
                    if (flashIntenModel.getResponse() != null) {
                        intent.putExtra("systemBootPage", flashIntenModel.getResponse());
                    }
                }
                baseActivity.startActivity(intent);
            }
        }
    };

    public void CloseFragmentFromMainActivity() {
        // Asks every fragment in baseActivity's support FragmentManager that is a BaseFragment to
        // finish itself via finishFromMainActiviy. Other fragment types are left alone.
        // baseActivity must have been set by an entry method.
        List<Fragment> listFragment = baseActivity.getSupportFragmentManager().getFragments();
        if (listFragment != null) {
            for (int i = 0; i < listFragment.size(); i++) {
                if (listFragment.get(i) instanceof BaseFragment) {
                    BaseFragment baseFragment = (BaseFragment) listFragment.get(i);
                    baseFragment.finishFromMainActiviy();

                }

            }
        }
    }

    /**
     * 开通超级会员弹窗
     */
    private void showSvipAlertDialog() {
        // Shows the dialog, then sets its text and positive action. The positive button opens
        // SuperVIPActivity_ from baseActivity and dismisses the dialog. No negative action is set
        // here.
        final NotitleAlertDialog myAlertDialog = new NotitleAlertDialog(baseActivity);
        myAlertDialog.show();
        myAlertDialog.setContent("成为SVIP才能领取此优惠券哦");
        myAlertDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(baseActivity, SuperVIPActivity_.class);
                baseActivity.startActivity(intent);
                myAlertDialog.dismiss();
            }
        });
    }
}
