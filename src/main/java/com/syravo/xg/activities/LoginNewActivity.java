/*
 * Runs the login screen, which offers four routes in: an automatic password login from stored
 * credentials, a one-click carrier login through the JiYan SDK, a separate fast or password login
 * screen, and third-party accounts (WeChat, Douyin, QQ, Weibo) through ShareSDK. Password and
 * third-party logins both end in callback_login, and the two launched login screens end in
 * onActivityResult. Each of these either returns a result to the caller or opens the main screen,
 * then posts refresh events. Every third-party route checks the selectxieyi flag, which the
 * agreement checkbox toggles. When a device id is known, the screen also retries uploading any
 * stored GdtParaModel rows not yet marked as sent.
 */
package com.syravo.xg.activities;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.douyin.Douyin;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.rentetec.statisticaldata.android.sdk.track.ScreenTracker;
import com.syravo.greendao.GdtParaModelDao;
import com.syravo.xg.MyApplication;
import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.interfaces.DouYinAuthorizationEvent;
import com.syravo.xg.interfaces.GetCouponListener;
import com.syravo.xg.interfaces.IntegralMallRefreshListener;
import com.syravo.xg.interfaces.RedBagsRainEvent;
import com.syravo.xg.interfaces.RefreshListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.interfaces.SvipBuySuccessEvent;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.GdtParaModel;
import com.syravo.xg.models.ItemModel;
import com.syravo.xg.network.GuandiantongExque;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.requests.SaveLandingPageRequest;
import com.syravo.xg.network.models.responses.LoginResponse;
import com.syravo.xg.server.RedBagRainService;
import com.syravo.xg.utils.GreenDaoUtils;
import com.syravo.xg.utils.PermissionUtili;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.LoginNavBar;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.MyAlertWebviewDialog;
import com.syravo.xg.views.widget.dialog.RecyclerViewDialog;
import com.xuanwu.jiyansdk.AuthHelper;
import com.xuanwu.jiyansdk.GlobalAuthInfo;
import com.xuanwu.jiyansdk.InitState;
import com.xuanwu.jiyansdk.InitStateObserver;
import com.xuanwu.jiyansdk.ui.CustomUIConfig;
import com.xuanwu.jiyansdk.ui.LoginActivityCallback;
import com.xuanwu.jiyansdk.utils.CompletionCallback;
import com.xuanwu.jiyansdk.utils.JiYanException;
import com.xuanwu.jiyansdk.utils.NetworkInfo;
import com.xuanwu.jiyansdk.utils.OperatorType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页面
 */
public class LoginNewActivity extends BaseActivity implements PlatformActionListener, ScreenTracker {
    LoginNavBar loginBar;
    TextView tvPintai;
    TextView tvSelectPayTyep;
    RelativeLayout rvWechatPay;
    TextView tvYisi;
    TextView tvExplain;
    ImageView imgSelt;
    /**
     * Kept as a field so the click listeners built in showCancleDialog can dismiss the same dialog
     * instance they belong to.
     */
    MyAlertWebviewDialog myAlertDialog;
    /**
     * Set to "QQ", "WB", "WX" or "DY" by onComplete, or to "" by getLogin and onComplete.
     * callback_login reads it after the server answers to pick a tracking code, so it must be set
     * before the login request is sent.
     */
    private String thirdPartyMark;
    /**
     * Toggled only by selectXieyi. Every third-party entry point refuses to start while it is
     * false, but the phone number option does not check it.
     */
    private boolean selectxieyi = false;
    /**
     * These four ids are the keys shared by showLoginTypeDialog, which builds the ItemModel list,
     * and getCouponListener.getId, which matches the picked id back. They must stay distinct and
     * identical in both places.
     */
    private String phoneNumberLogin = "1";
    private String douYinLogin = "2";
    private String qqLogin = "3";
    private String weiBoLogin = "4";
    /**
     * Fetched once, when the activity is constructed, from the GreenDaoUtils singleton session.
     * initView uses it to decide whether to schedule the upload, and the runnable uses it to load
     * the rows.
     */
    private GdtParaModelDao gdtParaModelDao = GreenDaoUtils.getSingleTon().getmDaoSession().getGdtParaModelDao();
    private UserSpreManager userSpreManager = UserSpreManager.getInstance();
    /**
     * Reused across dialog openings; showLoginTypeDialog clears it first so the four options are
     * not added again each time.
     */
    private List<ItemModel> mList = new ArrayList<>();
    /**
     * Becomes true once a Douyin login has been started from the dialog, so onResume starts the
     * login again when the user comes back. onComplete, onCancel, onError and
     * douYinAuthorizationFail each reset it to false.
     */
    private boolean isDouYinLogin = false;


