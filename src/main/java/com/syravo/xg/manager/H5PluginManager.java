/*
 * Bridge object whose public methods annotated with @JavascriptInterface let JavaScript in a
 * hosted web page drive the native app: open screens, show fragments or dialogs, switch main tabs,
 * start sharing, claim coupons, resize the web view, or pass data back to a listener. Calls come
 * in on a WebView background thread, so most methods post their work to the host activity with
 * runOnUiThread, and a few start activities or return values directly from that thread. State is
 * shared across all calls: the host activity, an optional view, and up to one listener, each set
 * once by whichever constructor was used. The other listeners stay null, and most listener-driven
 * calls do nothing when theirs is absent. Login-gated entries read the cached login from
 * UserSpreManager and open LoginNewActivity_ instead when no member id is stored. Tab switches
 * work through a local broadcast with action "android.intent.action.SetTab" and a "curturnPage"
 * extra.
 */
package com.syravo.xg.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.smtt.sdk.WebView;
import com.syravo.xg.R;
import com.syravo.xg.activities.AddressManageActivity_;
import com.syravo.xg.activities.BindPhoneActivity_;
import com.syravo.xg.activities.BreakCodePrefenceSecondLevelActivity_;
import com.syravo.xg.activities.BreakCodePreferentialActivity_;
import com.syravo.xg.activities.CategoryAdManageParentActivity_;
import com.syravo.xg.activities.CategoryAdManageSecondClassActivity_;
import com.syravo.xg.activities.CouponActivity_;
import com.syravo.xg.activities.CouponRedemptionCentre.CouponRedemptionCentreActivity_;
import com.syravo.xg.activities.DailyActivity;
import com.syravo.xg.activities.DailyActivity_;
import com.syravo.xg.activities.FeedbackActivity_;
import com.syravo.xg.activities.HomeTaobaoListActivity_;
import com.syravo.xg.activities.IntegralMallActivity_;
import com.syravo.xg.activities.LoginNewActivity_;
import com.syravo.xg.activities.MainActivity_;
import com.syravo.xg.activities.MechatActivity_;
import com.syravo.xg.activities.MineIntegralActivity_;
import com.syravo.xg.activities.MyOrderActivity_;
import com.syravo.xg.activities.NewBrandGroupActivity_;
import com.syravo.xg.activities.NewBrandGroupSecondLevelActivity_;
import com.syravo.xg.activities.NewUserSeckillActivity_;
import com.syravo.xg.activities.NewUserShareActivity_;
import com.syravo.xg.activities.PLActivity_;
import com.syravo.xg.activities.PerlityGoodsActivity_;
import com.syravo.xg.activities.PerlityGoodsSecondClassActivity_;
import com.syravo.xg.activities.PersonalSettingActivity_;
import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.activities.RemindSaleActivity_;
import com.syravo.xg.activities.ShoppingcarActivity_;
import com.syravo.xg.activities.SingleExplosionNewActivity_;
import com.syravo.xg.activities.SuperVIPActivity_;
import com.syravo.xg.activities.TrailerItemNewActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.activities.faultCodeClear.FaultCode2ClearanceActivity_;
import com.syravo.xg.activities.memberShareProfit.NewStarActivity_;
import com.syravo.xg.activities.memberShareProfit.TaskProgressActivity_;
import com.syravo.xg.activities.videoarea.VideAreaActivity_;
import com.syravo.xg.activities.videoarea.VideoPlayActivity_;
import com.syravo.xg.fragments.SeckillFragmentNew_;
import com.syravo.xg.fragments.ShoppingMallFragment;
import com.syravo.xg.fragments.ShoppingMallFragment_;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.NeedSlidingAroundListener;
import com.syravo.xg.interfaces.ProductGroupListerner;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.interfaces.WebListener;
import com.syravo.xg.interfaces.WebviewInterfaceLister;
import com.syravo.xg.manager.interactive.InteractiveWithHtmlFactory;
import com.syravo.xg.manager.interactive.base.InteractiveProduct;
import com.syravo.xg.models.H5InteractiveResponse;
import com.syravo.xg.models.H5ParamsModel;
import com.syravo.xg.models.ShareParameModel;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.responses.ReceiveCouponResponse;
import com.syravo.xg.presenterimpl.HomeTaobaokeListPresenterImpl;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.CallAlertDialog;
import com.syravo.xg.views.widget.dialog.NotitleAlertDialog;

import java.util.List;

public class H5PluginManager {
    /**
     * Host activity. It is the Context for every Intent and dialog, the target of runOnUiThread,
     * and the receiver of showFragment, showToast and finish. Only CloseFragmentFromMainActivity
     * and resize check it for null.
     */
    private BaseActivity activity;
    /**
     * Optional view, set only by the two three-argument constructors. It is read by
     * needSlidingAround, hideH5 and resize, and resize ignores it unless it is one of the two
     * WebView types.
     */
    private View webview;
    /**
     * Set only by the second and third constructors. It receives the page's height, the
     * bottom-height reset and touch-interception requests.
     */
    private WebviewInterfaceLister faultCodeListener;
    /**
     * Set only by the WebListener constructor. Sharing, customer service, payment, cash binding,
     * parameter and page-type reports go through it, and most of those calls skip it when it is
     * null.
     */
    private WebListener webListener;
    /**
     * Set only by the ProductGroupListerner constructor; intentpageTop is the only reader.
     */
    private ProductGroupListerner productGroupListerner;
    /**
     * Set only by the constructor that takes a NeedSlidingAroundListener; needSlidingAround and
     * hideH5 use it.
     */
    private NeedSlidingAroundListener needSlidingAroundListener;

