/*
 * Shows a web page from the "URL" intent extra in a com.tencent.smtt WebView and ties it to native
 * features: a script bridge, file and camera upload, WeChat and Alipay payment, ShareSDK and
 * mini-program sharing, a file-link download prompt, page-view statistics and a red-packet rain
 * overlay. initView runs once to read the intent, set up the header, WebView settings and clients,
 * add the bridge for app-host start pages and load the page. After each app-host page finishes, a
 * delayed task pushes member data into the page and asks it for its page type. The reply arrives
 * through webListener and sets pageType, the header's share icon and the cached share responses
 * that later taps reuse. Native results reach the page by loading script URLs built by
 * H5IntenfaceManager, and EventBus events plus lifecycle callbacks update the same fields.
 */
package com.syravo.xg.activities;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alipay.sdk.app.PayTask;
import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebHistoryItem;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.syravo.xg.MyApplication;
import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.activities.customservice.ChatListActivity;
import com.syravo.xg.activities.memberShareProfit.NewStarPlanOpenRecordActivity_;
import com.syravo.xg.adapters.viewholder.ShareWechatMiniHelpView;
import com.syravo.xg.adapters.viewholder.ShareWechatMiniHelpView_;
import com.syravo.xg.constants.Constant;
import com.syravo.xg.interfaces.EventBusNormal;
import com.syravo.xg.interfaces.FragmentClosePop;
import com.syravo.xg.interfaces.PayResultListener;
import com.syravo.xg.interfaces.RedBagRainCountDownDialogCountDownEndListener;
import com.syravo.xg.interfaces.RedBagsRainEvent;
import com.syravo.xg.interfaces.RefreshListener;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.interfaces.ShareClickListener;
import com.syravo.xg.interfaces.SharePlatformListener;
import com.syravo.xg.interfaces.ShareWechatHelpListener;
import com.syravo.xg.interfaces.WebListener;
import com.syravo.xg.manager.H5IntenfaceManager;
import com.syravo.xg.manager.H5PluginManager;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.AssistanceShareWechatmini;
import com.syravo.xg.models.CouponRainInfoModel;
import com.syravo.xg.models.CouponRainParticipateResponse;
import com.syravo.xg.models.IntegralDrawShareWechatmini;
import com.syravo.xg.models.ShareParameModel;
import com.syravo.xg.models.UpdateStockMode;
import com.syravo.xg.models.UpdateStockParames;
import com.syravo.xg.models.WebPayorderMode;
import com.syravo.xg.network.ApiClient;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.ActivityAreaRequest;
import com.syravo.xg.network.models.requests.CouponRainParticipateRequest;
import com.syravo.xg.network.models.requests.DownLoadInformationWordRequest;
import com.syravo.xg.network.models.requests.GetShareInfoByActivityAreaModuleIdRequest;
import com.syravo.xg.network.models.requests.GiveShareActivityAreaRequest;
import com.syravo.xg.network.models.responses.DownLoadInformationWorkUrlResponse;
import com.syravo.xg.network.models.responses.GetIntegralDescByActivityAreaIdResponse;
import com.syravo.xg.network.models.responses.GetMchtShopDynamicListItemResponse;
import com.syravo.xg.network.models.responses.GetMemberDynamicItemResponse;
import com.syravo.xg.network.models.responses.GetShareInfoByActivityAreaModuleIdResponse;
import com.syravo.xg.network.models.responses.GiveIntegralByShareActivityAreaResponse;
import com.syravo.xg.utils.FileUtil;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.NetUtil;
import com.syravo.xg.utils.PayResult;
import com.syravo.xg.utils.PermissionUtili;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.ActivityAreaShareSuccessDialog;
import com.syravo.xg.views.widget.dialog.AgreementAlertDialog;
import com.syravo.xg.views.widget.dialog.PhotoSelectDialog;
import com.syravo.xg.views.widget.dialog.RedBagRainCountDownDialog;
import com.syravo.xg.views.widget.dialog.ShareDialog;
import com.syravo.xg.views.widget.dialog.SharePlatformDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public class WebActivity extends BaseActivity implements PlatformActionListener
{

    /**
     * Header bar. Its left item steps back in web history, and its right text and icon change with
     * the page type the page reports.
     */
    NavBar2 mHeaderView;
    WebView mWebView;
    View emptyLayout;

    /**
     * Replaced in initView by the "URL" extra before any setting reads it. The value then decides
     * the caching rule, JavaScript, the user agent and whether the bridge is added.
     */
    String mActionUrl = Constant.XIEYIURL;
    String url = "";
    private H5PluginManager h5PluginManager;
    private PageViewBean pageViewBean;
    private ShareDialog shareDialog;
    private SharePlatformDialog sharePlatformDialog;
    private SharePlatformDialog sharePlatformDialogIntegralDraw;
    /**
     * Any start URL containing this text gets no caching of any kind and keeps the default user
     * agent, and onPageFinished keeps LOAD_NO_CACHE for it.
     */
    private String depositAddress = "deposit.example";
    /**
     * Set by onReceivedTitle and by the main-frame error callbacks, and cleared by a normal title.
     * onPageFinished shows emptyLayout while it is true.
     */
    private boolean isLoadError = false;
    private boolean popwindowShow = false;
    /**
     * While true, a back press posts FragmentClosePop instead of navigating. It is changed from
     * outside through setChildFragmentShowing.
     */
    private boolean childFragmentShowing = false;

    /**
     * Raised when the page calls webListener.reload(). onResume then reloads the WebView and
     * reports the notification setting again.
     */
    private boolean isReloadPage = false;

    /**
     * Request codes for startActivityForResult. onActivityResult tells album picks (128) from
     * camera shots (129) by them.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 128;
    private static final int FILE_CAMERA_RESULT_CODE = 129;
    /**
     * Chooser preset sent by the page. 1 makes the photo dialog preselect the camera, 2 the album,
     * and any other value leaves the dialog as built.
     */
    private int sourceType;
    View redBagRain;
    ImageView ivRedbagrain;
    TextView tvRedbagrain;
    TextView tvRedbagrainText;
    TextView tv_redbagrainClickText;
    /**
     * Pending callback from the single-Uri openFileChooser overloads; uploadMessageAboveL holds
     * the Uri[] one from onShowFileChooser. Each answering path calls onReceiveValue and then
     * nulls the field.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Path of the file takeCamera told the camera to write. onActivityResult falls back to it when
     * the camera returns no data Uri.
     */
    private String cameraFielPathjpg;
    private String downLoadInformationWordUrl;
    /**
     * Set only from a download-info response with a non-empty URL and downLoadButton true. A tap
     * on the right text downloads only then.
     */
    private boolean needDown = false;
    private Handler handler = new Handler();

    /**
     * When "1", a tap on the right text opens the new-star-plan record screen.
     */
    private String rightTitleType;

    /**
     * Last type the page reported: "1" activity page, "2" main venue, "3" integral draw, ""
     * otherwise. It decides what the right text and right icon do.
     */
    private String pageType = "";
    /**
     * Raised when the integral-draw mini-program share starts. The next onResume clears it and
     * loads the integralDrawShare(1) script into the page.
     */
    private boolean isIntegralDrawSharing = false;

    /**
     * Success, error and cancel are all handled alike. When the cached area info has
     * share-integral type "0", only a success toast is shown. Otherwise, including when no info is
     * cached yet, the server is asked to grant share points for activityAreaID.
     */
    ShareClickListener listener = new ShareClickListener()
    {

        @Override
        public void shareSuccess(Platform platform, int i, HashMap hashMap)
        {
            if (returnActivityAreaMsg != null && "0".equals(returnActivityAreaMsg.getShareIntegralType()))
            {
                ToastUtil.showToast("分享成功");
            } else
            {
                giveIntegralByShareActivityArea(activityAreaID);
            }
        }

        @Override
        public void shareError(Platform platform, int i, Throwable throwable)
        {
            if (returnActivityAreaMsg != null && "0".equals(returnActivityAreaMsg.getShareIntegralType()))
            {
                ToastUtil.showToast("分享成功");
            } else
            {
                giveIntegralByShareActivityArea(activityAreaID);
            }
        }

        @Override
        public void shareCancel(Platform platform, int i)
        {
            if (returnActivityAreaMsg != null && "0".equals(returnActivityAreaMsg.getShareIntegralType()))
            {
                ToastUtil.showToast("分享成功");
            } else
            {
                giveIntegralByShareActivityArea(activityAreaID);
            }
        }
    };

    /**
     * All three outcomes show the same success toast, and no server call is made.
     */
    ShareClickListener listenerMainArea = new ShareClickListener()
    {
        @Override
        public void shareSuccess(Platform platform, int i, HashMap hashMap)
        {
            ToastUtil.showToast("分享成功");
        }

        @Override
        public void shareError(Platform platform, int i, Throwable throwable)
        {
            ToastUtil.showToast("分享成功");
        }

        @Override
        public void shareCancel(Platform platform, int i)
        {
            ToastUtil.showToast("分享成功");
        }
    };

    /**
     * Built on the main thread, so messages sent from the payment thread are handled on the UI
     * thread. Every message first opens the order list and, with no fragment on the back stack,
     * steps the WebView back one page or finishes. Only what == 1 carries a result map to read.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            Intent intent = new Intent(getActivity(), MyOrderActivity_.class);
            startActivity(intent);
            if (getSupportFragmentManager().getBackStackEntryCount() == 0)
            {
                if (mWebView.canGoBack())
                {
                    mWebView.goBack();
                    getH5PageType(mWebView);
                    isBack = true;
                } else
                {
                    finish();
                }
            }
            if (msg.what == 1)
            {
                // PayResult wraps the map returned by payV2, and its status string picks the
                // toast. Only the success status also reloads the reduce-price page.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // The cart refresh event is posted for every status, not only for success.
                EventBus.getDefault().post(new RefreshListener("Shoppingcar", true));
                // 9000：支付成功，6001：用户取消
                if (TextUtils.equals(resultStatus, "9000"))
                {
                    Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                    refleshReducePricePage();
                } else if (TextUtils.equals(resultStatus, "6001"))
                {
                    Toast.makeText(getActivity(), "用户取消操作，支付失败", Toast.LENGTH_SHORT).show();
                } else
                {
                    Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * When the countdown dialog reaches zero it hands its rain model here, and
     * couponRainParticipate joins that rain on the server.
     */
    private RedBagRainCountDownDialogCountDownEndListener redBagRainCountDownDialogCountDownEndListener = model -> couponRainParticipate(model);

    /**
     * Listener for sharePlatformDialog, and every callback dismisses that dialog first. The
     * moments, QQ and Weibo paths pass the title twice, an empty image and the points-granting
     * listener above.
     */
    SharePlatformListener sharePlatformListener = new SharePlatformListener()
    {
        @Override
        public void wechatShare(String title, String content, String webpageUrl, String imageUrl, String originalId, String path, int shareType, String imagePath)
        {
            if (sharePlatformDialog != null)
            {
                sharePlatformDialog.dismiss();
            }
            // Shares the mini program with the values the dialog received through setParam, so the
            // dialog's content decides what is sent.
            Tool.shareWechatMiniprogram(title, content, webpageUrl, imageUrl, originalId, path, shareType, imagePath);
        }

        @Override
        public void wechatFriendShare(String title, String content, String url, String imageUrl)
        {
            if (sharePlatformDialog != null)
            {
                sharePlatformDialog.dismiss();
            }
            Tool.showShareWithPlatform(WechatMoments.NAME, title, content, title, "", url, 0, listener);
        }

        @Override
        public void qqShare(String title, String content, String url, String imageUrl)
        {
            if (sharePlatformDialog != null)
            {
                sharePlatformDialog.dismiss();
            }
            Tool.showShareWithPlatform(QQ.NAME, title, content, title, "", url, 0, listener);
        }

        @Override
        public void weiboShare(String title, String content, String url, String imageUrl)
        {
            if (sharePlatformDialog != null)
            {
                sharePlatformDialog.dismiss();
            }
            Tool.showShareWithPlatform(SinaWeibo.NAME, title, content, title, "", url, 0, listener);
        }

        // Saving and the dynamic option only close the dialog; nothing is shared.
        @Override
        public void saveLocalShare()
        {
            if (sharePlatformDialog != null)
            {
                sharePlatformDialog.dismiss();
            }
        }

        @Override
        public void xinggouDynamic(int type, GetMchtShopDynamicListItemResponse shopDynamic, GetMemberDynamicItemResponse memberDynamic)
        {
            if (sharePlatformDialog != null)
            {
                sharePlatformDialog.dismiss();
            }
        }
    };

    /**
     * Runs the whole setup in a fixed order: status bar and header, intent extras, menu handlers,
     * optional download and share icon, WebView settings, the chrome and page clients, the bridge,
     * and finally the first load. The settings must precede loadUrl because caching, JavaScript
     * and the user agent depend on mActionUrl.
     */
    void initView()
    {
        // Above KitKat the status bar is made translucent-free with the layout running under it.
        // From Lollipop on, its color is also set to transparent.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
        {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            }

            StatusBarUtil.setStatusBar(getActivity(), false, false);

        }
        StatusBarUtil.setStatusTextColor(true, this, true);
        mHeaderView.setTopBackGround(R.color.white);
        mHeaderView.setLeftMenuIcon(R.drawable.ico_right_arrow_black);
        mHeaderView.setTitleTextColor(getResources().getColor(R.color.color_333333));
        mHeaderView.setRightTxtColor(getResources().getColor(R.color.color_333333));

        h5PluginManager = new H5PluginManager(this, webListener);
        // Absent extras read as null, or false for POPWINDOWSHOW. The title, right text and color
        // extras are applied only when non-empty.
        needDownLoad = getIntent().getStringExtra("need_title_right_downLoad");
        mActionUrl = getIntent().getStringExtra("URL");
        LogUtil.E("mActionUrl", mActionUrl);
        popwindowShow = getIntent().getBooleanExtra("POPWINDOWSHOW", false);
        String ActionbarTitle = getIntent().getStringExtra("ActionbarTitle");
        ruleId = getIntent().getStringExtra("rule_id");
        ruleType = getIntent().getStringExtra("rule_type");
        String rightTitle = getIntent().getStringExtra("actionbar_right_title");
        rightTitleType = getIntent().getStringExtra("actionbar_right_title_type");
        String actionbar_background_color_default = getIntent().getStringExtra("actionbar_background_color_default");
        activityAreaID = getIntent().getStringExtra("activityAreaId");
        showShare = getIntent().getStringExtra("show_share");
        if (!TextUtils.isEmpty(ActionbarTitle))
        {
            mHeaderView.setMiddleTitle(ActionbarTitle);
        }
        if (!TextUtils.isEmpty(rightTitle))
        {
            mHeaderView.setRightTxt(rightTitle);
        }
        if (!TextUtils.isEmpty(actionbar_background_color_default))
        {
            if (actionbar_background_color_default.equals("1"))
            {

            }
        }
        if (popwindowShow)
        {
            mHeaderView.setRightIcon(R.drawable.ic_more_operations_black);
        }
        // The left item acts like a reduced back press: it hides the keyboard, then goes back one
        // history entry and asks for the page type again, or finishes when there is no history.
        mHeaderView.setOnMenuClickListener(new NavBar2.OnMenuClickListener()
        {
            @Override
            public void onLeftMenuClick(View view)
            {
                super.onLeftMenuClick(view);
                Tool.hideInputMethod(WebActivity.this, mWebView);
                if (mWebView.canGoBack())
                {

                    mWebView.goBack();
                    getH5PageType(mWebView);
                    isBack = true;
                } else
                {
                    finish();
                }
            }

            @Override
            public void onRightMenuClick(View view)
            {
                super.onRightMenuClick(view);
                // Downloads only when the screen was opened with need_title_right_downLoad "1" and
                // the download-info response has set needDown.
                if (!TextUtils.isEmpty(needDownLoad) && "1".equals(needDownLoad))
                {
                    if (needDown)
                    {
                        download(downLoadInformationWordUrl);
                    }
                }
                // On the integral-draw page, a logged-out user (empty user id) is sent to login
                // and nothing else runs. Otherwise the script from getIntegralDrawShareInfo is run
                // in the page.
                if ("3".equals(pageType))
                {
                    String userId = UserSpreManager.getInstance().getUserId();
                    if (TextUtils.isEmpty(userId))
                    {
                        BaseActivity activity = getActivity();
                        Intent intent = new Intent(activity, LoginNewActivity_.class);
                        intent.putExtra("resultLogin", true);
                        startActivity(intent);
                        return;
                    }
                    String integralDrawShareInfo = H5IntenfaceManager.getIntegralDrawShareInfo();
                    mWebView.loadUrl(integralDrawShareInfo);
                }

                if (!TextUtils.isEmpty(rightTitleType))
                {
                    if (rightTitleType.equals("1"))
                    {
                        //跳转开启新星计划记录页
                        Intent intent = new Intent(WebActivity.this, NewStarPlanOpenRecordActivity_.class);
                        startActivity(intent);
                    }
                }

            }

            @Override
            public void onRightMenuIconClick(View v)
            {
                super.onRightMenuIconClick(v);
                if (popwindowShow)
                {
                    showPopupWindow(mHeaderView);
                } else if ("1".equals(showShare))
                {
                    //判断是哪个h5页面类型，单品活动领积分页面：1  还是转盘分享主会场页面：2
                    if ("1".equals(pageType))
                    {
                        if (!TextUtils.isEmpty(activityAreaID))
                        {
                            String userId = UserSpreManager.getInstance().getUserId();
                            if (TextUtils.isEmpty(userId))
                            {
                                BaseActivity activity = getActivity();
                                Intent intent = new Intent(activity, LoginNewActivity_.class);
                                intent.putExtra("resultLogin", true);
                                startActivity(intent);
                                return;
                            }
                            if (returnActivityAreaMsg != null)
                            {
                                //弹框
                                showActivityAreaShare(returnActivityAreaMsg);
                            } else
                            {
                                //调接口并弹框
                                getIntegralDescByActivityAreaId(activityAreaID);
                            }
                        }
                    } else if ("2".equals(pageType))
                    {
                        //转盘主会场
                        String userId = UserSpreManager.getInstance().getUserId();

                        if (TextUtils.isEmpty(userId))
                        {
                            BaseActivity activity = getActivity();
                            Intent intent = new Intent(activity, LoginNewActivity_.class);
                            intent.putExtra("resultLogin", true);
                            startActivity(intent);
                            return;
                        }
                        if (getShareInfoByActivityAreaModuleIdResponse != null)
                        {
                            showActivityAreaShareByAreaModuleId(getShareInfoByActivityAreaModuleIdResponse);
                        } else
                        {
                            getShareInfoByActivityAreaModuleId(activityAreaModuleId);
                        }
                    }
                }
            }

        });
        // The download-info request is sent only for need_title_right_downLoad "1". Its callback
        // shows the download text when the server allows it.
        if (!TextUtils.isEmpty(needDownLoad) && "1".equals(needDownLoad))
        {
            getDownUrl();
        }
        // An area id plus show_share "1" in the intent shows the share icon and allows the
        // red-packet overlay before the page reports its type. A sticky rain event already
        // received is drawn at once.
        if (!TextUtils.isEmpty(activityAreaID) && "1".equals(showShare))
        {
            mHeaderView.setRightIcon(R.drawable.icon_activity_area_share);
            isShowRedPacket = true;
            if (redBagsRainEvent != null)
            {
                initRedbagrainView(redBagsRainEvent);
            }
        }
        WebSettings settings = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // Compatibility mode lets an HTTPS page load some HTTP subresources. The platform
            // constant is passed because the option only exists from Lollipop on.
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The default agent is read before any change, so the app suffix is appended to the stock
        // string once.
        String defUA = mWebView.getSettings().getUserAgentString();

        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(true);
        // Deposit pages skip every cache. All other pages prefer cached copies and send the
        // extended user agent.
        if (mActionUrl.contains(depositAddress))
        {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setAppCacheEnabled(false);
            settings.setDatabaseEnabled(false);
        } else
        {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            settings.setAppCacheEnabled(true);
            settings.setDatabaseEnabled(true);


            // Example: on API 30, with Tool.getAppVersion returning 2.1.0, the agent is the
            // default string followed by four spaces and syravo/android/30/2.1.0.
            String userAgent = defUA + "    syravo/android/" + Build.VERSION.SDK_INT + "/" + Tool.getAppVersion(getActivity(), true);
            settings.setUserAgentString(userAgent);

        }
        settings.setBuiltInZoomControls(false);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setSavePassword(false);
        settings.setDomStorageEnabled(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        settings.setAllowFileAccess(true);
        if (mActionUrl.startsWith("file://"))
        {
            settings.setJavaScriptEnabled(false);
        } else
        {
            settings.setJavaScriptEnabled(true);
        }

        // This runs after the deposit branch, so database storage ends up on for every page.
        // Before JELLY_BEAN_MR2 the database needs an explicit path, which here is the app cache
        // directory.
        settings.setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
        {
            settings.setDatabasePath(getApplicationContext().getCacheDir().getAbsolutePath());
        }

        // Chrome client. Titles drive the header text and the error flag, and every file-chooser
        // entry point stores its callback before opening the photo dialog.
        mWebView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onReceivedTitle(WebView view, String title)
            {
                super.onReceivedTitle(view, title);
                // Example: a title "Server Error" contains "rror", so the header shows the
                // lost-data text and isLoadError becomes true. A title that contains "http", such
                // as a bare URL, leaves the header unchanged.
                if (title.equals("网页无法打开") || title.contains("rror") || title.equals("找不到网页"))
                {
                    mHeaderView.setMiddleTitle("数据丢了");
                    isLoadError = true;
                } else
                {
                    isLoadError = false;
                    if (!TextUtils.isEmpty(title) && !title.contains("http"))
                    {
                        mHeaderView.setMiddleTitle(title);
                    }
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
                super.onProgressChanged(view, newProgress);
            }

            // The openFileChooser overloads differ only in their arguments. Each one ignores
            // accept type and capture, so the photo dialog alone decides the source.
            public void openFileChooser(ValueCallback<Uri> uploadMsg)
            {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            // For Android 3.0+
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType)
            {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            // For Android 4.1+
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)
            {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            // Returning true tells the WebView that the app will answer filePathCallback.
            // onActivityResult, the dialog's cancel or a refused permission then answers it and
            // clears the field.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams)
            {
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }
        });

        mWebView.setPictureListener(new MyPictureListener());

        // Page client. It records load errors, handles 404s, routes payment and off-host links,
        // and runs the follow-up scripts after each load.
        mWebView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1)
            {
                super.onReceivedError(webView, i, s, s1);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    return;
                }
                isLoadError = true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
            {
                super.onReceivedError(view, request, error);
                // Failed subresources such as images are ignored. Only a main-frame error marks
                // the page as failed.
                if (request.isForMainFrame())
                {
                    isLoadError = true;
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse)
            {
                super.onReceivedHttpError(view, request, errorResponse);
                int statusCode = errorResponse.getStatusCode();
                // Only a main-frame 404 with history behind it is handled. The WebView goes back,
                // reloads that page and, 500 ms later, opens the error screen on top. A 404 on the
                // first page or on a subresource changes nothing here.
                if (404 == statusCode)
                {
                    if (request.isForMainFrame())
                    {
                        if (view.canGoBack())
                        {
                            view.goBack();
                            view.reload();
                            view.postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    Intent intent = new Intent(getActivity(), WebViewErrorActivity_.class);
                                    startActivity(intent);
                                }
                            }, 500);
                        }

                    }

                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
                // The title read here is whatever the WebView holds when the new load starts. It
                // hides or shows the WebView using the same error titles as onReceivedTitle, and
                // an empty title leaves visibility as it is.
                showProgress();
                String title = view.getTitle();
                if (!TextUtils.isEmpty(title))
                {
                    if (title.equals("网页无法打开") || title.contains("rror") || title.equals("找不到网页"))
                    {
                        view.setVisibility(View.INVISIBLE);
                    } else
                    {
                        view.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url)
            {
                LogUtil.E("shouldOverrideUrlLoading", "url===" + url);
                if (url.startsWith("weixin://wap/pay?") && Tool.isWeixinAvilible(getActivity()))
                {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }

                if (url.startsWith("alipays://platformapi/startApp?") && Tool.isAliPayInstalled(getActivity()))
                {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }

                if (isAppPage(mActionUrl) && url.startsWith("http") && !isAppPage(url))
                {
                    // Another site opens outside the app, away from the bridge and the member's token
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }

                // For navigations kept in the WebView, network images are blocked and the cache is
                // bypassed until onPageFinished lifts both.
                view.getSettings().setBlockNetworkImage(true);
                view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

                return false;
            }

            @Override
            public void onPageFinished(final WebView view, String url)
            {
                super.onPageFinished(view, url);
                // The cache mode goes back to the rule chosen for the start URL, not for the page
                // that just finished.
                if (mActionUrl.contains(depositAddress))
                {
                    view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                } else
                {
                    view.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                }
                view.getSettings().setBlockNetworkImage(false);

                // Only app-host pages get the follow-up. After 500 ms it hooks image clicks,
                // pushes id, token and network type, reports the notification setting, clears
                // isBack, passes app params if there are any, and asks the page for its type. The
                // task is posted on handler, which onDestroy clears.
                if (null != handler && isAppPage(url))
                {
                    handler.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            H5PluginManager.addImageClickListner(mWebView);
                            sendH5data();
                            checkNotifySetting();
                            isBack = false;
                            String appParams = H5IntenfaceManager.getAppParams();
                            if (!TextUtils.isEmpty(appParams))
                                view.loadUrl(appParams);
                            String h5PageType = H5IntenfaceManager.getH5PageType();
                            view.loadUrl(h5PageType);
                        }
                    }, 500);
                }

                closeProgress();
                // isLoadError was set by the error callbacks during this load, so emptyLayout
                // covers failed pages and is hidden for good ones.
                if (isLoadError)
                {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else
                {
                    emptyLayout.setVisibility(View.GONE);

                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError)
            {
                // Every certificate error cancels the load instead of proceeding.
                sslErrorHandler.cancel();
            }
        });

        // The bridge is exposed under the name H5PluginManager only when the start URL is on the
        // app host. A start URL anywhere else gets no bridge.
        if (isAppPage(mActionUrl))
            mWebView.addJavascriptInterface(h5PluginManager, "H5PluginManager");

        mWebView.loadUrl(mActionUrl);

    }

    /** Whether url is a page of the app's own host: only those get the bridge and the member's id and token. */
    private static boolean isAppPage(String url)
    {
        // Hosts must match exactly, so a subdomain of the base host gives false. A URL whose
        // parsed host is null matches only if the base URL's host is null too.
        return url != null && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(ApiClient.getBaseUrl()).getHost());
    }

    /**
     * Asks the server to grant points for sharing the area, using the cached login's member id. On
     * success, a non-empty message is shown in the success dialog, and both outcomes close the
     * progress.
     */
    private void giveIntegralByShareActivityArea(final String activityAreaId)
    {
        showProgress();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        GiveShareActivityAreaRequest request = new GiveShareActivityAreaRequest();
        request.setActivityAreaId(activityAreaId);
        request.setMemberId(memberId);
        InterfaceManager mInterfaceManager = new InterfaceManager();
        Subscription subscription = mInterfaceManager.giveIntegralByShareActivityArea(request, new ResultResponseListener<GiveIntegralByShareActivityAreaResponse>()
        {
            @Override
            public void success(GiveIntegralByShareActivityAreaResponse response, String code, String message, String extra)
            {
                closeProgress();
                if (!TextUtils.isEmpty(response.getMsg()))
                {
                    showShareSuccessDialog(response.getMsg());
                }
            }

            @Override
            public void fialed(String code, String message, boolean showError)
            {
                closeProgress();
            }
        });

        addSubscription(subscription);

    }

    /**
     * Fetches the share texts for an area and caches them in returnActivityAreaMsg, so later icon
     * taps skip the request, then opens the share dialog with them. A failure only closes the
     * progress.
     */
    private void getIntegralDescByActivityAreaId(final String activityAreaId)
    {
        showProgress();
        UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        ActivityAreaRequest request = new ActivityAreaRequest();
        request.setActivityAreaId(activityAreaId);
        InterfaceManager mInterfaceManager = new InterfaceManager();
        Subscription subscription = mInterfaceManager.getIntegralDescByActivityAreaId(request, new ResultResponseListener<GetIntegralDescByActivityAreaIdResponse>()
        {
            @Override
            public void success(GetIntegralDescByActivityAreaIdResponse response, String code, String message, String extra)
            {
                closeProgress();
                returnActivityAreaMsg = response;
                showActivityAreaShare(returnActivityAreaMsg);
            }

            @Override
            public void fialed(String code, String message, boolean showError)
            {
                closeProgress();
            }
        });

        addSubscription(subscription);

    }

    /**
     * Cached share info for the current main-venue module id. shareUiChange clears it when the
     * module id changes.
     */
    private GetShareInfoByActivityAreaModuleIdResponse getShareInfoByActivityAreaModuleIdResponse;

    /**
     * A null or empty module id is sent as "". The response is cached and shared at once as a mini
     * program.
     */
    private void getShareInfoByActivityAreaModuleId(String activityAreaModuleId)
    {
        showProgress();
        if (TextUtils.isEmpty(activityAreaModuleId))
            activityAreaModuleId = "";
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        GetShareInfoByActivityAreaModuleIdRequest request = new GetShareInfoByActivityAreaModuleIdRequest();
        request.setMemberId(memberId);
        request.setActivityAreaModuleId(activityAreaModuleId);
        InterfaceManager mInterfaceManager = new InterfaceManager();
        Subscription subscription = mInterfaceManager.getShareInfoByActivityAreaModuleId(request, new ResultResponseListener<GetShareInfoByActivityAreaModuleIdResponse>()
        {
            @Override
            public void success(GetShareInfoByActivityAreaModuleIdResponse response, String code, String message, String extra)
            {
                closeProgress();
                getShareInfoByActivityAreaModuleIdResponse = response;
                showActivityAreaShareByAreaModuleId(response);
            }

            @Override
            public void fialed(String code, String message, boolean showError)
            {
                closeProgress();
            }
        });

        addSubscription(subscription);

    }

    private ActivityAreaShareSuccessDialog activityAreaShareSuccessDialog;

    /**
     * One dialog is reused across calls. The message is parsed as HTML, so its tags are rendered,
     * and nothing is shown while the activity is finishing.
     */
    public void showShareSuccessDialog(String msg)
    {
        if (isFinishing())
        {
            return;
        }
        if (activityAreaShareSuccessDialog == null)
        {
            activityAreaShareSuccessDialog = new ActivityAreaShareSuccessDialog(getActivity());
        }
        activityAreaShareSuccessDialog.show();
        Spanned str = Html.fromHtml(msg);
        activityAreaShareSuccessDialog.setTv_contentText(str);
        activityAreaShareSuccessDialog.setOkClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                activityAreaShareSuccessDialog.dismiss();
            }
        });
    }


    /**
     * Shares the main venue straight to a mini program, with no platform dialog. The title is the
     * share description, falling back to the area name, and the app logo saved to the gallery is
     * the local image. getXcxShareType must hold a decimal number, or Integer.valueOf throws
     * NumberFormatException.
     */
    public void showActivityAreaShareByAreaModuleId(GetShareInfoByActivityAreaModuleIdResponse response)
    {
        String name = response.getName();
        if (TextUtils.isEmpty(name))
        {
            name = "";
        }
        String activitySharePic = response.getActivitySharePic();
        String title = name;
        if (!TextUtils.isEmpty(response.getActivityShareDesc()))
        {
            title = response.getActivityShareDesc();
        }

        String imagePath = Tool.saveImageToGallery(this, R.drawable.icon_logo_share);
        Tool.shareWechatMiniprogram(title, response.getActivityShareDesc(), response.getAreaUrl(), activitySharePic, response.getOriginalId(), response.getWxPath(), Integer.valueOf(response.getXcxShareType()), imagePath, new PlatformActionListener()
        {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap)
            {
                ToastUtil.showToast("分享成功");
            }

            // A cancel shows the same toast as completion. Only errors differ, with a separate
            // message when the error's text is exactly the missing-client exception name.
            @Override
            public void onError(Platform platform, int i, Throwable throwable)
            {
                LogUtil.E("onError", "onError");
                if (throwable != null && throwable.toString().equals("cn.sharesdk.wechat.utils.WechatClientNotExistException"))
                {
                    ToastUtil.showToast("您尚未安装微信哦，请稍后再分享！");
                } else
                {
                    ToastUtil.showToast("分享失败");
                }
            }

            @Override
            public void onCancel(Platform platform, int i)
            {
                ToastUtil.showToast("分享成功");
            }
        });

    }

    /**
     * Fills the platform dialog for the single-activity page, with defaults of "分享到" as title and
     * empty subtitle and picture. The dialog is built once, so its title and subtitle come from
     * the first response only, while setParam refreshes the share content on every call.
     */
    public void showActivityAreaShare(GetIntegralDescByActivityAreaIdResponse response)
    {
        String name = response.getName();
        if (TextUtils.isEmpty(name))
        {
            name = "";
        }
        String shareIntegralTypeDesc = "分享到";
        if (!TextUtils.isEmpty(response.getShareIntegralTypeDesc()))
        {
            shareIntegralTypeDesc = response.getShareIntegralTypeDesc();
        }
        String getIntegralMethodDesc = "";
        if (!TextUtils.isEmpty(response.getGetIntegralMethodDesc()))
        {
            getIntegralMethodDesc = response.getGetIntegralMethodDesc();
        }

        String activitySharePic = response.getActivitySharePic();
        if (TextUtils.isEmpty(activitySharePic))
        {
            activitySharePic = "";
        }

        if (sharePlatformDialog == null)
        {
            sharePlatformDialog = new SharePlatformDialog(getActivity(), sharePlatformListener);
            sharePlatformDialog.show();
            sharePlatformDialog.initShareVisiable(true, true, true, true, false, false);
            sharePlatformDialog.setShareTitle(shareIntegralTypeDesc);
            sharePlatformDialog.setShareSubTitle(getIntegralMethodDesc);
        }
        sharePlatformDialog.setParam(name, response.getActivityShareDesc(), response.getAreaUrl(), activitySharePic,
                response.getOriginalId(), response.getWxPath(), response.getXcxShareType()
                , "");
        if (!sharePlatformDialog.isShowing())
        {
            sharePlatformDialog.show();
        }
    }

    PopupWindow popupWindow;

    /**
     * Builds a new popup on each call with home, message, cart and favorites rows, and the
     * merchant-info row hidden. The touch interceptor returns false, so touches are handled
     * normally.
     */
    private void showPopupWindow(View view)
    {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_mechat_popwindow, null);
        RelativeLayout rela_home = (RelativeLayout) contentView.findViewById(R.id.rela_home);
        RelativeLayout rela_message = (RelativeLayout) contentView.findViewById(R.id.rela_message);
        RelativeLayout rela_shopcar = (RelativeLayout) contentView.findViewById(R.id.rela_shopcar);
        RelativeLayout rela_collect = (RelativeLayout) contentView.findViewById(R.id.rela_collect);

        RelativeLayout rela_mechatinfo = (RelativeLayout) contentView.findViewById(R.id.rela_mechatinfo);
        rela_mechatinfo.setVisibility(View.GONE);
        rela_message.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getActivity(), MessageActivity_.class);
                startActivity(intent);

                canclePopWindows();

            }
        });
        rela_home.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startMainAndSetTabPosition(0);
                canclePopWindows();
            }
        });
        rela_shopcar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String memberType = UserSpreManager.getInstance().getMemberType();

                // Member type "3" is sent to bind a phone before reaching the cart, and the popup
                // stays open on that path.
                if (memberType.equals("3"))
                {
                    Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                    intent.putExtra("resultLogin", true);
                    intent.putExtra("visitor", true);
                    intent.putExtra("hindeRegist", false);
                    startActivity(intent);
                } else
                {
                    Intent intent = new Intent(getActivity(), ShoppingcarActivity_.class);
                    intent.putExtra("nothome", true);
                    startActivity(intent);

                    canclePopWindows();
                }
            }
        });
        rela_collect.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getActivity(), CollectActivity_.class);
                startActivity(intent);

                canclePopWindows();
            }
        });

        //创建PopupWindow  首先参数传递View对象 再设置宽高  最后开启焦点
        int widthPx = Utils.dip2px(getActivity(), 115);
        int heightPx = Utils.dip2px(getActivity(), 170);
        popupWindow = new PopupWindow(contentView, widthPx, heightPx, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                return false;
            }
        });
        //设置背景透明
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_main_item));
        // This transparent background replaces the selector set on the line above.
        ColorDrawable cd = new ColorDrawable(getActivity().getResources().getColor(R.color.transparent));
        popupWindow.setBackgroundDrawable(cd);
        // Right-aligns the popup 10 dp from the screen edge, measured from the anchor's left.
        // Example at density 3 on a 1080 px screen: width 345 px, margin 30 px, so the x offset is
        // 1080 - 345 - 30 = 705 px.
        int widthX = Tool.getScreenWidth(getActivity()) - widthPx - Utils.dip2px(getActivity(), 10);
        popupWindow.showAsDropDown(view, widthX, 0);
    }

    private void canclePopWindows()
    {
        if (null != popupWindow)
            popupWindow.dismiss();
    }

    private void startMainAndSetTabPosition(final int position)
    {
        // Opened from a shop that a push opened, the page may have no main screen beneath it: that
        // is opened first, so the broadcast, which finishes this page, leaves the user on it.
        if (!MyApplication.getInstance().isMainActivityIsStart())
        {
            startActivity(new Intent(getActivity(), MainActivity_.class));
        }
        // After 100 ms the SetTab broadcast names the tab: 0 home, 1 shop mall, 2 message, 3 cart,
        // 4 mine. Any other position sends the broadcast without a tab extra.
        mHeaderView.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                Intent intent = new Intent("android.intent.action.SetTab");
                switch (position)
                {
                    case 0:
                        intent.putExtra("curturnPage", "homefragment");
                        break;
                    case 1:
                        intent.putExtra("curturnPage", "shopmallfragment");
                        break;
                    case 2:
                        intent.putExtra("curturnPage", "messagefragment");
                        break;
                    case 3:
                        intent.putExtra("curturnPage", "shopcarfragment");
                        break;
                    case 4:
                        intent.putExtra("curturnPage", "minefragment");
                        break;
                }
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            }
        }, 100);
    }

    /**
     * Set whenever the WebView steps back in history, and cleared by the onPageFinished follow-up.
     */
    boolean isBack;

    /**
     * Receives results of the WeChat shares started in webListener.shareWechat, which registers
     * this activity as listener. Completion reloads the reduce-price page; error and cancel only
     * log.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap)
    {
        refleshReducePricePage();
        LogUtil.E("", "");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable)
    {
        LogUtil.E("", "");
    }

    @Override
    public void onCancel(Platform platform, int i)
    {
        LogUtil.E("", "");
    }

    /**
     * After every new picture, and only when Tool.isHuaWeiMate9() is true, the image click hooks
     * are added again 500 ms later.
     */
    class MyPictureListener implements WebView.PictureListener
    {
        @Override
        public void onNewPicture(WebView view, Picture picture)
        {
            if (null != handler)
            {
                if (Tool.isHuaWeiMate9())
                    handler.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            H5PluginManager.addImageClickListner(mWebView);
                        }
                    }, 500);
            }

        }
    }

    public void setChildFragmentShowing(boolean childFragmentShowing)
    {
        this.childFragmentShowing = childFragmentShowing;
    }


    /**
     * Each resume pushes id, token and network type again. A reload the page asked for, the
     * red-packet overlay and any pending integral-draw follow-up come after. isActivityShow is set
     * before the overlay is redrawn, so a starting rain can open its dialog.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        sendH5data();
        if (mWebView != null && isReloadPage)
        {
            mWebView.reload();
            checkNotifySetting();
        }
        isActivityShow = true;
        if (redBagsRainEvent != null)
        {
            initRedbagrainView(redBagsRainEvent);
        }
        if (isIntegralDrawSharing)
        {
            isIntegralDrawSharing = false;
            String integralDrawUrl = H5IntenfaceManager.integralDrawShare(1);
            if (!TextUtils.isEmpty(integralDrawUrl))
            {
                if (mWebView != null)
                    mWebView.loadUrl(integralDrawUrl);
            }

        }

    }

    /**
     * Ignores events from the deposit order page. Otherwise it refreshes the cart, opens the order
     * list and steps back or finishes as mHandler does. The success toast shows whenever no
     * fragment is stacked, but only payResult 0 reloads the reduce-price page.
     */
    @Subscribe
    public void payWXResult(PayResultListener payResultListener)
    {
        if (!TextUtils.isEmpty(payResultListener.getFromPageType()) && "DepositSureOrderActivity".equals(payResultListener.getFromPageType()))
        {
            return;
        }
        EventBus.getDefault().post(new RefreshListener("Shoppingcar", true));
        startActivity(new Intent(getActivity(), MyOrderActivity_.class));
        if (getSupportFragmentManager().getBackStackEntryCount() == 0)
        {
            ToastUtil.showToast("支付成功");
            if (mWebView.canGoBack())
            {
                mWebView.goBack();
                getH5PageType(mWebView);
                isBack = true;
            } else
            {
                finish();
            }
        }
        if (payResultListener.payResult == 0)
        {
            refleshReducePricePage();
        }
    }

    /**
     * Request 10001 only pushes member data again. Other results answer the pending chooser: a
     * non-OK result gives null, a camera shot gives the intent's Uri or the saved file, and an
     * album pick gives the chosen Uri or Uris.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001)
        {
            sendH5data();
        } else
        {
            if (uploadMessage == null && uploadMessageAboveL == null)
            {
                return;
            }
            if (resultCode != RESULT_OK)
            {
                if (uploadMessageAboveL != null)
                {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
                if (uploadMessage != null)
                {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                return;
            }
            if (requestCode == FILE_CAMERA_RESULT_CODE)
            {
                Uri result = null;
                // When the camera returns no data Uri, the file named in takeCamera is used if it
                // exists. From Android N it is passed as a FileProvider content Uri, and before
                // that as a file Uri.
                if (data == null || data.getData() == null)
                {
                    if (hasFile(cameraFielPathjpg))
                    {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        {
                            result = FileProvider.getUriForFile(MyApplication.getInstance().getApplicationContext(), "com.syravo.xg.fileProvider", new File(cameraFielPathjpg));

                        } else
                            result = Uri.fromFile(new File(cameraFielPathjpg));
                    }
                } else
                {
                    result = data.getData();
                }
                // When both callbacks are set, the Uri[] one takes priority. The callback used is
                // answered and then cleared.
                if (uploadMessageAboveL != null)
                {
                    if (result != null)
                    {
                        uploadMessageAboveL.onReceiveValue(new Uri[]{result});
                    } else
                    {
                        uploadMessageAboveL.onReceiveValue(null);
                    }
                    uploadMessageAboveL = null;
                } else if (uploadMessage != null)
                {
                    if (result != null)
                    {
                        uploadMessage.onReceiveValue(result);
                    } else
                    {
                        uploadMessage.onReceiveValue(null);
                    }
                    uploadMessage = null;
                }
            } else if (requestCode == FILE_CHOOSER_RESULT_CODE)
            {
                Uri result = null;
                if (data != null)
                    result = data.getData();
                if (uploadMessageAboveL != null)
                {
                    onActivityResultAboveL(data);
                } else if (uploadMessage != null)
                {
                    if (result != null)
                    {
                        uploadMessage.onReceiveValue(result);
                    } else
                    {
                        uploadMessage.onReceiveValue(null);
                    }
                    uploadMessage = null;
                }
            }

        }

        // Any callback still set after the branches, for example after request 10001, is answered
        // with null, so both fields are null when this method returns.
        if (uploadMessageAboveL != null)
        {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }

        if (uploadMessage != null)
        {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }

    /**
     * A null path makes the File constructor throw, which is caught and reported as false, the
     * same as a path with no file behind it.
     */
    public static boolean hasFile(String cameraFielPathjpg)
    {
        boolean flag = false;
        try
        {
            File file = new File(cameraFielPathjpg);
            flag = file.exists();
        } catch (Exception e)
        {
            return false;
        }
        if (!flag)
        {
            return false;
        }
        return true;
    }

    /**
     * Multi-select results arrive as ClipData and give one Uri per item, but a non-null data
     * string then replaces that array with its single Uri. With no intent, or with neither part
     * set, the page receives null.
     */
    private void onActivityResultAboveL(Intent intent)
    {
        Uri[] results = null;
        if (intent != null)
        {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null)
            {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++)
                {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }

            if (dataString != null)
                results = new Uri[]{Uri.parse(dataString)};
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /**
     * Handed to H5PluginManager in initView and called by it. Its two fields carry the chosen
     * WeChat target (1 friend, 2 moments) and the last share parameters from the dialog to the
     * stock update and the share.
     */
    WebListener webListener = new WebListener()
    {
        private int shareType = 1;
        private ShareParameModel shareCacheModel;

        @Override
        public void photoSelectControll(int soueceType)
        {
            sourceType = soueceType;
        }

        // This form wraps the values in a model with extra handling "0", so sharing never waits
        // for a stock update.
        @Override
        public void shareSdk(String title, String url, String content, String extraParame, String pictureUrl)
        {
            ShareParameModel shareParam = new ShareParameModel();
            shareParam.setContent(content);
            shareParam.setExtraHandleType("0");
            shareParam.setPictureUrl(pictureUrl);
            shareParam.setTitle(title);
            shareParam.setUrl(url);
            shareCacheModel = shareParam;
            toShareContent();
        }

        @Override
        public void shareSdk(final ShareParameModel model)
        {
            shareCacheModel = model;
            toShareContent();
        }

        // Builds an off-screen view with the price and product image. Once the picture has
        // downloaded, the view is laid out, drawn into a bitmap, saved and scaled, and that file
        // is shared as the mini-program image; a failed download only shows a retry toast.
        @Override
        public void shareWeahctMini(final AssistanceShareWechatmini shareWechatmini)
        {
            showProgress();
            shareWechatMiniHelpView = ShareWechatMiniHelpView_.build(getActivity());
            shareWechatMiniHelpView.bindView(shareWechatmini.getProPrice(), shareWechatmini.getProImg(), new ShareWechatHelpListener()
            {
                @Override
                public void downPicSuccess()
                {
                    closeProgress();
                    layoutView(shareWechatMiniHelpView, true);

                    String bitmapPath = Tool.saveImageToGallery(loadBitmapFromView(shareWechatMiniHelpView));
                    bitmapPath = FileUtil.scaleFile(bitmapPath);
                    shareWechatMiniHelpView = null;
                    Tool.shareWechatMiniprogram(shareWechatmini.getShareTitle(), shareWechatmini.getWebpageUrl(), "", shareWechatmini.getOriginalId(), shareWechatmini.getWxPath(), shareWechatmini.getXcxShareType(), bitmapPath);
                }

                @Override
                public void downPicFail()
                {
                    ToastUtil.showToast(getActivity(), "分享失败，请重试");
                    closeProgress();
                }
            });


        }

        // Parses the model's extra JSON into stock parameters and reports the cut order, with the
        // current user id as merchant id. The share starts only after the server accepts. A
        // failure shows its message only when showError is set, and no share follows.
        private void updateProdutStock()
        {
            UpdateStockParames parames = Tool.parseJsonWithGson(shareCacheModel.getExtraParame(), UpdateStockParames.class);
            UpdateStockMode mode = new UpdateStockMode();
            mode.setActivityType(parames.getActivityType());
            mode.setCutOrderId(parames.getId());
            mode.setMchtId(UserSpreManager.getInstance().getUserId());
            InterfaceManager mInterfaceManager = new InterfaceManager();
            Subscription subscription = mInterfaceManager.updateProdutStock(mode, new ResultResponseListener<String>()
            {
                @Override
                public void success(String result, String code, String message, String extra)
                {
                    shareWechat(shareCacheModel);
                }

                @Override
                public void fialed(String code, String message, boolean showError)
                {
                    if (showError)
                    {
                        ToastUtil.showToast(getActivity(), message);
                    }
                }
            });
            addSubscription(subscription);
        }

        // Builds the share dialog once with its click handlers, and later calls only show it
        // again. The handlers read shareCacheModel at click time, so they share the latest model.
        // Extra handling type "1" runs the stock update first.
        private void toShareContent()
        {
            if (isFinishing())
            {
                return;
            }
            if (shareDialog != null)
            {
                // A dialog that is already visible is left alone, pop title included.
                if (!shareDialog.isShowing())
                {
                    shareDialog.show();
                    if (shareCacheModel != null && !TextUtils.isEmpty(shareCacheModel.getPopTitle()))
                    {
                        shareDialog.setPopTitle(shareCacheModel.getPopTitle());
                    }
                }
            } else
            {
                shareDialog = new ShareDialog(WebActivity.this);
                shareDialog.show();
                if (!TextUtils.isEmpty(shareCacheModel.getPopTitle()))
                {
                    shareDialog.setPopTitle(shareCacheModel.getPopTitle());
                }
                shareDialog.setOnWechatClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        shareType = 1;
                        // 1：分享前需先更新库存
                        if (shareCacheModel.getExtraHandleType().equals("1"))
                        {
                            updateProdutStock();
                        } else
                        {
                            shareWechat(shareCacheModel);
                        }
                        shareDialog.dismiss();
                    }
                });
                shareDialog.setOnCancelClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        shareDialog.dismiss();
                    }
                });
                shareDialog.setOnWechatMomentsClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        shareType = 2;
                        if (shareCacheModel.getExtraHandleType().equals("1"))
                        {
                            updateProdutStock();
                        } else
                        {
                            shareWechat(shareCacheModel);
                        }
                        shareDialog.dismiss();
                    }
                });
            }
        }

        // Friends and moments get the same parameters and differ only in platform, with this
        // activity receiving the result. Any other shareType shares nothing.
        void shareWechat(ShareParameModel model)
        {
            // 1：微信好友，2：朋友圈
            if (shareType == 1)
            {
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setShareType(4);
                sp.setTitle(model.getTitle());
                sp.setText(model.getContent());
                sp.setImageUrl(model.getPictureUrl());
                sp.setUrl(model.getUrl());
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.SSOSetting(false);
                wechat.setPlatformActionListener(WebActivity.this);
                wechat.share(sp);
            } else if (shareType == 2)
            {
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setShareType(4);
                sp.setTitle(model.getTitle());
                sp.setText(model.getContent());
                sp.setImageUrl(model.getPictureUrl());
                sp.setUrl(model.getUrl());
                Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
                wechatMoments.SSOSetting(false);
                wechatMoments.setPlatformActionListener(WebActivity.this);
                wechatMoments.share(sp);
            }
        }

        @Override
        public void shareWeahctMiniIntegralDraw(IntegralDrawShareWechatmini wechatmini)
        {
            showIntegralDrawSharePlatformDialog(wechatmini);
        }

        @Override
        public void callServer(String type, String softType, String number)
        {
            ChatListActivity.start("0");

        }

        // Dispatches on orderPaySuccess. "1" and "4" open the order list and finish. "0" starts
        // the app payment chosen by payId ("1" Alipay, "2" WeChat), and other payId values start
        // nothing. Any other status closes the progress and goes to orders.
        @Override
        public void switchPayorder(String payorderJson)
        {
            final WebPayorderMode webPayorderMode = Tool.parseJsonWithGson(payorderJson, WebPayorderMode.class);
            if (webPayorderMode.getOrderPaySuccess().equals("1"))
            {//不需要支付（订单已支付）
                Intent intent = new Intent(getActivity(), MyOrderActivity_.class);
                startActivity(intent);
                finish();

            } else if (webPayorderMode.getOrderPaySuccess().equals("0"))
            {//失败，则需要调用第三方支付（支付宝、微信等）
                if (webPayorderMode.getPayId().equals("1"))
                {//支付宝支付
                    // payV2 runs on its own thread and its result map is posted to mHandler as
                    // what 1. An empty order string posts what 0, which only navigates.
                    Runnable payRunnable = new Runnable()
                    {

                        @Override
                        public void run()
                        {
                            if (TextUtils.isEmpty(webPayorderMode.getOrderStr()))
                            {
                                Message msg = new Message();
                                msg.what = 0;
                                mHandler.sendMessage(msg);

                            } else
                            {
                                // 构造PayTask 对象
                                PayTask alipay = new PayTask(getActivity());
                                // 调用支付接口，获取支付结果
                                Map<String, String> result = alipay.payV2(webPayorderMode.getOrderStr(), true);
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        }
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);

                    payThread.start();
                } else if (webPayorderMode.getPayId().equals("2"))
                {//微信支付
                    // The WeChat API is registered with the order's app id. Without the app
                    // installed, the user gets a toast and is sent to the order list; otherwise
                    // the signed request fields come straight from the page's JSON.
                    IWXAPI mWxApi = WXAPIFactory.createWXAPI(getActivity(), webPayorderMode.getAppid(), true); // 初始化微信api
                    mWxApi.registerApp(webPayorderMode.getAppid());
                    if (!mWxApi.isWXAppInstalled())
                    {
                        ToastUtil.showToast(getString(R.string.wechat_is_not_installed));

                        Intent intent = new Intent(getActivity(), MyOrderActivity_.class);
                        startActivity(intent);
                        finish();
                    } else
                    {
                        PayReq req = new PayReq();
                        req.appId = webPayorderMode.getAppid();
                        req.partnerId = webPayorderMode.getPartnerid();
                        req.prepayId = webPayorderMode.getPrepayid();
                        req.packageValue = webPayorderMode.getPackageName();
                        req.nonceStr = webPayorderMode.getNoncestr();
                        req.timeStamp = webPayorderMode.getTimestamp();
                        req.sign = webPayorderMode.getSign();
                        mWxApi.sendReq(req);
                    }
                } else if (webPayorderMode.getPayId().equals("3"))
                {//银联支付

                }
            } else if (webPayorderMode.getOrderPaySuccess().equals("4"))
            {
                Intent intent = new Intent(getActivity(), MyOrderActivity_.class);
                startActivity(intent);
                finish();
            } else
            {
                closeProgress();
                Intent intent = new Intent(getActivity(), MyOrderActivity_.class);
                startActivity(intent);
                finish();
            }
        }

        // "1" opens phone binding as a visitor with registration hidden, "2" opens the
        // verification screen, and other values do nothing.
        @Override
        public void appBindDrawCash(String type)
        {
            if ("1".equals(type))
            {
                Intent intent = new Intent(WebActivity.this, BindPhoneActivity_.class);
                intent.putExtra("visitor", true);
                intent.putExtra("hindeRegist", true);
                startActivity(intent);
            } else if ("2".equals(type))
            {
                Intent intent = new Intent(WebActivity.this, VerifyWxinActivity_.class);
                startActivity(intent);
            }

        }

        @Override
        public void openNovaPlanResult(boolean b)
        {
            if (b)
                finish();
        }

        // Ends the page view this screen was tracking. When the page sends both a type and an id,
        // it starts a new one chained to the SDK's last page view. With no previous view nothing
        // new is tracked, and pageViewBean still holds the ended one.
        @Override
        public void getFromPageTypeAndFromPvId(String pageType, String pageId, String valueType, String valueId, String pageName)
        {
            if (pageViewBean != null)
            {
                pageViewBean.setIs_end("1");//设置结束
                StatisticalDataAPI.sharedInstance().removePVforPvKey(pageViewBean.getPv_id());
            }

            if (!TextUtils.isEmpty(pageType) && !TextUtils.isEmpty(pageId))
            {
                PageViewBean prePV = StatisticalDataAPI.sharedInstance().getLastPV();
                if (prePV == null)
                    return;
                pageViewBean = new PageViewBean(pageId, UserSpreManager.getInstance().getLoginResponseCache().getMemberId(), pageType, "", "", prePV.getPage_type(), prePV.getPv_id(), valueId, pageName, valueType);
                StatisticalDataAPI.sharedInstance().trackPVWithoutSql(pageId, pageViewBean);
            }
        }

        @Override
        public void getmemberId()
        {
            sendH5data();
        }

        // Only marks the page; the actual reload happens at the next onResume.
        @Override
        public void reload()
        {
            isReloadPage = true;
        }

        // Types "1" and "2" set the share icon through shareUiChange, and any other type clears
        // sharing first, after which "3" shows the share text. The overlay is allowed only for
        // type "1" with an area id; otherwise it is hidden at once.
        @Override
        public void getH5PageType(String pageType, String activityAreaId, String moduleID)
        {
            //活动页面
            if ("1".equals(pageType))
            {
                WebActivity.this.pageType = pageType;
                shareUiChange(pageType, activityAreaId);

            }
            //主会场页面
            else if ("2".equals(pageType))
            {
                WebActivity.this.pageType = pageType;
                shareUiChange(pageType, activityAreaId);
            } else
            {
                shareUiChange("", "");
                WebActivity.this.pageType = "";

            }
            if ("3".equals(pageType))
            {
                WebActivity.this.pageType = pageType;
                mHeaderView.setRightMenuVisible(View.VISIBLE);
                mHeaderView.setRightTxt("分享");
            } else if ("分享".equals(mHeaderView.getIvMenuRightTxt().getText().toString()))
            {
                mHeaderView.setRightTxt("");
            }

            if ("1".equals(pageType) && !TextUtils.isEmpty(activityAreaId))
            {
                isShowRedPacket = true;
                if (redBagsRainEvent != null)
                {
                    initRedbagrainView(redBagsRainEvent);
                }
            } else
            {
                isShowRedPacket = false;
                redBagRain.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Keeps showShare and the cached share responses in step with the page. A changed area id
     * drops returnActivityAreaMsg and a changed module id drops the module response, so the next
     * icon tap fetches again. For type "2" the passed id is stored as the module id. Example:
     * moving from area A to area B clears the cache, while a repeat report of B keeps it.
     */
    public void shareUiChange(final String pageType, final String activityAreaId)
    {
        //活动页面分享
        if ("1".equals(pageType) && !TextUtils.isEmpty(activityAreaId))
        {
            mHeaderView.setRightIcon(R.drawable.icon_activity_area_share);
            showShare = "1";
            if (!activityAreaId.equals(this.activityAreaID))
            {
                returnActivityAreaMsg = null;
            }
            this.activityAreaID = activityAreaId;
        } else if ("2".equals(pageType) && !TextUtils.isEmpty(activityAreaId))
        {
            String ativityAreaId = activityAreaId;
            if (TextUtils.isEmpty(activityAreaId))
                ativityAreaId = "";
            mHeaderView.setRightIcon(R.drawable.icon_activity_area_share);
            showShare = "1";
            if (!ativityAreaId.equals(activityAreaModuleId))
            {
                getShareInfoByActivityAreaModuleIdResponse = null;
            }
            activityAreaModuleId = ativityAreaId;

        } else
        {
            // The icon is hidden only if sharing had been on, so the popup-menu icon set from the
            // intent stays.
            if ("1".equals(showShare))
                mHeaderView.hideRightIcon();
            showShare = "";

        }
    }

    /**
     * Waits 100 ms after a history step, then runs the page-type script so the header follows the
     * page now shown.
     */
    public void getH5PageType(final WebView mWebView)
    {
        mWebView.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (null != mWebView)
                {
                    String h5PageType = H5IntenfaceManager.getH5PageType();
                    mWebView.loadUrl(h5PageType);
                }
            }
        }, 100);
    }

    /**
     * Sticky, so the last rain state posted before registration is also delivered. It is stored
     * for onResume and for later page-type reports.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RedBagsRainEvent redBagsRainEvent)
    {
        this.redBagsRainEvent = redBagsRainEvent;
        initRedbagrainView(redBagsRainEvent);
    }

    private RedBagRainCountDownDialog redBagDialog;
    private RedBagsRainEvent redBagsRainEvent;
    private boolean isActivityShow = false;
    private boolean isShowRedPacket = false;

    /**
     * Draws the overlay only when there is an event, a root view and permission from the page
     * type. The countdown shows the remaining time, a running rain shows tap text that opens the
     * dialog, and any other state hides the overlay.
     */
    private void initRedbagrainView(RedBagsRainEvent event)
    {
        if (event == null)
            return;
        if (getView() == null)
            return;

        if (!isShowRedPacket)
            return;
        if (RedBagsRainEvent.REDBAGSRAINSTATUS_COUNTDOWNSTART.equals(event.redbagsRainStatus))
        {
            if (ivRedbagrain.getDrawable() == null)
            {
                AnimationDrawable drawable = (AnimationDrawable) getResources().getDrawable(R.drawable.gif_redbagrain);
                ivRedbagrain.setImageDrawable(drawable);
                if (!drawable.isRunning())
                    drawable.start();
            }
            redBagRain.setVisibility(View.VISIBLE);
            setRedPacketCountDownTimeVisibility();
            // Tool.timeParse formats the remaining milliseconds. With under one second left, the
            // countdown dialog opens.
            tvRedbagrain.setText(Tool.timeParse(event.redbagsRainUnstartCountDownTime));
            if (event.redbagsRainUnstartCountDownTime < 1000)
            {
                showRedBagRainCountDownDialog(event);
            }
            // During the countdown, taps on the overlay do nothing.
            redBagRain.setOnClickListener(view -> {});

        } else if (RedBagsRainEvent.REDBAGSRAINSTATUS_STARTING.equals(event.redbagsRainStatus))
        {
            ivRedbagrain.clearAnimation();
            AnimationDrawable drawable = (AnimationDrawable) getResources().getDrawable(R.drawable.gif_redbagrain);
            ivRedbagrain.setImageDrawable(drawable);
            if (!drawable.isRunning())
                drawable.start();

            redBagRain.setVisibility(View.VISIBLE);
            setRedPacketClickTextVisibility();
            redBagRain.setOnClickListener(view -> showRedBagRainCountDownDialog(event));
            // The auto-open flag is cleared only while the screen is visible, because the dialog
            // opens only then. If the screen is hidden, the flag stays for a later call.
            if (UserSpreManager.getInstance().getRedPacketgameAgainAble())
            {
                showRedBagRainCountDownDialog(event);
                if (isActivityShow)
                    UserSpreManager.getInstance().setRedPacketgameAgainAble(false);
            }
        } else
        {
            redBagRain.setVisibility(View.GONE);
            redBagRain.setOnClickListener(view -> {});

        }
    }

    /**
     * Does nothing while the screen is not visible. A single dialog is kept, and an event with a
     * different rain id replaces its model before it is shown.
     */
    private void showRedBagRainCountDownDialog(RedBagsRainEvent event)
    {
        if (isActivityShow)
        {
            if (redBagDialog == null)
                redBagDialog = new RedBagRainCountDownDialog(getActivity(), event.couponRainInfoModel, redBagRainCountDownDialogCountDownEndListener);
            if (!redBagDialog.getCouponRainInfoModel().getId().equals(event.couponRainInfoModel.getId()))
                redBagDialog.setCouponRainInfoModel(event.couponRainInfoModel);
            if (!redBagDialog.isShowing())
            {
                if (!isFinishing())
                {
                    redBagDialog.show();
                }
            }
        }
    }

    /**
     * Joins the rain for the cached login's member id. A returned record id opens the game screen
     * with the model, record id and rain type. A failure hides the overlay.
     */
    private void couponRainParticipate(CouponRainInfoModel couponRainInfoModel)
    {
        showProgress();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        CouponRainParticipateRequest request = new CouponRainParticipateRequest(memberId, couponRainInfoModel.getId());
        InterfaceManager mInterfaceManager = new InterfaceManager();
        Subscription subscription = mInterfaceManager.couponRainParticipate(request, new ResultResponseListener<CouponRainParticipateResponse>()
        {
            @Override
            public void success(CouponRainParticipateResponse response, String code, String message, String extra)
            {
                closeProgress();
                // The sticky end state reaches every subscriber, this screen included, and its
                // onMessageEvent hides the overlay through the last branch of initRedbagrainView.
                EventBus.getDefault().postSticky(new RedBagsRainEvent(0L, RedBagsRainEvent.REDBAGSRAINSTATUS_STARTEND, null));
                if (response != null && !TextUtils.isEmpty(response.getRecordId()))
                {
                    Intent intent = new Intent(getActivity(), RedBagRainGameActivity_.class);
                    intent.putExtra("CouponRainInfoModel", couponRainInfoModel);
                    intent.putExtra("recordId", response.getRecordId());
                    intent.putExtra("rainType", response.getRainType());
                    startActivity(intent);
                }
            }


            @Override
            public void fialed(String code, String message, boolean showError)
            {
                closeProgress();
                redBagRain.setVisibility(View.GONE);
            }
        });

        addSubscription(subscription);

    }

    /**
     * The countdown state shows the time and its label and hides the tap text;
     * setRedPacketClickTextVisibility below does the reverse.
     */
    private void setRedPacketCountDownTimeVisibility()
    {
        tvRedbagrain.setVisibility(View.VISIBLE);
        tvRedbagrainText.setVisibility(View.VISIBLE);
        tv_redbagrainClickText.setVisibility(View.GONE);
    }

    private void setRedPacketClickTextVisibility()
    {
        tvRedbagrain.setVisibility(View.GONE);
        tvRedbagrainText.setVisibility(View.GONE);
        tv_redbagrainClickText.setVisibility(View.VISIBLE);
    }


    /**
     * 布局显示
     *
     * @param view   要显示的view
     * @param isShow 是否显示控件
     */
    private void layoutView(View view, boolean isShow)
    {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int shareItemWeigth = Utils.dip2px(getActivity(), 210);
        int shareItemHeight = Utils.dip2px(getActivity(), 168);
        if (isShow)
        {
            // With isShow set, the height is four fifths of the width. Example at density 3: width
            // 630 px, height 630 * 4 / 5 = 504 px. The width is measured exactly and the height as
            // at most that value, then the view is laid out at its measured size.
            shareItemHeight = shareItemWeigth * 4 / 5;
        }
        view.layout(0, 0, shareItemWeigth,
                shareItemHeight);
        view.measure(
                View.MeasureSpec.makeMeasureSpec(shareItemWeigth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(shareItemHeight,
                        View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(),
                view.getMeasuredHeight());
    }


    /**
     * 加载view为bitmap
     *
     * @param view view
     * @return bitmap
     */
    private Bitmap loadBitmapFromView(View view)
    {
        // Uses the size from the last layout, so layoutView must run first. A view that was never
        // laid out has zero size, and createBitmap then throws IllegalArgumentException.
        int w = view.getWidth();
        int h = view.getHeight();

        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        /** 如果不设置canvas画布为白色，则生成透明 */
        c.drawColor(Color.WHITE);

        view.layout(0, 0, w, h);
        view.draw(c);

        return bmp;
    }

    ShareWechatMiniHelpView shareWechatMiniHelpView;

    /**
     * Shows the WeChat-only dialog for the integral draw. It is built once with fixed titles, and
     * setParam refreshes the content on each call; nothing is shown while the activity is
     * finishing.
     */
    private void showIntegralDrawSharePlatformDialog(IntegralDrawShareWechatmini wechatmini)
    {
        if (isFinishing())
        {
            return;
        }
        if (sharePlatformDialogIntegralDraw == null)
        {
            sharePlatformDialogIntegralDraw = new SharePlatformDialog(getActivity(), new SharePlatformListener()
            {
                @Override
                public void wechatShare(String title, String content, String webpageUrl, String imageUrl, String originalId, String path, int shareType, String imagePath)
                {
                    isIntegralDrawSharing = true;
                    if (sharePlatformDialogIntegralDraw != null && sharePlatformDialogIntegralDraw.isShowing())
                    {
                        sharePlatformDialogIntegralDraw.dismiss();
                    }
                    // The mini-program path is passed both as the web page URL and as the path.
                    // Toasts from the share callbacks are posted through runOnUiThread.
                    Tool.shareWechatMiniprogram(title, content, path, imageUrl, originalId, path, shareType, imagePath, new PlatformActionListener()
                    {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap)
                        {
                            Log.e("shareqwe", "onComplete i=" + i);
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable)
                        {
                            if (throwable.toString().equals("cn.sharesdk.wechat.utils.WechatClientNotExistException"))
                            {
                                runOnUiThread(() -> ToastUtil.showToast("您尚未安装微信哦，请稍后再分享！"));
                            } else
                            {
                                runOnUiThread(() -> ToastUtil.showToast("分享失败"));
                            }
                            Log.e("shareqwe", "onError i=" + i);
                        }

                        @Override
                        public void onCancel(Platform platform, int i)
                        {
                            LogUtil.E("onCancel", "onCancel");
                            runOnUiThread(() -> ToastUtil.showToast("取消分享"));
                            Log.e("shareqwe", "onCancel i=" + i);
                        }
                    });
                }

                @Override
                public void cancelShare()
                {
                }

                @Override
                public void qqShare(String title, String content, String url, String imageUrl)
                {
                }

                @Override
                public void saveLocalShare()
                {
                }

                @Override
                public void wechatFriendShare(String title, String content, String url, String imageUrl)
                {
                }

                @Override
                public void weiboShare(String title, String content, String url, String imageUrl)
                {
                }

                @Override
                public void xinggouDynamic(int type, GetMchtShopDynamicListItemResponse shopDynamic, GetMemberDynamicItemResponse memberDynamic)
                {
                }
            });
            sharePlatformDialogIntegralDraw.show();
            sharePlatformDialogIntegralDraw.setSaveWeichatText("微信");
            sharePlatformDialogIntegralDraw.initShareVisiable(true, false, false, false, false, false);
            sharePlatformDialogIntegralDraw.setShareTitle("分享到");
        }
        sharePlatformDialogIntegralDraw.setParam(wechatmini.getWxShareContent(), "", "", wechatmini.getWxSharePic(),
                wechatmini.getOriginalId(), wechatmini.getWxPath(), wechatmini.getXcxShareType(), "");
        if (!sharePlatformDialogIntegralDraw.isShowing())
        {
            sharePlatformDialogIntegralDraw.show();
        }
    }

    /**
     * Only the refresh-page event type reloads the reduce-price page, and only while the WebView
     * exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshH5(EventBusNormal eventBusNormal)
    {
        if (eventBusNormal != null)
        {
            //刷新h5页面
            if (EventBusNormal.EVENT_BUS_H5_REFRESHPAGE.equals(eventBusNormal.getType()))
            {
                if (null != mWebView)
                {
                    LogUtil.E("刷新h5页面", "刷新h5页面");
                    String refleshReducePricePage = H5IntenfaceManager.refleshReducePricePage();
                    mWebView.loadUrl(refleshReducePricePage);
                }
            }
        }
    }

    /**
     * Reports the page unload to the page, marks the screen hidden so no rain dialog opens, and
     * closes one that is showing.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        appUnloadAddPv();
        isActivityShow = false;
        if (redBagDialog != null && redBagDialog.isShowing())
            redBagDialog.dismiss();
    }

    private void appUnloadAddPv()
    {
        String appUnloadPv = H5IntenfaceManager.appUnloadAddPv();
        if (!TextUtils.isEmpty(appUnloadPv))
        {
            if (mWebView != null)
                mWebView.loadUrl(appUnloadPv);
        }
    }

    /**
     * Removes the delayed tasks posted on handler first, then detaches, stops, clears and destroys
     * the WebView. The tracked page view is dropped before the base class runs.
     */
    @Override
    protected void onDestroy()
    {
        if (null != handler)
            handler.removeCallbacksAndMessages(null);
        if (mWebView != null)
        {
            ViewParent parent = mWebView.getParent();
            if (parent != null)
            {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        if (null != pageViewBean)
            StatisticalDataAPI.sharedInstance().removePVforPvKey(pageViewBean.getPv_id());
        super.onDestroy();

    }

    /**
     * Album and camera start their own activities. Cancel answers whichever chooser callback is
     * pending with null and clears it.
     */
    PhotoSelectDialog.ListListener listListener = new PhotoSelectDialog.ListListener()
    {

        @Override
        public void photo()
        {
            // 打开相册
            takePhoto();
        }

        @Override
        public void takephoto()
        {
            // 拍照
            takeCamera();
        }

        @Override
        public void cancle()
        {
            if (uploadMessageAboveL != null)
            {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
            if (uploadMessage != null)
            {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }

        }
    };

    /**
     * Shows the URL in blue inside a notice dialog. The positive button copies the URL to the
     * clipboard and closes the dialog.
     */
    public void download(String url)
    {
        if (isFinishing())
        {
            return;
        }
        StringBuffer contentBuffer = new StringBuffer("");
        contentBuffer.append("请前往该网址下载:\n");
        contentBuffer.append("<font color='#2369d8'>" + url + "</font>");
        AgreementAlertDialog myAlertDialog = new AgreementAlertDialog(this, false);
        myAlertDialog.show();
        myAlertDialog.setTitle("温馨提示");
        myAlertDialog.setLeftColor(R.color.color_333333);
        myAlertDialog.setContent(Html.fromHtml(contentBuffer.toString()));
        myAlertDialog.setLeftText("复制");
        myAlertDialog.setOnPositiveListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(url);
                ToastUtil.showToast("复制成功");
                myAlertDialog.dismiss();
            }
        });
    }

    /**
     * 申请权限后弹出选择拍照或相册的对话框，未获得权限时取消本次文件选择
     */
    private void openImageChooserActivity()
    {
        // The dialog opens only when the permission helper reports all three permissions granted
        // and the activity is not finishing. Otherwise the pending chooser gets null, so the
        // page's file input does not stay waiting.
        String[] permissions = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"};
        if (PermissionUtili.requestPermissions(getActivity(), permissions, "需要设置手机权限",
                "需要使用相机、读取相册权限和存储的权限，请到设置中设置应用权限。", true) && !isFinishing())
        {
            PhotoSelectDialog dialog = new PhotoSelectDialog(this, listListener);
            dialog.show();
            if (sourceType == 1)
            {
                dialog.setCameraSelet();
            } else if (sourceType == 2)
            {
                dialog.setPhoneSelet();
            }
        } else
        {
            if (uploadMessageAboveL != null)
            {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
            if (uploadMessage != null)
            {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
        }
    }

    /**
     * 调用系统相机拍照
     */
    private void takeCamera()
    {
        // Writes the photo to an html folder on external storage, creating the folder if needed,
        // named by the current time in milliseconds. The path is kept for onActivityResult. From
        // Android N the output is a FileProvider content Uri. Without mounted storage the chooser
        // is cancelled.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定调用相机拍照后照片的储存路径
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED))
        {
            String path = Environment.getExternalStorageDirectory() + "/html";
            File file = new File(path);
            if (!file.exists())
            {
                file.mkdirs();
            }
            File newFile = new File(file, System.currentTimeMillis() + ".jpg");
            cameraFielPathjpg = newFile.getPath();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                Uri imageUri = FileProvider.getUriForFile(this, "com.syravo.xg.fileProvider", newFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            } else
            {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(newFile));
            }
            startActivityForResult(intent, FILE_CAMERA_RESULT_CODE);

        } else
        {
            listListener.cancle();
        }

    }

    /**
     * 从相册选择图片
     */
    private void takePhoto()
    {
        // Picks a single openable image through the system chooser, and the result returns with
        // FILE_CHOOSER_RESULT_CODE.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(
                Intent.createChooser(i, "Image Chooser"),
                FILE_CHOOSER_RESULT_CODE);

    }


    /**
     * Builds the member-data script from user id, token, platform and network code, and loads it
     * into the page. It runs on resume, after app-host pages finish, on request 10001 and when the
     * page asks. Example: on Wi-Fi the code is 2.
     */
    private void sendH5data()
    {
        String memberId = UserSpreManager.getInstance().getUserId();
        String token = UserSpreManager.getInstance().getToken();
        int deviceType = NetUtil.getNetWorkState(getActivity());
        // 网络状态 0 -> 1，1 -> 2，其余 -> 0
        switch (deviceType)
        {
            case NetUtil.NETWORK_MOBILE:
                deviceType = 1;
                break;
            case NetUtil.NETWORK_WIFI:
                deviceType = 2;
                break;
            default:
                deviceType = 0;
        }
        String initDataJs = H5IntenfaceManager.getMemberId(memberId, token, "Android",
                "Android", deviceType);
        LogUtil.E("initDataJs", initDataJs);
        mWebView.loadUrl(initDataJs);
    }

    /**
     * Tells the page whether app notifications are enabled, and is skipped when the WebView is
     * gone.
     */
    private void checkNotifySetting()
    {
        if (mWebView == null)
            return;
        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(this);
        boolean isOpened = managerCompat.areNotificationsEnabled();
        String checkInReminderCallback = H5IntenfaceManager.checkInReminderCallback(isOpened);
        mWebView.loadUrl(checkInReminderCallback);
    }

    /**
     * Runs the reduce-price refresh script in the current page.
     */
    private void refleshReducePricePage()
    {
        String refleshReducePricePage = H5IntenfaceManager.refleshReducePricePage();
        mWebView.loadUrl(refleshReducePricePage);
    }

    /**
     * Priority order: close a child fragment's popup, pop the fragment stack, step back in web
     * history, or finish. After a history step, the page type is requested again 100 ms later.
     */
    @Override
    public void onBackPressed()
    {
        Tool.hideInputMethod(this, mWebView);
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        if (childFragmentShowing)
        {
            EventBus.getDefault().post(new FragmentClosePop(true));
        } else if (backStackEntryCount > 0)
        {
            super.onBackPressed();
        } else if (mWebView.canGoBack())
        {

            WebBackForwardList backForwardList = mWebView.copyBackForwardList();
            if (backForwardList != null && backForwardList.getSize() != 0)
            {
                // When the previous entry's URL contains the checked payment host, goBack runs
                // three times instead of once. Example: with history cart, confirm, pay, result
                // and result current, the user lands on cart.
                WebHistoryItem item = backForwardList.getItemAtIndex(backForwardList.getCurrentIndex() - 1);
                if (item != null)
                {
                    if (item.getUrl().contains("https://wx.tenpay.com"))
                    {
                        mWebView.goBack();
                        mWebView.goBack();
                    }
                    mWebView.goBack();
                }
            }

            mWebView.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    if (null != mWebView)
                    {
                        String h5PageType = H5IntenfaceManager.getH5PageType();
                        mWebView.loadUrl(h5PageType);
                    }
                }
            }, 100);
            isBack = true;

        } else
        {
            finish();
        }
    }

    /**
     * Rule id and type come from the intent and feed the download-info request. The area and
     * module ids follow the page through shareUiChange.
     */
    private String ruleId;
    private String ruleType;
    private String needDownLoad;
    private String activityAreaID;
    private String activityAreaModuleId;
    private String showShare;
    /**
     * Cached share info for activityAreaID. Null makes the next icon tap fetch it, and the share
     * listener treats null as a points-granting share.
     */
    GetIntegralDescByActivityAreaIdResponse returnActivityAreaMsg;
    private String customerServiceSoftType;

    /**
     * An empty rule id is sent as "", but without a rule type no request is made. An empty user id
     * is sent as "".
     */
    public void getDownUrl()
    {
        if (TextUtils.isEmpty(ruleId))
            ruleId = "";
        if (TextUtils.isEmpty(ruleType))
            return;
        String userId = UserSpreManager.getInstance().getUserId();
        if (TextUtils.isEmpty(userId))
            userId = "";

        showProgress();
        UserManager.downLoadInformationWordUrl(new DownLoadInformationWordRequest(userId, ruleId, ruleType), callback);
    }

    /**
     * Stores the URL and sets needDown only when the URL is non-empty and downLoadButton is true,
     * and shows the download text in that case. A failure only closes the progress.
     */
    ResponseResultExtendListener callback = new ResponseResultExtendListener<DownLoadInformationWorkUrlResponse>()
    {
        @Override
        public void success(DownLoadInformationWorkUrlResponse response, String code, String message, String extra)
        {
            closeProgress();
            if (!TextUtils.isEmpty(response.getDownLoadInformationWordUrl()))
            {
                if (response.downLoadButton)
                {
                    downLoadInformationWordUrl = response.downLoadInformationWordUrl;
                    needDown = response.downLoadButton;
                    mHeaderView.setRightMenuVisible(View.VISIBLE);
                    mHeaderView.setRightTxt("下载");
                }

            }


        }

        @Override
        public void fialed(String code, String message)
        {
            closeProgress();
        }
    };

    /**
     * For request code 123 on Marshmallow and later, the current URL is loaded again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 123)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                //重新加载一次页面
                mWebView.loadUrl(mWebView.getUrl());
            }
        }
    }

}