    /**
     * Feeds the ScreenTracker from the cached login response. Before any login has succeeded, it
     * reports whatever member id the cache holds.
     */
    @Override
    public String getMemberId() {
        return UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
    }

    @Override
    public String getDeviceNumber() {
        return UserSpreManager.getInstance().getDeviceId();
    }

    /**
     * Sets dark status bar text, then wires the views. initView runs before initEvent, so a
     * stored-credential login can already be in flight before any click listeners exist.
     */
    void afterView() {
        StatusBarUtil.setStatusTextColor(true, this, true);
        initView();
        initEvent();
    }

    /**
     * Shows the unchecked agreement icon, which matches the initial false value of selectxieyi.
     */
    private void initView() {
        loginBar.setLeftMenuIcon(R.drawable.icon_back_login);
        imgSelt.setImageResource(R.drawable.ic_unselected);
        boolean isLoginConnect = userSpreManager.isLoginConnect();
        String savePhone = userSpreManager.getUserTelePhone();
        String savePwd = userSpreManager.getUserPasswd();
        // Auto-login needs a stored phone, a stored password and the login-connect flag, which
        // callback_login sets to true after a successful login. getLogin validates the stored
        // values again on its own.
        if (!TextUtils.isEmpty(savePhone) && !TextUtils.isEmpty(savePwd) && isLoginConnect) {
            getLogin();
        }
        String imei = Tool.getDeviceID(LoginNewActivity.this);
        // The upload is scheduled only when a real device id is available (not empty and not the
        // literal "unknown") and at least one GdtParaModel row exists. The 10 ms delay posts the
        // runnable to the activity's handler instead of running it inline.
        if (!TextUtils.isEmpty(imei) && !imei.equals("unknown")) {
            if (gdtParaModelDao.loadAll().size() > 0) {
                handler.postDelayed(runnable, 10);//延迟执行
            }
        }
    }

    private void initEvent() {
        // Only the left menu is handled: it closes the screen with no result set.
        loginBar.setOnMenuClickListener(new LoginNavBar.OnMenuClickListener() {

            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();

            }

        });