    /**
     * Leaves the view and every listener null, so only calls that need nothing but the activity
     * have any effect.
     */
    public H5PluginManager(BaseActivity activity) {
        this.activity = activity;
    }

    public H5PluginManager(BaseActivity activity, WebviewInterfaceLister faultCodeListener) {
        this.activity = activity;
        this.faultCodeListener = faultCodeListener;
    }

    /**
     * This constructor and the next one differ only in the type of the second parameter, so
     * passing a literal null there needs a cast to pick one.
     */
    public H5PluginManager(BaseActivity activity, WebviewInterfaceLister faultCodeListener, View webview) {
        this.activity = activity;
        this.faultCodeListener = faultCodeListener;
        this.webview = webview;
    }

    public H5PluginManager(BaseActivity activity, NeedSlidingAroundListener needSlidingAroundListener, View webview) {
        this.activity = activity;
        this.needSlidingAroundListener = needSlidingAroundListener;
        this.webview = webview;

    }

    /**
     * This constructor, the previous two-argument one and the next one differ only by listener
     * type, so a null second argument has to be cast.
     */
    public H5PluginManager(BaseActivity activity, WebListener webListener) {
        this.activity = activity;
        this.webListener = webListener;
    }

    public H5PluginManager(BaseActivity activity, ProductGroupListerner productGroupListerner) {
        this.activity = activity;
        this.productGroupListerner = productGroupListerner;
    }


    /**
     * Only writes a fixed entry through LogUtil.E; the argument does not reach the log or the
     * screen.
     */
    @JavascriptInterface
    public void showToast(String toast) {
        LogUtil.E("H5PluginManager", "js交互");
    }

    /**
     * Clears the login-connect flag before the login screen opens. It starts directly from the
     * bridge thread, without posting, and uses request code 10001, which the host activity's
     * onActivityResult receives.
     */
    @JavascriptInterface
    public void login(String json) {
        UserSpreManager.getInstance().setLoginConnect(false);
        Intent intent = new Intent(activity, LoginNewActivity_.class);
        intent.putExtra("fromActivity", "WebActivity");
        activity.startActivityForResult(intent, 10001);
    }

    @JavascriptInterface
    public void intentTrailer(String data, String activityId) {/*预告*/

        // Only activityId reaches the trailer screen; data is not read.
        activity.runOnUiThread(() -> {
            Intent intent = new Intent(activity, TrailerItemNewActivity_.class);
            intent.putExtra("activityId", activityId);
            activity.startActivity(intent);
        });

    }