        // The WeChat button is the only third-party login shown directly on the screen; it uses
        // the same agreement gate as the dialog options.
        rvWechatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selectxieyi) {
                    ToastUtil.showToast(getString(R.string.agreement_wain_info));
                } else {
                    otherLogin(Wechat.NAME);
                }
            }
        });

        tvSelectPayTyep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoginTypeDialog();
            }
        });
    }

    /**
     * Receives the id of the option picked in the RecyclerViewDialog; the display name passed to
     * getValue is ignored.
     */
    GetCouponListener getCouponListener = new GetCouponListener() {

        @Override
        public void getValue(String name) {

        }

        @Override
        public void getId(String id) {
            // The phone number route skips the agreement check. When
            // PermissionUtili.checkPermission returns false for READ_PHONE_STATE, it goes straight
            // to the fast or password screen; otherwise it tries the one-click login first.
            if (id.equals(phoneNumberLogin)) {
                String[] mPermissionList = new String[]{
                        Manifest.permission.READ_PHONE_STATE};
                if (!PermissionUtili.checkPermission(LoginNewActivity.this, mPermissionList)) {
                    startFastAndPwdLoginActivity();
                } else {
                    selectOpenActivity();
                }
            } else if (id.equals(douYinLogin)) {
                if (!selectxieyi) {
                    ToastUtil.showToast(getString(R.string.agreement_wain_info));
                } else {
                    // The flag is set right after the background task is started, which lets
                    // onResume start the Douyin login again if the user returns without any
                    // callback having cleared it.
                    otherLogin(Douyin.NAME);
                    isDouYinLogin = true;
                }
            } else if (id.equals(qqLogin)) {
                if (!selectxieyi) {
                    ToastUtil.showToast(getString(R.string.agreement_wain_info));
                } else {
                    otherLogin(QQ.NAME);
                }
            } else if (id.equals(weiBoLogin)) {
                if (!selectxieyi) {
                    ToastUtil.showToast(getString(R.string.agreement_wain_info));
                } else {
                    otherLogin(SinaWeibo.NAME);
                }
            }
        }
    };

    /**
     * Rebuilds the four options in a fixed order (phone, Douyin, QQ, Weibo), each with the id that
     * getId compares against.
     */
    private void showLoginTypeDialog() {
        mList.clear();
        ItemModel phoneNumberModel = new ItemModel(phoneNumberLogin, "手机号码登录");
        ItemModel douYinModel = new ItemModel(douYinLogin, "抖音登录");
        ItemModel qqModel = new ItemModel(qqLogin, "QQ登录");
        ItemModel weBoModel = new ItemModel(weiBoLogin, "微博登录");
        mList.add(phoneNumberModel);
        mList.add(douYinModel);
        mList.add(qqModel);
        mList.add(weBoModel);
        // This local variable has the same name as the field, so the field used by
        // showCancleDialog is left untouched. The list is handed over after the dialog has been
        // shown.
        RecyclerViewDialog myAlertDialog = new RecyclerViewDialog(LoginNewActivity.this, false, getCouponListener);
        myAlertDialog.show();
        myAlertDialog.setList(mList);
    }

    /**
     * Flips the agreement flag and the checkbox icon together, keeping the image and selectxieyi
     * in step.
     */
    public void selectXieyi() {
        if (selectxieyi == false) {
            imgSelt.setImageResource(R.drawable.ic_check_blue);
            selectxieyi = true;
        } else {
            imgSelt.setImageResource(R.drawable.ic_unselected);
            selectxieyi = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the Douyin app with the flag still set and the agreement still checked
        // starts the Douyin authorization again.
        if (isDouYinLogin && selectxieyi) {
            otherLogin(Douyin.NAME);
        }

        // Closes this screen once the cache holds a member id and a non-empty token type other
        // than "3". A cached type of "3" therefore keeps the login screen open.
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        String tokenType = UserSpreManager.getInstance().getLoginResponseCache().getType();
        if (!TextUtils.isEmpty(memberId) && !TextUtils.isEmpty(tokenType) && !tokenType.equals("3")) {
            finish();
        }
    }

    /**
     * Picks between one-click and the fast or password screen. If the JiYan SDK is not yet
     * initialised, it initialises it behind a progress dialog: success opens one-click, and any
     * exception falls back. If it is already initialised, one-click is chosen only when the SDK
     * holds a non-empty security phone.
     */
    private void selectOpenActivity() {
        if (InitStateObserver.getState() != InitState.SUCCESSED) {
            showProgress();
            AuthHelper.initJiYanSDK(LoginNewActivity.this, new CompletionCallback() {
                @Override
                public <T> void handler(final T o, JiYanException e) {
                    closeProgress();
                    if (e == null) {
                        startOneClickActivity();
                    } else {
                        startFastAndPwdLoginActivity();
                    }
                }
            });
        } else {
            if (TextUtils.isEmpty(GlobalAuthInfo.getSecurityPhone())) {
                startFastAndPwdLoginActivity();
            } else {
                startOneClickActivity();
            }

        }
    }

    /**
     * Both launched login screens use request code 20171 and receive resultLogin=true, so
     * onActivityResult handles their outcome in the same way.
     */
    private void startFastAndPwdLoginActivity() {
        Intent intent = new Intent(LoginNewActivity.this, FastAndPwdLoginActivity_.class);
        intent.putExtra("resultLogin", true);
        startActivityForResult(intent, 20171);
    }

    private void startOneClickActivity() {
        // These are static settings on CustomUIConfig, so they apply to the SDK's login UI
        // globally and not only to this launch.
        CustomUIConfig.isPopupStyle = true;
        CustomUIConfig.popupViewHeight = 1;
        CustomUIConfig.popupViewWidth = 1;
        CustomUIConfig.closeAnim = R.anim.slide_out_right;
        String carrieroperator = OperatorType.getString(NetworkInfo.getOperatorType());
        // If the operator recorded when the SDK was initialised is non-empty and differs from the
        // operator string of the current network, one-click is skipped in favour of the fast or
        // password screen.
        if (!TextUtils.isEmpty(GlobalAuthInfo.getInitOpType()) && !GlobalAuthInfo.getInitOpType().equals(carrieroperator)) {
            startFastAndPwdLoginActivity();
        } else {
            // Only SDK exceptions are acted on here, by falling back to the fast or password
            // screen. Close, switch-account and completion callbacks have empty bodies, so a
            // finished one-click login reaches this screen only through onActivityResult.
            AuthHelper.setLoginActivityCall(new LoginActivityCallback() {
                @Override
                public void clickedCloseButton() {
                }

                @Override
                public void clickedSwitchAccountButton() {
                }

                @Override
                public void oneClickLoginCompletion(String s) {

                }

                @Override
                public void aExceptionOccurred(JiYanException e) {
                    startFastAndPwdLoginActivity();
                }

            });
            Intent intent = new Intent(LoginNewActivity.this, OneClickActivity.class);
            intent.putExtra("activityType", "oneClickLogin");
            intent.putExtra("resultLogin", true);
            startActivityForResult(intent, 20171);
        }

    }

    /**
     * 第三方登录方法
     *
     * @param plat
     */
    public void otherLogin(String plat) {
        // The progress dialog opened here is closed by whichever path ends the attempt: a missing
        // platform, onCancel, onError, douYinAuthorizationFail, or callback_login.
        showProgress();
        new OtherLoginAsynTask(plat).execute("");
    }

    /**
     * Looks up the ShareSDK platform and starts authorization in the background. The outcome does
     * not come back through onPostExecute but through the onComplete, onCancel and onError methods
     * of this activity.
     */
    class OtherLoginAsynTask extends AsyncTask<String, Void, String> {
        private String platName;

        public OtherLoginAsynTask(String platName) {
            this.platName = platName;
        }

        @Override
        protected String doInBackground(String... params) {
            Platform plat = ShareSDK.getPlatform(platName);
            // An unknown platform name yields no platform; the user is asked to pick another
            // method and no listener is registered.
            if (plat == null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(getActivity(), "请选择其他方式登录");
                    }
                });
                closeProgress();
                return null;
            }
            // Removes any stored authorization first, so each attempt asks the user again and
            // fetches fresh profile data.
            plat.removeAccount(true);
            if (platName.equals(QQ.NAME)) {
                plat.SSOSetting(false);  //设置false表示使用SSO授权方式
            } else if (platName.equals(SinaWeibo.NAME)) {
                // Weibo is the only platform here that passes true to SSOSetting.
                plat.SSOSetting(true);
            } else if (platName.equals(Wechat.NAME)) {
                plat.SSOSetting(false);  //设置false表示使用SSO授权方式
            } else if (platName.equals(Douyin.NAME)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(getActivity(), "如果抖音无法授权登录，请下载最新的抖音版本");
                    }
                });
                plat.SSOSetting(false);  //设置false表示使用SSO授权方式
                // Douyin alone also gets this activity handed to ShareSDK, and the user is first
                // shown a hint about updating the Douyin app.
                ShareSDK.setActivity(LoginNewActivity.this);
            }
            //获取用户资料
            plat.setPlatformActionListener(LoginNewActivity.this);
            // Registers this activity as the listener before showUser starts, so no result can
            // arrive before a listener is in place. Passing null asks for the profile of the
            // account being authorized.
            plat.showUser(null);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

        }
    }

    /**
     * 授权成功回调
     *
     * @param platform
     * @param i
     * @param hashMap
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Turns the platform result into the arguments for loginThird. The gender code type is "1"
        // for "男" (QQ) or "m" (Weibo), "2" for any other gender value, and "0" for WeChat, Douyin
        // or no match. For example, a Weibo gender of "f" gives type "2".
        isDouYinLogin = false;
        thirdPartyMark = "";
        String type = "0";
        String openId = "";
        String icon = "";
        String nickName = "";
        PlatformDb db = platform.getDb();

        // The QQ and Weibo branches require a non-null gender. A QQ or Weibo result without one
        // skips every branch and reaches the shared call at the end with mark "", openId "" and
        // type "0".
        if (hashMap.get("gender") != null && platform.getName().equals(QQ.NAME)) {
            thirdPartyMark = "QQ";
            if (!hashMap.get("gender").toString().equals("男")) {
                type = "2";
            } else {
                type = "1";
            }
            // The local openId actually holds the PlatformDb unionid. It is passed as loginThird's
            // unionID argument, while db.getUserId() is passed as its openId argument.
            openId = db.get("unionid");
        } else if (hashMap.get("gender") != null && platform.getName().equals(SinaWeibo.NAME)) {
            thirdPartyMark = "WB";
            if (!hashMap.get("gender").toString().equals("m")) {
                type = "2";
            } else {
                type = "1";
            }
            openId = db.get("unionid");
        } else if (platform.getName().equals(Wechat.NAME)) {
            thirdPartyMark = "WX";
            type = "0";
            openId = db.get("unionid");
        } else if (platform.getName().equals(Douyin.NAME)) {
            thirdPartyMark = "DY";
            type = "0";
            String unionId = "";
            if (hashMap != null && hashMap.size() > 0) {
                HashMap<String, String> userMap = (HashMap<String, String>) hashMap.get("data");
                if (userMap != null) {
                    unionId = userMap.get("union_id");
                    icon = userMap.get("avatar");
                }
            }
            loginThird(thirdPartyMark, db.getUserId(), unionId, db.getUserName(), icon, type);
            return;
        }

        // Every path except Douyin takes the avatar and nickname from the PlatformDb.
        icon = db.getUserIcon();
        nickName = db.getUserName();
        loginThird(thirdPartyMark, db.getUserId(), openId, nickName, icon, type);
    }

    /**
     * 取消授权回调
     *
     * @param platform
     * @param i
     */
    @Override
    public void onCancel(Platform platform, int i) {
        // The progress dialog is closed on the UI thread through runOnUiThread; no message is
        // shown on cancel.
        isDouYinLogin = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeProgress();
            }
        });
    }

    /**
     * 授权失败回调
     *
     * @param platform
     * @param i
     * @param throwable
     */
    @Override
    public void onError(Platform platform, int i, final Throwable throwable) {
        isDouYinLogin = false;
        // Clears the failed authorization so the next attempt starts fresh.
        platform.removeAccount(true);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Throwable.toString() gives just the class name only when the message is null.
                // The WeChat-missing message is therefore shown only for that exact case, and any
                // other failure shows the generic text.
                if (throwable.toString().equals("cn.sharesdk.wechat.utils.WechatClientNotExistException")) {
                    ToastUtil.showToast(getActivity(), "尚未安装微信,请安装微信客户端");
                } else {
                    ToastUtil.showToast(getActivity(), "认证失败");
                }
                closeProgress();
            }
        });
    }

    /**
     * Gathers app version, IP, device id and channel, together with a fixed city name and an empty
     * birthday, and sends them with the account fields. The server answer goes to callback_login,
     * the same listener the password login uses.
     */
    private void loginThird(String loginSource, String openId, String unionID, String nickName, String icon, String type) {
        String versionName = Tool.getAppVersion(LoginNewActivity.this, true);
        String appVersion = Tool.getAppVersion(LoginNewActivity.this, false);
        String ip = Tool.getIP(LoginNewActivity.this);
        String deviceID = Tool.getDeviceID(this);
        String channelName = Tool.getChannelName(this);
        String cityName = "福建省厦门市";
        String birthday = "";
        UserManager.loginthird(channelName, openId, unionID, loginSource, nickName, cityName, icon, type, birthday, versionName,
                appVersion, ip, deviceID, new PostSubscriber<LoginResponse>()
                        .getSubscriber(callback_login));

    }

    /**
     * Resets the mark so a password login records no third-party tracking code. The stored phone
     * and password are checked in order (phone empty, password empty, phone format), and each
     * failure shows a toast and returns before the progress dialog opens.
     */
    void getLogin() {
        thirdPartyMark = "";
        String phone = userSpreManager.getUserTelePhone();
        String pass = userSpreManager.getUserPasswd();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(LoginNewActivity.this, "请输入帐号");
            return;
        }
        if (TextUtils.isEmpty(pass)) {
            ToastUtil.showToast(LoginNewActivity.this, "请输入密码");
            return;
        }
        if (!Tool.checkPhoneNum(phone)) {
            ToastUtil.showToast(LoginNewActivity.this, "请输入正确的手机号");
            return;
        }
        showProgress("正在登录");
        String versionName = Tool.getAppVersion(LoginNewActivity.this, true);
        String appVersion = Tool.getAppVersion(LoginNewActivity.this, false);
        String ip = Tool.getIP(LoginNewActivity.this);
        String channelName = Tool.getChannelName(this);
        String deviceID = Tool.getDeviceID(this);

        UserManager.login(phone, pass, versionName, appVersion, ip, channelName, deviceID,
                new PostSubscriber<LoginResponse>().getSubscriber(callback_login));
    }

    /**
     * Shared result handler for password and third-party logins. A response carrying a non-empty
     * errorMsg counts as a refusal and is not stored; any other response is saved, the screen
     * exits, and refresh events are posted.
     */
    ResponseResultListener callback_login = new ResponseResultListener<LoginResponse>() {
        @Override
        public void success(LoginResponse response) {
            closeProgress();
            // The landing-page report is sent for every response that reaches success, including
            // refusals.
            saveLandingPage();
            if (!TextUtils.isEmpty(response.getErrorMsg())) {
                // Shows the server message with an option to call the returned mobile number. The
                // screen stays open, and the stored login state does not change.
                showCancleDialog(response.getErrorMsg(), response.getMobile());
            } else {
                // The flag and the cached response are stored before the screen exits, so
                // getMemberId, onResume and later auto-logins can see them.
                userSpreManager.setLoginConnect(true);
                userSpreManager.setLoginResponseCache(response);
                Intent intent;
                // There are three exits. A caller marked "WebActivity" gets result 1001 with
                // loginsuccess. A caller that asked with resultLogin gets result 1002. Any other
                // caller causes the main screen to be opened.
                String fromActivity = getIntent().getStringExtra("fromActivity");
                if (fromActivity != null && fromActivity.equals("WebActivity")) {
                    intent = new Intent();
                    intent.putExtra("loginsuccess", true);
                    setResult(1001, intent);
                    finish();
                } else {
                    boolean resultLogin = getIntent().getBooleanExtra("resultLogin", false);
                    if (resultLogin) {
                        intent = new Intent();
                        // Both puts use the key "login", and an Intent keeps one value per key, so
                        // the receiver gets the boolean true from the second put.
                        intent.putExtra("login", "true");
                        intent.putExtra("login", true);
                        setResult(1002, intent);
                    } else {
                        intent = new Intent(LoginNewActivity.this, MainActivity_.class);
                        intent.putExtra("login", "true");
                        intent.putExtra("login", true);
                        startActivity(intent);
                    }
                    finish();
                }
                // finish() does not stop this method, so the events are still posted after the
                // exit is chosen. The red-bag event is posted sticky, so subscribers that register
                // later still receive it.
                EventBus.getDefault().post(new SvipBuySuccessEvent());
                EventBus.getDefault().post(new RefreshListener(true));
                EventBus.getDefault().post(new RefreshListener("4LOGINREFRESH", true));
                EventBus.getDefault().post(new IntegralMallRefreshListener());
                EventBus.getDefault().postSticky(new RedBagsRainEvent(0L, RedBagsRainEvent.REDBAGSRAINSTATUS_STARTEND, null));
                Intent intent1 = new Intent(LoginNewActivity.this, RedBagRainService.class);
                // The red-bag service is started only while the application reports that it is in
                // the foreground.
                if (MyApplication.getInstance().isForeground()) {
                    startService(intent1);
                }
                // Each third-party mark sends its own action code along with the member id just
                // cached; a password login, whose mark is "", sends no tracking.
                if (thirdPartyMark.equals("QQ")) {
                    StatisticalDataAPI.sharedInstance().trackPVAction(LoginNewActivity.this.hashCode(), UserSpreManager.getInstance().getLoginResponseCache().getMemberId(),
                            "11", UserSpreManager.getInstance().getLoginResponseCache().getMemberId(), UserSpreManager.getInstance().getDeviceId());
                } else if (thirdPartyMark.equals("WB")) {
                    StatisticalDataAPI.sharedInstance().trackPVAction(LoginNewActivity.this.hashCode(), UserSpreManager.getInstance().getLoginResponseCache().getMemberId(),
                            "12", UserSpreManager.getInstance().getLoginResponseCache().getMemberId(), UserSpreManager.getInstance().getDeviceId());
                } else if (thirdPartyMark.equals("WX")) {
                    StatisticalDataAPI.sharedInstance().trackPVAction(LoginNewActivity.this.hashCode(), UserSpreManager.getInstance().getLoginResponseCache().getMemberId(),
                            "9", UserSpreManager.getInstance().getLoginResponseCache().getMemberId(), UserSpreManager.getInstance().getDeviceId());
                } else if (thirdPartyMark.equals("DY")) {
                    StatisticalDataAPI.sharedInstance().trackPVAction(LoginNewActivity.this.hashCode(), UserSpreManager.getInstance().getLoginResponseCache().getMemberId(),
                            "13", UserSpreManager.getInstance().getLoginResponseCache().getMemberId(), UserSpreManager.getInstance().getDeviceId());
                }
            }
        }

        @Override
        public void fialed(String errorCode, String errorMessage) {
            closeProgress();

        }
    };

    /**
     * Reports the device IMEI, model and system version with type "1". The request is skipped when
     * hasParaEmpty returns true, and it is sent with a null listener, so its result is not used.
     */
    private void saveLandingPage() {
        String imei = Tool.getDeviceID(getActivity());
        String reqModel = Tool.getMODEL();
        String reqSystemVersion = Tool.getSystemVersion();
        SaveLandingPageRequest model = new SaveLandingPageRequest();
        model.setType("1");
        model.setReqImei(imei);
        model.setReqModel(reqModel);
        model.setSystemVersion(reqSystemVersion);
        if (model.hasParaEmpty()) {
            return;
        }
        InterfaceManager interfaceManager = new InterfaceManager();
        addSubscription(interfaceManager.saveLandingPage(model, null));
    }

    /**
     * 上报广点通数据
     */
    Handler handler = new Handler();
    /**
     * Uploads each stored GdtParaModel row not yet marked as a successful response, starting one
     * GuandiantongExque task per row. Without a network it only removes pending callbacks, and
     * nothing here posts it again.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            String imei = Tool.getDeviceID(LoginNewActivity.this);
            String channel = Tool.getChannelName(LoginNewActivity.this);
            boolean netConnect = inspectNet();
            if (netConnect) {
                List<GdtParaModel> gdtParaModelList = gdtParaModelDao.loadAll();
                for (GdtParaModel gdtParaModel : gdtParaModelList) {
                    if (!gdtParaModel.getResponseSuccess()) {
                        GuandiantongExque guandiantongExque = new GuandiantongExque(imei, gdtParaModel, channel);
                        guandiantongExque.execute("");
                    }
                }
            } else {
                handler.removeCallbacks(runnable);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the upload runnable if it is still pending, so it cannot run after the activity is
        // destroyed.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent intent;
        if (requestCode == 20171) {
            if (data != null) {
                String fromActivity = getIntent().getStringExtra("fromActivity");
                // Uses the same three exits as callback_login, but here the main-screen intent
                // carries only the string "login" and only the RefreshListener(true) event is
                // posted.
                if (fromActivity != null && fromActivity.equals("WebActivity")) {
                    intent = new Intent();
                    intent.putExtra("loginsuccess", true);
                    setResult(1001, intent);
                    finish();
                } else {
                    boolean resultLogin = getIntent().getBooleanExtra("resultLogin", false);
                    if (resultLogin) {
                        intent = new Intent();
                        intent.putExtra("login", "true");
                        intent.putExtra("login", true);
                        setResult(1002, intent);
                    } else {
                        intent = new Intent(LoginNewActivity.this, MainActivity_.class);
                        intent.putExtra("login", "true");
                        startActivity(intent);
                    }
                    finish();
                }
                EventBus.getDefault().post(new RefreshListener(true));
            }
        }
    }

    /**
     * 打开协议页面
     *
     * @param view
     */
    void xieyi(View view) {
        // Opens one agreement page in WebActivity_, built from the stored privacy policy URL plus
        // a type query that matches rule_type: tvExplain uses 4, tvPintai uses 3, tvYisi uses 1.
        // For example, tvPintai opens the base URL followed by "?type=3".
        int id = view.getId();
        if (id == R.id.tvExplain) {
            String url = UserSpreManager.getInstance().getPrivacyPolicyUrl() + "?type=4";
            Intent intent = new Intent(LoginNewActivity.this, WebActivity_.class);
            intent.putExtra("ActionbarTitle", getString(R.string.agreement_explain));
            intent.putExtra("URL", url);
            intent.putExtra("need_title_right_downLoad", "1");
            intent.putExtra("rule_type", "4");
            startActivity(intent);
        } else if (id == R.id.tvPintai) {
            String url = UserSpreManager.getInstance().getPrivacyPolicyUrl() + "?type=3";
            Intent intent = new Intent(LoginNewActivity.this, WebActivity_.class);
            intent.putExtra("URL", url);
            intent.putExtra("ActionbarTitle", getString(R.string.agreement_user));
            intent.putExtra("need_title_right_downLoad", "1");
            intent.putExtra("rule_type", "3");
            startActivity(intent);
        } else if (id == R.id.tvYisi) {
            String url = UserSpreManager.getInstance().getPrivacyPolicyUrl() + "?type=1";
            Intent intent = new Intent(LoginNewActivity.this, WebActivity_.class);
            intent.putExtra("ActionbarTitle", getString(R.string.agreement_privacy_policy));
            intent.putExtra("URL", url);
            intent.putExtra("need_title_right_downLoad", "1");
            intent.putExtra("rule_type", "1");
            startActivity(intent);
        }
    }

    /**
     * 登录返回错误信息时弹窗，可拨打客服电话
     *
     * @param content
     * @param telephone
     */
    void showCancleDialog(String content, final String telephone) {
        // Returns if the activity is finishing, so no dialog is shown on a window that is going
        // away.
        if (isFinishing()) {
            return;
        }
        myAlertDialog = new MyAlertWebviewDialog(getActivity(), true);
        myAlertDialog.show();
        myAlertDialog.setTitle("温馨提示");
        myAlertDialog.setContent(content);
        myAlertDialog.setRightColor(R.color.color_333333);
        myAlertDialog.setLeftColor(R.color.colorPrimary);
        myAlertDialog.setRightText("取消");
        // The left button, which dials the number, is wired through setOnPositiveListener, and the
        // right "取消" button through setOnNesitiveListener; both dismiss the dialog.
        myAlertDialog.setLeftText("拨打客服电话");
        myAlertDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tool.intentPhone(getActivity(), telephone);
                myAlertDialog.dismiss();
            }
        });
        myAlertDialog.setOnNesitiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myAlertDialog.dismiss();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void douYinAuthorizationFail(DouYinAuthorizationEvent event) {
        isDouYinLogin = false;
        if (event.authorizationState.equals(DouYinAuthorizationEvent.AUTHORIZATION_CANCEL_OR_ERROR)) {
            closeProgress();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 123 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int length = grantResults.length;
            for (int i = 0; i < length && grantResults[i] != -1; i++) {
            }
        }
    }

    @Override
    public String getColumnId() {
        return null;
    }

    @Override
    public String getColumnType() {
        return null;
    }

    @Override
    public String getMchtId() {
        return "";
    }

    /**
     * The remaining ScreenTracker values are fixed: page type "75", empty merchant and value ids,
     * and null for the column, URL and properties.
     */
    @Override
    public String getPageType() {
        return "75";
    }

    @Override
    public String getScreenUrl() {
        return null;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return null;
    }

    @Override
    public String getValueId() {
        return "";
    }
}