    @JavascriptInterface
    public void intentProductDetail(String propValId, String activityAreaId) {/*商品*/
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both ids go into extras unchanged, null included.
                Intent intent5 = new Intent(activity, ProductDetailActivity_.class);
                intent5.putExtra("propValId", propValId);
                intent5.putExtra("activityAreaId", activityAreaId);
                activity.startActivity(intent5);
            }
        });
    }

    @JavascriptInterface
    public void intentShoppingcard() {/*购物车*/
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null or empty member id from the cached login response counts as logged out.
                // In that case the login screen opens with resultLogin true instead of the cart.
                String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();//登陆之后获取到
                if (TextUtils.isEmpty(memberId)) {
                    Intent intent_login = new Intent(activity, LoginNewActivity_.class);
                    intent_login.putExtra("resultLogin", true);
                    activity.startActivity(intent_login);
                } else {
                    Intent intent = new Intent(activity, ShoppingcarActivity_.class);
                    intent.putExtra("nothome", true);
                    activity.startActivity(intent);

                }
            }
        });

    }

    @JavascriptInterface
    public void intentNewUserShare() {//发现更多好券分享页面

        // Starts straight from the bridge thread instead of posting to the UI thread.
        Intent intent_login = new Intent(activity, NewUserShareActivity_.class);
        activity.startActivity(intent_login);
    }

    /**
     * 单品爆款
     */
    @JavascriptInterface
    public void intentSingleExplo() {/*单品爆款*/
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, SingleExplosionNewActivity_.class);
                activity.startActivity(intent);
            }
        });

    }


    /**
     * 爆品秒杀
     */
    @JavascriptInterface
    public void intentSeckill() {/*爆品秒杀*/
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The seckill page is shown as a fragment inside the host through showFragment,
                // not as a new activity.
                activity.showFragment(SeckillFragmentNew_.builder().build());

            }
        });
    }

    /**
     * 新手专享秒杀
     */
    @JavascriptInterface
    public void intentNewUserSeckill() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent_local5 = new Intent(activity, NewUserSeckillActivity_.class);
                activity.startActivity(intent_local5);

            }
        });
    }


    /**
     * 积分商城
     */
    @JavascriptInterface
    public void intentIntegralMall() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, IntegralMallActivity_.class);
                activity.startActivity(intent);

            }
        });
    }

    /**
     * 我的积分
     */
    @JavascriptInterface
    public void intentIntegral() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Intent intent = new Intent(activity, MineIntegralActivity_.class);
                activity.startActivity(intent);

            }
        });
    }

    /**
     * 退出首页H5界面
     */
    @JavascriptInterface
    public void finishWebActivity() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // MainActivity_ is started first. Then the broadcast, which only reaches receivers
                // registered with this process's LocalBroadcastManager, selects the home tab, and
                // the web host finishes last.
                Intent intent0 = new Intent(activity, MainActivity_.class);
                activity.startActivity(intent0);
                Intent intent = new Intent("android.intent.action.SetTab");
                intent.putExtra("curturnPage", "homefragment");
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                activity.finish();               //返回到首页
            }
        });
    }

    @JavascriptInterface
    public void intentFaultCode2() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, FaultCode2ClearanceActivity_.class);
                activity.startActivity(intent);

            }
        });
    }

    /**
     * 品类
     *
     * @param title
     * @param adCatalog
     * @param categoryId
     */
    @JavascriptInterface
    public void intentCatalog(String title, String adCatalog, String categoryId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, PLActivity_.class);
                intent.putExtra("tabTitle", title);
                intent.putExtra("adCatalog", adCatalog);
                intent.putExtra("categoryId", categoryId);
                activity.startActivity(intent);
            }
        });
    }

    @JavascriptInterface
    public void intentBindphone() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, BindPhoneActivity_.class);
                intent.putExtra("visitor", true);
                intent.putExtra("hindeRegist", true);
                activity.startActivity(intent);
            }
        });

    }


    /**
     * 个人资料
     */
    @JavascriptInterface
    public void intentPersonMessage() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, PersonalSettingActivity_.class);
                activity.startActivity(intent);
            }
        });

    }

    @JavascriptInterface
    public void intentMine() {
        // The Handler binds to the Looper of the calling thread, and the run happens 100 ms later.
        // The steps match finishWebActivity but select "minefragment".
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent0 = new Intent(activity, MainActivity_.class);
                activity.startActivity(intent0);
                Intent intent = new Intent("android.intent.action.SetTab");
                intent.putExtra("curturnPage", "minefragment");
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                activity.finish();
            }
        }, 100);

    }

    @JavascriptInterface
    public void intentShoppingMall(String productTypeOne, String productTypeTwo, String titleName) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Arguments are set before showFragment, so the fragment finds them when it is
                // created. fromHomePage is always false on this path.
                ShoppingMallFragment shoppingMallFragment = ShoppingMallFragment_.builder().build();
                Bundle bundle = new Bundle();
                bundle.putString("productTypeOne", productTypeOne);
                bundle.putString("productTypeTwo", productTypeTwo);
                bundle.putBoolean("fromHomePage", false);
                bundle.putString("titleName", titleName);
                shoppingMallFragment.setArguments(bundle);
                activity.showFragment(shoppingMallFragment);
            }
        });

    }

    @JavascriptInterface
    public void intentShopping(String mchtId) {/*店铺*/
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, MechatActivity_.class);
                intent.putExtra("mchtId", mchtId);
                activity.startActivity(intent);

            }
        });
    }

    @JavascriptInterface
    public void intentMyorder() {//我的订单
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Opens the orders page at page 0 and then finishes the web host activity.
                Intent intent = new Intent(activity, MyOrderActivity_.class);
                intent.putExtra("curturnPage", 0);
                activity.startActivity(intent);
                activity.finish();
            }
        });
    }

    @JavascriptInterface
    public void intentCoupon() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, CouponActivity_.class);
                activity.startActivity(intent);

            }
        });
    }

    @JavascriptInterface
    public void intentRemind() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, RemindSaleActivity_.class);
                activity.startActivity(intent);

            }
        });
    }

    @JavascriptInterface
    public void intentAddressManager() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, AddressManageActivity_.class);
                activity.startActivity(intent);
            }
        });
    }

    @JavascriptInterface
    public void intentFeedback() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, FeedbackActivity_.class);
                activity.startActivity(intent);
            }
        });
    }

    @JavascriptInterface
    public void intentShare(String title, String url, String content,
                            String comment, String pictureUrl, boolean customShare) {//分享
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Routing. With no WebListener, Tool.showShare is always used. With one,
                // customShare true sends the share to webListener.shareSdk and false uses
                // Tool.showShare. For example, a listener plus customShare false still gives
                // Tool.showShare.
                if (webListener == null) Tool.showShare(activity, title, url, content, comment, pictureUrl);
                else {
                    if (customShare) webListener.shareSdk(title, url, content, comment, pictureUrl);
                    else Tool.showShare(activity, title, url, content, comment, pictureUrl);
                }

            }
        });
    }

    @JavascriptInterface
    public void intentShareSp1(String shareParemeId) {//分享
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The argument is parsed as JSON into ShareParameModel. A null parse result skips
                // sharing entirely.
                ShareParameModel model = Tool.parseJsonWithGson(shareParemeId, ShareParameModel.class);
                // By Java's rules the else below pairs with the inner if, so it runs when the
                // model exists and a WebListener is set, passing the whole model.
                if (model != null)
                    if (webListener == null)
                        Tool.showShare(activity, model.getTitle(), model.getUrl(), model.getContent(), model.getComment(), model.getPictureUrl());
                    else webListener.shareSdk(model);

            }
        });

    }


    @JavascriptInterface
    public void interactiveWithApp(String result) {
        activity.runOnUiThread(() -> {
            // The JSON is parsed into H5InteractiveResponse, and InteractiveWithHtmlFactory picks
            // an InteractiveProduct for it. When no product comes back, nothing happens.
            H5InteractiveResponse response = Tool.parseJsonWithGson(result, H5InteractiveResponse.class);
            InteractiveProduct product = new InteractiveWithHtmlFactory().factory(response);
            if (product == null) return;
            // Products are initialised with the WebListener when one exists, otherwise with just
            // the activity, before startProduct runs.
            if (webListener != null) product.initProduct(activity, webListener);
            else product.initProduct(activity);
            // The response's link value is passed through Tool.getGson before it is handed to the
            // product.
            product.startProduct(Tool.getGson(response.getLinkValue()));
        });
    }


    /**
     * 获取webview原始高度
     *
     * @param webviewHeight
     */
    @JavascriptInterface
    public void getWebviewHeight(float webviewHeight) {
        activity.runOnUiThread(() -> {
            // The height goes through unchanged as a float, and only when faultCodeListener was
            // supplied.
            if (faultCodeListener != null) faultCodeListener.scrollY(webviewHeight);
        });
    }

    /**
     * 通过传参赋值进行WebView刷新
     */
    @JavascriptInterface
    public void refreshHomeWebview() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Sends a bottom height of 0 to faultCodeListener; without that listener the call
                // does nothing.
                if (faultCodeListener != null) faultCodeListener.setBottomHeight(0);
            }
        });
    }


    @JavascriptInterface
    public void callPhone(String phone) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // tell stays "" when the page passes null or an empty string.
                String tell = "";
                if (!TextUtils.isEmpty(phone))
                    tell = phone;
                final CallAlertDialog myAlertDialog = new CallAlertDialog(activity, true);
                myAlertDialog.show();
                myAlertDialog.setTitle("是否拨打");

                myAlertDialog.setRightText("拨打");
                myAlertDialog.setLeftColor(R.color.color_333333);
                myAlertDialog.setRightColor(R.color.color_333333);
                // The stored customer service number takes priority, and the page's number is only
                // shown when it is null. The dial action below uses the shown number.
                final String number = UserSpreManager.getInstance().getCustomerServiceMobile() != null ? UserSpreManager.getInstance().getCustomerServiceMobile() : tell;
                myAlertDialog.setContent(number);
                // The service work time appears as sub-content, or "" when none is stored.
                myAlertDialog.setSubContent(UserSpreManager.getInstance().getCustomerServiceWorkTime() != null ? UserSpreManager.getInstance().getCustomerServiceWorkTime() : "");
                myAlertDialog.setOnPositiveListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Dials exactly the number shown in the dialog content, then dismisses the
                        // dialog.
                        Tool.intentPhone(activity, number);
                        myAlertDialog.dismiss();
                    }
                });
            }
        });
    }


    //调用客服

    /**
     * @param type
     * @param id
     * @param status 客服软件类型
     */
    @JavascriptInterface
    public void callServer(String type, String id, String status) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The three strings are forwarded as given; without a WebListener the call does
                // nothing.
                if (null != webListener)
                    webListener.callServer(type, id, status);

            }
        });
    }

    @JavascriptInterface
    public void intentpageTop() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Scroll-to-top reaches productGroupListerner only; other constructors make this
                // call do nothing.
                if (productGroupListerner != null) {

                    productGroupListerner.gotoTop();
                }
            }
        });
    }

    @JavascriptInterface
    public void intentNewShopmallPage(String channelId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Fragments are asked to leave their editing state before MainActivity_ is started
                // with gotoJumpShopmall "1" and the channel id as jumpCatalog.
                CloseFragmentFromMainActivity();
                Intent intent = new Intent(activity, MainActivity_.class);
                intent.putExtra("gotoJumpShopmall", "1");
                intent.putExtra("jumpCatalog", channelId);
                activity.startActivity(intent);

            }
        });
    }


    /**
     * 侧滑监听
     * @param needSlidingAround
     */
    @JavascriptInterface
    public void needSlidingAround(String needSlidingAround) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The two listeners are checked separately, so both are notified if both are set.
                // Each gets the stored view, which is null unless a three-argument constructor
                // supplied it.
                if (faultCodeListener != null) {
                    faultCodeListener.requestDisallowInterceptTouch(needSlidingAround, webview);
                }
                if (needSlidingAroundListener != null) {
                    needSlidingAroundListener.needSlidingAroundListener(needSlidingAround, webview);
                }
            }
        });
    }

    /**
     * h5获取签到时间，用以更新签到状态
     * @param date
     */
    @JavascriptInterface
    public void getSignDate(long date) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stores the sign-in timestamp from the page as given, with no conversion.
                UserSpreManager.getInstance().setSignTime(date);
            }
        });
    }

    /**
     * 跳转支付
     *
     * @param orderId
     */
    @JavascriptInterface
    public void switchPayorder(String orderId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Forwards the order id to the WebListener, which handles the payment screen.
                webListener.switchPayorder(orderId);
            }
        });
    }

    /**
     * 跳转优选列表
     */
    @JavascriptInterface
    public void goToWeiTaoList(String searchName) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, HomeTaobaoListActivity_.class);
                // The searchName extra is always present, and is "" when the page passes null or
                // an empty string.
                if (!TextUtils.isEmpty(searchName)) {
                    intent.putExtra("searchName", searchName);
                } else {
                    intent.putExtra("searchName", "");
                }
                activity.startActivity(intent);
            }
        });
    }

    /**
     * 品牌团
     */
    @JavascriptInterface
    public void brandGroup() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, NewBrandGroupActivity_.class);
                activity.startActivity(intent);
            }
        });
    }


    /**
     * 头部tips H5回调
     *
     * @param tips
     */
    @JavascriptInterface
    public void appDelayTip(String tips) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the page's tip text through the host activity's showToast.
                activity.showToast(tips);
            }
        });
    }

    /**
     * 隐藏H5页面
     */
    @JavascriptInterface
    public void hideH5(String hide) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hiding happens later on the UI thread, while the log call below runs at once on
                // the bridge thread, so the log entry can come first.
                if (needSlidingAroundListener != null) {
                    needSlidingAroundListener.hideWebview(webview);
                }
            }
        });
        LogUtil.E("web报错", "web报错" + hide);
    }

    /**
     * 提现绑定回调，仅处理类型1和2
     */
    @JavascriptInterface
    public void appBindDrawCash(String cashType) {
        LogUtil.E("未绑定类型", "未绑定类型" + cashType);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the exact strings "1" and "2" are forwarded. Any other value, including
                // null, is only logged; for example "3" reaches no listener.
                if ("1".equals(cashType)) {
                    if (webListener != null) {
                        webListener.appBindDrawCash(cashType);
                    }
                } else if ("2".equals(cashType)) {
                    if (webListener != null) {
                        webListener.appBindDrawCash(cashType);
                    }
                }

            }
        });
    }


    /**
     * 跳转抛货商品页
     */
    @JavascriptInterface
    public void haveGoods() {
        Intent intent = new Intent(activity, PerlityGoodsActivity_.class);
        activity.startActivity(intent);
    }

    /***
     * 跳转SVIP
     */
    @JavascriptInterface
    public void intentSvip() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The gate needs a non-empty member id and a type other than "4". For example, id
                // "100" with type "4" opens the login screen, while type "1" opens the SVIP screen
                // through the Activity returned by getActivity().
                String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
                String memberType = UserSpreManager.getInstance().getLoginResponseCache().getType();
                if (!TextUtils.isEmpty(memberId) && !"4".equals(memberType)) {
                    Intent intent = new Intent(activity, SuperVIPActivity_.class);
                    activity.getActivity().startActivity(intent);
                } else {
                    //提示用户登录
                    Intent intent_login = new Intent(activity, LoginNewActivity_.class);
                    intent_login.putExtra("resultLogin", true);
                    activity.startActivity(intent_login);

                }
            }
        });
    }

    @JavascriptInterface
    public void everydayShop() {
        // Starts directly from the bridge thread, choosing the shops variant through
        // DailyActivity.DAILY_TYPE.
        Intent intent = new Intent(activity, DailyActivity_.class);
        intent.putExtra(DailyActivity.DAILY_TYPE, DailyActivity.TYPE_SHOPS);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void showHtmlMessage(String msg) {//显示提示信息
        // Only logs the message; nothing is shown to the user.
        LogUtil.I("showHtmlMessage", msg);
    }

    @JavascriptInterface
    public void openNovaPlanResult(boolean isSucess, String msg) {//开通诺瓦计划结果
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty message skips the toast, but the success flag is always forwarded to
                // the WebListener.
                if (!TextUtils.isEmpty(msg))
                    ToastUtil.showToast(activity, "" + msg);
                webListener.openNovaPlanResult(isSucess);
            }
        });
    }

    @JavascriptInterface
    public void renewalTaskProgress() {//续费会员任务列表
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Opens the task progress screen with no extras.
                Intent intent = new Intent(activity, TaskProgressActivity_.class);
                activity.startActivity(intent);
            }
        });
    }

    @JavascriptInterface
    public void novaPlanHome() {//跳转发展明星
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the same login and type "4" gate as intentSvip, but opens NewStarActivity_
                // when it passes.
                String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
                String memberType = UserSpreManager.getInstance().getLoginResponseCache().getType();
                if (!TextUtils.isEmpty(memberId) && !"4".equals(memberType)) {
                    Intent intent = new Intent(activity, NewStarActivity_.class);
                    activity.startActivity(intent);
                } else {
                    //提示用户登录
                    Intent intent_login = new Intent(activity, LoginNewActivity_.class);
                    intent_login.putExtra("resultLogin", true);
                    activity.startActivity(intent_login);

                }
            }
        });
    }

    /*****
     * WebView的图片点击放大关掉（点击触发这个js事件）
     ******/
    public static void addImageClickListner(WebView webview) {
        // Returns at once unless Tool's device check passes. This method is static and not
        // annotated, so page script cannot call it; native code must pass in the WebView.
        if (!Tool.isHuaWeiMate9()) return;

        if (webview!=null) {
            // The injected script cancels the default click action only for img elements present
            // in the DOM when it runs. Images added later are not covered unless it is called
            // again.
            webview.loadUrl("javascript:(function(){"
                    + "var objs = document.getElementsByTagName(\"img\"); "
                    + "for(var i=0;i<objs.length;i++)  " + "{"
                    + "objs[i].addEventListener('click',function(e){e.preventDefault();});"
                    + "}" + "})()");
        }
    }


    /**
     * app绑定手机号
     */
    @JavascriptInterface
    public void appBindPhone() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same screen and extras as intentBindphone.
                Intent intent = new Intent(activity, BindPhoneActivity_.class);
                intent.putExtra("visitor", true);
                intent.putExtra("hindeRegist", true);
                activity.startActivity(intent);
            }
        });

    }


    /**
     * 品牌团分类跳转
     *
     * @param brandTeamTypeId
     */
    @JavascriptInterface
    public void newBrandGroup(String brandTeamTypeId) {

        // Empty or null ids return before anything is posted to the UI thread.
        if (TextUtils.isEmpty(brandTeamTypeId)) return;
        activity.runOnUiThread(() -> {
            Intent intent = new Intent(activity, NewBrandGroupActivity_.class);
            intent.putExtra("brandTeamTypeId", brandTeamTypeId);
            activity.startActivity(intent);
        });

    }

    @JavascriptInterface
    public void taobaoyouxuan() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Index 2 maps to "messagefragment". No activity is started here, so the tab
                // changes only if a registered receiver handles the broadcast.
                CloseFragmentFromMainActivity();
                startMainAndSetTabPosition(activity, 2);
            }
        });
    }

    /**
     * h5调用app，打开通知设置
     */
    @JavascriptInterface
    public void checkInReminderSwitch() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The page reload is requested before leaving for the settings screen.
                if (webListener != null) {
                    webListener.reload();
                }
                try {
                    // The extras include the platform's app-package key and an app_package/app_uid
                    // pair, so the intent carries the package under each of these keys.
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                    intent.putExtra("android.intent.extra.CHANNEL_ID", activity.getApplicationInfo().uid);
                    intent.putExtra("app_package", activity.getPackageName());
                    intent.putExtra("app_uid", activity.getApplicationInfo().uid);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                }
            }
        });
    }

    /**
     * h5调用app，是否有通知权限
     */
    @JavascriptInterface
    public boolean checkInReminderCallback() {
        // Runs on the bridge thread and hands its boolean straight back to the JavaScript caller,
        // with no UI-thread post.
        return NotificationManagerCompat.from(activity).areNotificationsEnabled();
    }

    @JavascriptInterface
    public void taobaoyouxuanpingdao(String channelId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, HomeTaobaoListActivity_.class);
                // The channelId extra is always present, and is "" when the page passes null or an
                // empty string.
                if (!TextUtils.isEmpty(channelId)) {
                    intent.putExtra("channelId", channelId);
                } else {
                    intent.putExtra("channelId", "");
                }
                // The type extra tells the list screen to load by channel rather than by search.
                intent.putExtra("type", HomeTaobaokeListPresenterImpl.TYPE_CHANNEL);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Maps a tab index to a curturnPage value; for example 3 gives "shopcarfragment". Any other
     * index sends the broadcast without that extra. The context is used only to reach
     * LocalBroadcastManager.
     */
    private void startMainAndSetTabPosition(final Activity mContext, int index) {
        Intent LocalIntent = new Intent("android.intent.action.SetTab");
        switch (index) {
            case 0:
                LocalIntent.putExtra("curturnPage", "homefragment");
                break;
            case 1:
                LocalIntent.putExtra("curturnPage", "shopmallfragment");
                break;
            case 2:
                LocalIntent.putExtra("curturnPage", "messagefragment");
                break;
            case 3:
                LocalIntent.putExtra("curturnPage", "shopcarfragment");
                break;
            case 4:
                LocalIntent.putExtra("curturnPage", "minefragment");
                break;
            default:
                break;
        }
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(LocalIntent);
    }

    @JavascriptInterface
    public void getH5Params(String jsonParam) {
        // Runs on the bridge thread. Without a WebListener, or when the JSON does not parse,
        // nothing is forwarded.
        if (webListener == null) return;
        H5ParamsModel h5ParamsModel = Tool.parseJsonWithGson(jsonParam, H5ParamsModel.class);
        if (h5ParamsModel != null) {
            if (webListener != null) {
                // Passes the five source fields from the parsed model in order: page type, pv id,
                // column id, device number, column type.
                webListener.getFromPageTypeAndFromPvId(h5ParamsModel.getFromPageType(), h5ParamsModel.getFromPvId(), h5ParamsModel.getFromColumnId(), h5ParamsModel.getFromDeviceNumber(), h5ParamsModel.getFromColumnType());
            }
        }
    }

    //*************优选专区点击回调************//

    @JavascriptInterface
    public void chaoLiuList(String brandId,String columnType) {
        // An empty brand id stops here. Column type "25" opens the BreakCode second-level page and
        // "19" the PerlityGoods second-class page. Any other type opens the category page with a
        // manager type mapped below.
        if (TextUtils.isEmpty(brandId)) return;
        if ("25".equals(columnType)){
            Intent intent = new Intent(activity, BreakCodePrefenceSecondLevelActivity_.class);  //这里是进入二级页面
            intent.putExtra("brandId",brandId);
            activity.startActivity(intent);
        }else if ("19".equals(columnType)){
            Intent intent = new Intent(activity, PerlityGoodsSecondClassActivity_.class);//这个是进入抛货商品二级页面
            intent.putExtra("pelitygoos_brandid",brandId);
            activity.startActivity(intent);
        }else{
            // Example: column type "27" gives manager type "7". An unlisted or null type leaves
            // "".
            String managerType = "";
            if ("21".equals(columnType)){
                managerType = "4";
            }else if ("23".equals(columnType)){
                managerType = "5";
            }else if ("27".equals(columnType)){
                managerType = "7";
            }else if ("29".equals(columnType)){
                managerType = "8";
            }else if ("31".equals(columnType)){
                managerType = "9";
            }
            Intent intent = new Intent(activity, CategoryAdManageSecondClassActivity_.class);
            intent.putExtra("category_manager_type", managerType);
            intent.putExtra("category_manager_brandId", brandId);
            activity.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void chaoLiuSecond(String productType2Id,String columnType) {
        // Same routing as chaoLiuList but keyed on product type ids, using column types "24" and
        // "18" for the two special pages.
        if (TextUtils.isEmpty(productType2Id)) return;
        if ("24".equals(columnType)){//进入二级页面
            Intent intent = new Intent(activity, BreakCodePrefenceSecondLevelActivity_.class);
            intent.putExtra("productType2Id",productType2Id);
            activity.startActivity(intent);
        }else if("18".equals(columnType)){//进入抛货商品二级页面
            Intent intent = new Intent(activity, PerlityGoodsSecondClassActivity_.class);
            intent.putExtra("pelitygoos_productTypeid",productType2Id);
            activity.startActivity(intent);
        }else{
            // Example: column type "26" gives manager type "7". Unlisted values and null leave "".
            String managerType = "";
            if ("20".equals(columnType)){
                managerType = "4";
            }else if ("22".equals(columnType)){
                managerType = "5";
            }else if ("26".equals(columnType)){
                managerType = "7";
            }else if ("28".equals(columnType)){
                managerType = "8";
            }else if ("30".equals(columnType)){
                managerType = "9";
            }
            Intent intent = new Intent(activity, CategoryAdManageSecondClassActivity_.class);
            intent.putExtra("category_manager_type",managerType);
            intent.putExtra("category_manager_productType2Id",productType2Id);
            activity.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void chaoLiuDuanma(String slogan) {
        // Opens the BreakCode page with no extras; the slogan is not read.
        Intent intent=new Intent(activity,BreakCodePreferentialActivity_.class);
        activity.startActivity(intent);
    }

    /**
     * 按栏目类型进入分类管理页
     * @param columnType
     */
    @JavascriptInterface
    public void chaoLiuColumn(String columnType) {
        // This mapping uses a different set of column codes from chaoLiuList and chaoLiuSecond.
        // For example "18" gives "7" here, while in chaoLiuSecond it opens the PerlityGoods page.
        // Unlisted values still open the parent page, with "".
        String managerType = "";
        if ("15".equals(columnType)){
            managerType = "4";
        }else if ("16".equals(columnType)){
            managerType = "5";
        }else if ("18".equals(columnType)){
            managerType = "7";
        }else if ("19".equals(columnType)){
            managerType = "8";
        }else if ("20".equals(columnType)){
            managerType = "9";
        }
        Intent intent = new Intent(activity, CategoryAdManageParentActivity_.class);
        intent.putExtra("category_manager_type",managerType);
        activity.startActivity(intent);
    }

    /**
     * 领取新版优惠券
     * @param couponId
     */
    @JavascriptInterface
    public void getCounpons(String couponId){
        // An empty coupon id returns before the login check, so it never leads to the login
        // screen.
        if (TextUtils.isEmpty(couponId))return;

        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();//登陆之后获取到
        String memberType = UserSpreManager.getInstance().getMemberType();
        // The member type comes from getMemberType, not from the cached login response as in
        // intentSvip. Types "3" and "4" are sent to login just like a missing member id.
        if (!TextUtils.isEmpty(memberId)&& !"4".equals(memberType) && !"3".equals(memberType)) {
            getcouponByid(couponId);//领取新的优惠券
        } else {
            Intent intent_login = new Intent(activity, LoginNewActivity_.class);
            intent_login.putExtra("resultLogin", true);
            activity.startActivity(intent_login);
        }
    }

    /**
     * 领取新优惠券接口
     * @param couponId
     */
    private void getcouponByid(String couponId) {
        // Fixed arguments "0" and "" surround the coupon id. The outcome arrives asynchronously in
        // callback_getcouponbyid.
        UserManager.addReceiveCoupon("0", "", couponId, "", new PostSubscriber<>().getSubscriber(callback_getcouponbyid));
    }


    /**
     * Result handler for the coupon request. It has package visibility and is declared with the
     * raw ResponseResultListener type.
     */
    ResponseResultListener callback_getcouponbyid = new ResponseResultListener<ReceiveCouponResponse>() {

        @Override
        public void success(ReceiveCouponResponse receiveCouponResponse) {
            // Success is only reported when the response has both isMark and isCanReceive.
            // Otherwise the server's content text is shown as the toast.
            if (receiveCouponResponse.isMark() && receiveCouponResponse.isCanReceive()) {
                ToastUtil.showToast("优惠券领取成功");
            } else {
                ToastUtil.showToast(receiveCouponResponse.getContent());
            }
        }

        // Failures are swallowed, so the user sees no message when the request fails.
        @Override
        public void fialed(String resultCode, String message) {
        }
    };

    /**
     * 仅svip可见的优惠券提示
     */
    private void showSvipAlertDialog() {
        // The dialog is shown first and its text set afterwards. Its positive button opens the
        // SVIP screen and then dismisses the dialog.
        NotitleAlertDialog myAlertDialog = new NotitleAlertDialog(activity);
        myAlertDialog.show();
        myAlertDialog.setContent("成为SVIP才能领取此优惠券哦");
        myAlertDialog.setOnPositiveListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(android.view.View arg0) {
                Intent intent=new Intent(activity, SuperVIPActivity_.class);
                activity.startActivity(intent);
                myAlertDialog.dismiss();
            }
        });
    }


    //关闭fragment编辑状态
    public void CloseFragmentFromMainActivity() {
        // Returns quietly on a missing activity, fragment manager or fragment list.
        if (activity == null) return;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) return;
        List<Fragment> mFragments = fragmentManager.getFragments();
        if (mFragments != null)
            for (int i = 0; i < mFragments.size(); i++) {
                // Only fragments extending BaseFragment are told to finish; all other fragments
                // are skipped.
                if (mFragments.get(i) instanceof BaseFragment){
                    ((BaseFragment)mFragments.get(i)).finishFromMainActiviy();
                }
            }
    }

    /**
     * 自适应高度
     * @param h
     */
    @JavascriptInterface
    public void resize(final float h) {
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Resizing only applies to a stored view that is either the platform WebView or
                // the imported SDK WebView.
                if (webview == null) return;
                if (!(webview instanceof android.webkit.WebView) && !(webview instanceof WebView))
                    return;
                // The page height is treated as dp and converted with the display density. For
                // example h 300 at density 3.0 gives 900 px, and the width is set to the full
                // screen width. getLayoutParams needs the view to already have layout params.
                ViewGroup.LayoutParams layoutParams = webview.getLayoutParams();
                layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels;
                layoutParams.height = (int) (h * activity.getResources().getDisplayMetrics().density);
                // Setting the modified params back on the view makes the new size take effect.
                if (webview instanceof WebView) {
                    ((WebView) webview).setLayoutParams(layoutParams);
                } else if (webview instanceof android.webkit.WebView) {
                    ((android.webkit.WebView) webview).setLayoutParams(layoutParams);
                }
            }
        });
    }


    /**
     * 进入品牌团二级分类
     * @param secondClassify
     */
    @JavascriptInterface
    public void NewBrandGroupSecondClassify(String secondClassify) {

        // A null or empty id becomes "", so the extra is always a String.
        if (TextUtils.isEmpty(secondClassify)) secondClassify = "";
        Intent intent = new Intent(activity, NewBrandGroupSecondLevelActivity_.class);
        intent.putExtra("productType2Ids", secondClassify);
        activity.startActivity(intent);
    }

    /**
     * JS调用APP
     * 返回 : getmemberId()方法
     */

    @JavascriptInterface
    public void getDeviceInfo() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Nothing goes back to the page from this method; any reply has to come from the
                // WebListener.
                if (null != webListener)
                    webListener.getmemberId();
            }
        });
    }

    /**
     * 跳转优惠券商城
     */
    @JavascriptInterface
    public void goToCouponCenter() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Opens the coupon redemption centre with no extras.
                Intent intentCouponCenter = new Intent(activity, CouponRedemptionCentreActivity_.class);
                activity.startActivity(intentCouponCenter);
            }
        });
    }

    /**
     * 跳转小视频中心
     */
    @JavascriptInterface
    public void smallVideoCenter() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Opens the video area screen with no extras.
                Intent intent = new Intent(activity, VideAreaActivity_.class);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * 跳转短视频详情
     */
    @JavascriptInterface
    public void smallVideoDetail(String video_id) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The empty-id check happens inside the posted runnable, so an empty id still
                // posts work but opens nothing.
                if (TextUtils.isEmpty(video_id)) return;
                Intent intent = new Intent(activity, VideoPlayActivity_.class);
                intent.putExtra("video_id",video_id);
                activity.startActivity(intent);
            }
        });
    }
    /**
     * h5上报页面
     */
    @JavascriptInterface
    public void getH5PageType(String h5pageType,String articleId,String currentPageType){
        // Logs on the bridge thread, then forwards all three strings on the UI thread when a
        // WebListener exists.
        LogUtil.E("h5pageType","h5pageType type"+h5pageType+"id"+articleId);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != webListener)
                    webListener.getH5PageType(h5pageType, articleId,currentPageType);
            }
        });
    }

    /**
     * H5回调，空实现
     */
    @JavascriptInterface
    public void clearCache(){

    }

    /**
     * H5回调，空实现
     */
    @JavascriptInterface
    public void newACtivity(){

    }
}
