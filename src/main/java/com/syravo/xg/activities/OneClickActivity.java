/*
 * Shows a one-tap phone-number screen that either logs the user in or binds the number to the
 * current account, chosen by the "activityType" intent extra. On creation it checks the SDK's init
 * state: if ready and the cached pre-fetch is still valid, it shows the masked number; otherwise
 * it pre-fetches, re-initializes or waits for initialization first, and finishes on any error. The
 * one-click button only proceeds once the agreement checkbox is ticked. The SDK then returns a
 * token that oneClickLogin or oneClickBind sends to the server with the auth code and operator
 * name. Success caches the LoginResponse in UserSpreManager, posts EventBus refresh events and
 * either returns a result or opens the next screen; in mandatory-bind mode the right menu can also
 * log out through exitLogin.
 */
package com.syravo.xg.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.syravo.xg.MyApplication;
import com.syravo.xg.R;
import com.syravo.xg.interfaces.IntegralMallRefreshListener;
import com.syravo.xg.interfaces.RedBagsRainEvent;
import com.syravo.xg.interfaces.RefreshListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.interfaces.SvipBuySuccessEvent;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.responses.LoginResponse;
import com.syravo.xg.server.RedBagRainService;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.LoginNavBar;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.MyAlertWebviewDialog;
import com.xuanwu.jiyansdk.AuthHelper;
import com.xuanwu.jiyansdk.GlobalAuthInfo;
import com.xuanwu.jiyansdk.InitState;
import com.xuanwu.jiyansdk.InitStateObserver;
import com.xuanwu.jiyansdk.ui.LoadingDialog;
import com.xuanwu.jiyansdk.utils.CompletionCallback;
import com.xuanwu.jiyansdk.utils.JiYanException;
import com.xuanwu.jiyansdk.utils.NetworkInfo;
import com.xuanwu.jiyansdk.utils.OperatorType;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class OneClickActivity extends com.xuanwu.jiyansdk.ui.LoginActivity {
    private ImageView imgSelt;
    /**
     * Agreement checkbox state; it starts false, so the one-click button is blocked until
     * selectXieyi turns it on.
     */
    private boolean selectxieyi = false;
    private LoginNavBar loginBar;
    private TextView tvPintai;//平台使用
    private TextView tvYisi;//隐私政策
    private TextView phoneNumberText;
    private TextView privacyText;
    private TextView switchAccount;
    private  TextView oneClick;
    private TextView tvExplain;//服务说明
    /**
     * Only callback_login uses this cached instance; the other handlers call
     * UserSpreManager.getInstance() again.
     */
    private UserSpreManager userSpreManager = UserSpreManager.getInstance();
    /**
     * Shared by oneClickLogin, oneClickBind and exitLogin; each network callback destroys
     * whichever dialog was stored here last.
     */
    private LoadingDialog loadingDialog;
    /**
     * Stays 0 if the extra matches neither value. Then neither login nor bind runs after the SDK
     * returns a token, and initView takes its bind-style branch because it only tests for 1.
     */
    byte activityType = 0;//0,默认，1,一键登录，2,一键绑定
    /**
     * Read from the cached LoginResponse only in bind mode and left null in login mode, so the "1"
     * and "0" checks in the menu handlers and onKeyDown are all false there.
     */
    private String mustBeBoundMobile;
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_click);
        afterView();
    }


    /**
     * Must run after setContentView. The type has to be resolved before initView, which picks
     * button texts and menu handlers from activityType.
     */
    void afterView() {
        StatusBarUtil.setStatusTextColor(true, this, true);
        // The extra is compared with equals on the received string, so callers must always supply
        // it.
        String activityTypeCache = getIntent().getStringExtra("activityType");
        if (activityTypeCache.equals("oneClickLogin")){
            activityType = 1;
        }else if (activityTypeCache.equals("oneClickBind")){
            activityType = 2;
        }
        initView();
        initEvent();
    }

    /**
     * Kept as a field so the button listeners inside showCancleDialog can dismiss it; it is
     * replaced each time the dialog is shown.
     */
    MyAlertWebviewDialog myAlertDialog;

    private void initView() {
        loginBar = (LoginNavBar) findViewById(R.id.loginBar);
        imgSelt = (ImageView) findViewById(R.id.imgSelt);
        phoneNumberText = (TextView) findViewById(R.id.phone_number_text);
        privacyText = (TextView) findViewById(R.id.privacy_text);
        tvPintai = (TextView) findViewById(R.id.tvPintai);
        tvYisi = (TextView)findViewById(R.id.tvYisi);
        tvExplain = (TextView)findViewById(R.id.tvExplain);
        oneClick = (TextView) findViewById(R.id.one_click);
        switchAccount = (TextView) findViewById(R.id.switch_account); //其他号码登录

        // The icon starts unselected to match selectxieyi being false.
        imgSelt.setImageResource(R.drawable.ic_unselected);

        if (activityType == 1){
            loginBar.setLeftMenuIcon(R.drawable.icon_back_login);
            oneClick.setText("本机号码一键登录");
            switchAccount.setText("其他号码登录");
            loginBar.setOnMenuClickListener(new LoginNavBar.OnMenuClickListener() {
                @Override
                public void onLeftMenuClick(View v) {
                    super.onLeftMenuClick(v);
                    finish();
                }
            });
        }else {
            // Bind mode: mandatory binding ("1") gets no back icon and a right-hand logout entry;
            // otherwise a back icon plus a skip entry that just closes the screen.
            oneClick.setText("本机号码一键绑定");
            switchAccount.setText("其他号码绑定");

            mustBeBoundMobile = UserSpreManager.getInstance().getLoginResponseCache().getMustBeBoundMobile();
            if ("1".equals(mustBeBoundMobile)){//必须绑定
                loginBar.setRightTxt("退出登录");
            }else {
                loginBar.setLeftMenuIcon(R.drawable.icon_back_login);
                loginBar.setRightTxt("跳过");
            }

            loginBar.setOnMenuClickListener(new LoginNavBar.OnMenuClickListener() {
                @Override
                public void onRightMenuClick(View v) {
                    super.onRightMenuClick(v);
                    if ("1".equals(mustBeBoundMobile)){//必须绑定
                        // A visitor (member type "3") gets the new login screen here, and
                        // exitLogin's success handler opens it only for non-visitors. So, with the
                        // member type unchanged until logout succeeds, exactly one login screen is
                        // started on either path.
                        if (UserSpreManager.getInstance().getMemberType().equals("3")){//游客
                            Intent intent=new Intent(OneClickActivity.this, LoginNewActivity_.class);
                            startActivity(intent);
                        }
                        exitLogin();
                    }else {//不是必须绑定的：直接finish掉当前页面
                        finish();
                    }

                }

                @Override
                public void onLeftMenuClick(View v) {
                    super.onLeftMenuClick(v);
                    // The left tap acts only when the flag is exactly "0"; a null or any other
                    // value makes it do nothing.
                    if ("0".equals(mustBeBoundMobile)){//不是必须绑定
                        finish();
                    }
                }
            });
        }

        if (InitStateObserver.getState() == InitState.SUCCESSED) {
            Date date = new Date();
            // The cached pre-fetch is reused only if it expires more than 10000 ms from now,
            // compared in the same milliseconds as Date.getTime(). For example, expiry at
            // now+15000 shows the UI at once, while now+5000 triggers a fresh preLogin.
            if (date.getTime() < GlobalAuthInfo.getExpiresTime() - 10000) {
                showConfigUI();
            } else {
                final LoadingDialog dialog = LoadingDialog.show(OneClickActivity.this);//取号阶段加载的加载框
                AuthHelper.preLogin(new CompletionCallback() {
                    @Override
                    public <T>void handler(T object, JiYanException exception) {
                        if (dialog != null) {
                            dialog.destory();
                        }

                        // On error the SDK's registered login-activity call, if any, receives the
                        // exception and the screen closes; showConfigUI runs only on success, so
                        // the number is never shown from a failed fetch.
                        if (exception != null) {
                            if (AuthHelper.getLoginActivityCall() != null) {
                                AuthHelper.getLoginActivityCall().aExceptionOccurred(exception);
                            }

                            finish();
                        } else {
                            showConfigUI();
                        }
                    }
                });
            }
        } else if (InitStateObserver.getState() == InitState.FAILED) {
            final LoadingDialog dialog = LoadingDialog.show(OneClickActivity.this);//初始化阶段默认的加载框
            // After a failed init the SDK is initialized again, and success goes straight to
            // showConfigUI.
            AuthHelper.initJiYanSDK(new CompletionCallback() {
                @Override
                public <T>void handler(T object, JiYanException exception) {
                    if (dialog != null) {
                        dialog.destory();
                    }

                    if (exception != null) {
                        if (AuthHelper.getLoginActivityCall() != null) {
                            AuthHelper.getLoginActivityCall().aExceptionOccurred(exception);
                        }

                        finish();
                    } else {
                        showConfigUI();
                    }
                }
            });
        } else if (InitStateObserver.getState() == InitState.INITING) {
            final LoadingDialog dialog = LoadingDialog.show(OneClickActivity.this);
            InitStateObserver.setListener(new InitStateObserver.Listener() {
                @Override
                public void initStateChanged(InitState state) {
                    // The listener removes itself first so it fires only once; onDestroy clears it
                    // as well, so a late state change cannot reach a destroyed screen.
                    InitStateObserver.setListener(null);

                    if (dialog != null) {
                        dialog.destory();
                    }

                    if (state == InitState.FAILED) {
                        if (AuthHelper.getLoginActivityCall() != null) {
                            AuthHelper.getLoginActivityCall().aExceptionOccurred(state.exp);
                        }

                        finish();
                    } else {
                        showConfigUI();
                    }
                }
            });
        }
    }

    private void initEvent(){
        // 切换协议勾选状态
        imgSelt.setOnClickListener(v -> {
            selectXieyi();
        });

        //平台使用
        tvPintai.setOnClickListener(v -> {
            // The privacy-policy base URL serves three documents that differ only by the type
            // query value ("3" here, "1" and "4" in the next two listeners); rule_type is also
            // passed on as its own extra.
            String rule_type = "3";
            String urlConnect = UserSpreManager.getInstance().getPrivacyPolicyUrl()+"?type="+rule_type;
            Intent intent = new Intent(OneClickActivity.this, WebActivity_.class);
            intent.putExtra("URL",urlConnect);
            intent.putExtra("ActionbarTitle", getString(R.string.agreement_user));
            intent.putExtra("need_title_right_downLoad","1");
            intent.putExtra("rule_type", rule_type);
            startActivity(intent);
        });

        //隐私政策
        tvYisi.setOnClickListener(v -> {
            String rule_type = "1";
            String url = UserSpreManager.getInstance().getPrivacyPolicyUrl()+"?type="+rule_type;
            Intent intent =new Intent(this,WebActivity_.class);
            intent.putExtra("ActionbarTitle", getString(R.string.agreement_privacy_policy));
            intent.putExtra("URL",url);
            intent.putExtra("need_title_right_downLoad","1");
            intent.putExtra("rule_type", rule_type);
            startActivity(intent);
        });
        //服务说明
        tvExplain.setOnClickListener(v -> {
            String rule_type = "4";
            String url3 = UserSpreManager.getInstance().getPrivacyPolicyUrl()+"?type="+rule_type;
            Intent intent3 = new Intent(OneClickActivity.this,WebActivity_.class);
            intent3.putExtra("ActionbarTitle",getString(R.string.agreement_explain));
            intent3.putExtra("URL",url3);
            intent3.putExtra("need_title_right_downLoad","1");
            intent3.putExtra("rule_type", rule_type);
            startActivity(intent3);

        });

        privacyText.setOnClickListener(v -> {
            // The terms page depends on the operator recorded at init; the default case opens
            // nothing.
            switch (OperatorType.getOperatorType(GlobalAuthInfo.getInitOpType())) {
                case CMCC:
                    Intent intent=new Intent(OneClickActivity.this, WebActivity_.class);
                    intent.putExtra("ActionbarTitle", "中国移动认证服务条款");
                    intent.putExtra("URL","https://wap.cmpassport.com/resources/html/contract.html");
                    startActivity(intent);
                    break;

                case CUCC:
                    Intent i=new Intent(OneClickActivity.this, WebActivity_.class);
                    i.putExtra("ActionbarTitle","联通统一认证服务条款");
                    i.putExtra("URL","https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true");
                    startActivity(i);
                    break;

                case CTCC:
                    Intent intent1=new Intent(OneClickActivity.this, WebActivity_.class);
                    intent1.putExtra("ActionbarTitle","中国电信认证服务条款");
                    intent1.putExtra("URL","https://e.189.cn/sdk/agreement/detail.do?hidetop=true");
                    startActivity(intent1);
                    break;

                default:
                    break;
            }

                });

            oneClick.setOnClickListener(v -> {//一键登录
                // Any path to the token request requires the checkbox; otherwise only a reminder
                // toast is shown.
                if (selectxieyi == true) {
                    final LoadingDialog dialog = LoadingDialog.show(OneClickActivity.this);//一键登录等待框

                    // The SDK hands back the token as a generic object, cast to String. An error
                    // only shows a toast and keeps the screen open for a retry.
                    AuthHelper.oneClickLogin(new CompletionCallback() {
                        @Override
                        public <T>void handler(T object, JiYanException exception) {
                            if (dialog != null) {
                                dialog.destory();
                            }

                            if (exception != null) {
                                ToastUtil.showToast(exception.getMsg());
                            } else {
                                if (activityType==1){
                                    oneClickLogin((String)object);
                                }else if (activityType==2){
                                    oneClickBind((String)object);
                                }
                            }
                        }
                    });
                } else {
                    ToastUtil.showToast("请阅读并同意 《醒购隐私权政策》 《醒购用户服务协议》 《醒购服务条款》 《手机运营商认证服务条款》");
                    return;
                }
            });
        switchAccount.setOnClickListener(v -> {//其它号码登录
            // Any mode other than login finishes this screen first. Login mode then opens
            // FastAndPwdLoginActivity_ under request code 20171, which onActivityResult handles;
            // bind mode (2) opens BindPhoneActivity_ under 20178, which onActivityResult does not
            // check.
            if (activityType != 1) {
                finish();
            }
              if (activityType==1){
                  Intent intent=new Intent(OneClickActivity.this,FastAndPwdLoginActivity_.class);
                  intent.putExtra("resultLogin",true);
                  startActivityForResult(intent,20171);
              }else if (activityType==2){
                  Intent intent=new Intent(OneClickActivity.this,BindPhoneActivity_.class);
                  intent.putExtra("visitor",true);
                  intent.putExtra("hindeRegist",true);
                  intent.putExtra("isLoginSuccess",true);
                  startActivityForResult(intent,20178);
              }
        });
    }

    /**
     * Builds its callback, shows the shared loading dialog and sends the token, the SDK auth code
     * and the operator name to fastBindMobile.
     */
    final void oneClickBind(String token) {
        ResponseResultListener callback_Bind=new ResponseResultListener<LoginResponse>() {
            @Override
            public void success(LoginResponse data) {
                if (loadingDialog != null) {
                    loadingDialog.destory();
                }

                // The response is marked as bound before caching, so later readers of the cached
                // LoginResponse see the number as bound.
                data.setIsBingMobile("1");

                UserSpreManager userSpreManager= UserSpreManager.getInstance();
                userSpreManager.setLoginResponseCache(data);
                userSpreManager.setLoginConnect(true);
                EventBus.getDefault().post(new RefreshListener(true));

                //切换到"我的"页面
                Intent curTabintent = new Intent("android.intent.action.SetTab");
                curTabintent.putExtra("curturnPage", "minefragment");
                LocalBroadcastManager.getInstance(OneClickActivity.this).sendBroadcast(curTabintent);
                OneClickActivity.this.finish();
            }

            @Override
            public void fialed(String code, String msg) {
                if (loadingDialog != null) {
                    loadingDialog.destory();
                }
            }
        };
        loadingDialog = LoadingDialog.show(this);
        String authCode = GlobalAuthInfo.getAuthCode();

        OperatorType operatorType = NetworkInfo.getOperatorType();
        String operatorName = "";

        // Unknown and no-SIM operators send an empty name instead of an operator label.
        if ((operatorType != OperatorType.UNKNOW) && (operatorType != OperatorType.NOSIM)) {
            operatorName = OperatorType.getString(operatorType);
        }

        UserManager.fastBindMobile(token, authCode, operatorName, new PostSubscriber<LoginResponse>().getSubscriber(callback_Bind));
    }
    /**
     * The icon and flag are always flipped together, so the drawn state matches what the one-click
     * button checks.
     */
    public void selectXieyi() {

        if (!selectxieyi) {
            imgSelt.setImageResource(R.drawable.ic_check_blue);
            selectxieyi = true;
        }else {
            imgSelt.setImageResource(R.drawable.ic_unselected);
            selectxieyi = false;
        }

    }
    /**
     * Same token, auth code and operator handling as oneClickBind. It also sends two app version
     * values (getAppVersion with true and with false), the channel name and the device ID, and
     * callback_login handles the reply.
     */
    final void oneClickLogin(String token) {

        loadingDialog = LoadingDialog.show(this);
        String authCode = GlobalAuthInfo.getAuthCode();

        OperatorType operatorType = NetworkInfo.getOperatorType();
        String operatorName = "";

        if ((operatorType != OperatorType.UNKNOW) && (operatorType != OperatorType.NOSIM)) {
            operatorName = OperatorType.getString(operatorType);
        }

        UserManager.fastLogin(token, authCode, operatorName,
                Tool.getAppVersion(this,true),
                Tool.getAppVersion(this,false),
                Tool.getChannelName(this),
                Tool.getDeviceID(this),
                new PostSubscriber<LoginResponse>().getSubscriber(callback_login));
    }

    /**
     * Field initializer, so it exists before oneClickLogin can pass it to a subscriber.
     */
    ResponseResultListener callback_login = new ResponseResultListener<LoginResponse>() {
        @Override
        public void success(LoginResponse data) {
            if (loadingDialog != null) {
                loadingDialog.destory();
            }
            // A successful response can still carry an error message. In that case the dialog
            // shows the message with the returned mobile number to dial, nothing is cached and the
            // screen stays open.
            if (!TextUtils.isEmpty(data.getErrorMsg())) {
                showCancleDialog(data.getErrorMsg(),data.getMobile());

                return;
            }
            userSpreManager.setLoginConnect(true);
            userSpreManager.setLoginResponseCache(data);

            Intent intent;
            // The screen exits in one of three ways: a caller from WebActivity gets result 1001
            // with "loginsuccess"; a caller that set "resultLogin" gets result 1002; any other
            // caller leads to MainActivity_ being opened.
            String classType = getIntent().getStringExtra("fromActivity");
            if (classType != null && classType.equals("WebActivity")) {
                intent = new Intent();
                intent.putExtra("loginsuccess", true);
                setResult(1001, intent);
                finish();
            } else {
                boolean isForLoginBack = getIntent().getBooleanExtra("resultLogin", false);
                if (isForLoginBack) {
                    intent = new Intent();
                    intent.putExtra("login", "true");
                    intent.putExtra("login", true);
                    setResult(1002, intent);
                } else {
                    intent = new Intent(OneClickActivity.this, MainActivity_.class);
                    intent.putExtra("login", "true");
                    intent.putExtra("login", true);
                    OneClickActivity.this.startActivity(intent);
                }
                finish();
            }
            // These posts still run after finish(), because finish only schedules the activity's
            // teardown and the method keeps executing.
            EventBus.getDefault().post(new SvipBuySuccessEvent());//登录成功后，刷新醒享卡
            EventBus.getDefault().post(new RefreshListener(true));
            EventBus.getDefault().post(new RefreshListener("4LOGINREFRESH", true));
            EventBus.getDefault().post(new IntegralMallRefreshListener());//积分刷新

            // Posted sticky so subscribers registering later still receive the reset red-bag
            // status.
            EventBus.getDefault().postSticky(new RedBagsRainEvent(0, RedBagsRainEvent.REDBAGSRAINSTATUS_STARTEND, null));//刷新一次红包的状态

            //启动红包雨联网服务
            Intent redbagIntent = new Intent(OneClickActivity.this, RedBagRainService.class);
            // The service is started only while the application reports itself in the foreground.
            if (MyApplication.getInstance().isForeground()) {
                startService(redbagIntent);
            }
        }
        @Override
        public void fialed(String code, String msg) {
            if (loadingDialog != null) {
                loadingDialog.destory();
            }
        }
    };
    /**
     * Logs out on the server; callback_exitLogin clears local state only when the server reports
     * success.
     */
    private void exitLogin() {
        loadingDialog = LoadingDialog.show(this);
        UserManager.exitlogin(new PostSubscriber<String>().getSubscriber(callback_exitLogin));
    }
    ResponseResultListener callback_exitLogin = new ResponseResultListener<String>() {
        @Override
        public void success(String data) {
            if (loadingDialog != null) {
                loadingDialog.destory();
            }
            // Read before the login cache is replaced below, so the visitor check sees the member
            // type from before logout.
            boolean wasVisitor = "3".equals(UserSpreManager.getInstance().getMemberType());
            ToastUtil.showToast("退出成功");
            UserSpreManager userSpre = UserSpreManager.getInstance();
            // The cleared response replaces the cache, and the login flag, stored password and
            // sign time (-1) are reset alongside it.
            LoginResponse loginResponse = new LoginResponse();//置空
            loginResponse.clearLogin();
            UserSpreManager.getInstance().setLoginResponseCache(loginResponse);
            userSpre.setLoginConnect(false);
            userSpre.setUserPasswd("");
            userSpre.setSignTime(-1);//签到重置
            String imei = Tool.getDeviceID(OneClickActivity.this);
            if (TextUtils.isEmpty(imei)) {//imei获取失败时先通知刷新再关闭当前界面
                EventBus.getDefault().post(new RefreshListener(true));
                finish();
            } else {
                finish();
            }
            // Non-visitors are sent to the new login screen here; visitors already got it from the
            // right-menu handler before the logout call.
            if (!wasVisitor) {
                Intent intent = new Intent(OneClickActivity.this, LoginNewActivity_.class);
                startActivity(intent);
            }
            EventBus.getDefault().postSticky(new RedBagsRainEvent(0, RedBagsRainEvent.REDBAGSRAINSTATUS_STARTEND, null));//刷新一次红包的状态
            Intent redbagIntent = new Intent(OneClickActivity.this, RedBagRainService.class);
            if (MyApplication.getInstance().isForeground()) {
                startService(redbagIntent);
            }
            // Red-packet replay is disabled for the logged-out state.
            UserSpreManager.getInstance().setRedPacketgameAgainAble(false);
        }

        @Override
        public void fialed(String code, String msg) {
            loadingDialog.destory();
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the 20171 request with non-null data is handled. It uses the same three exits as
        // callback_login, but the MainActivity_ intent here carries only the string "login" extra.
        if (requestCode == 20171&&data!=null){//验证码登录或密码登录界面返回
            Intent intent = null;
            String classType = getIntent().getStringExtra("fromActivity");
            if (classType != null && classType.equals("WebActivity")) {
                intent = new Intent();
                intent.putExtra("loginsuccess", true);
                setResult(1001, intent);
                finish();
            } else {
                boolean isForLoginBack = getIntent().getBooleanExtra("resultLogin", false);
                if (isForLoginBack) {
                    intent = new Intent();
                    intent.putExtra("login", "true");
                    intent.putExtra("login", true);
                    setResult(1002, intent);
                } else {
                    intent = new Intent(OneClickActivity.this, MainActivity_.class);
                    intent.putExtra("login", "true");
                    OneClickActivity.this.startActivity(intent);
                }
                finish();
            }


            // One refresh event is posted whichever exit was taken.
            EventBus.getDefault().post(new RefreshListener(true));
        }
    }


    void showCancleDialog(String content,String telephone){
        // No dialog is attached once the screen is finishing.
        if (isFinishing()){
            return;
        }
        myAlertDialog = new MyAlertWebviewDialog(OneClickActivity.this,true);
        myAlertDialog.show();
        myAlertDialog.setTitle("温馨提示");
        myAlertDialog.setContent(content);
        myAlertDialog.setRightColor(R.color.color_333333);
        myAlertDialog.setLeftColor(R.color.colorPrimary);
        myAlertDialog.setRightText("取消");
        myAlertDialog.setLeftText("拨打客服电话");
        // The positive button dials the telephone number passed in, then closes the dialog; the
        // listeners are set after show(), on the same dialog instance.
        myAlertDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tool.intentPhone(OneClickActivity.this, telephone);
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
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both SDK hooks are cleared so neither keeps pointing at this screen after it is
        // destroyed.
        AuthHelper.setLoginActivityCall(null);
        InitStateObserver.setListener(null);
    }
    private void showConfigUI() {
        // Fills in the masked number from the SDK and labels the operator terms link. An operator
        // outside the three cases leaves the label as the layout defines it.
        phoneNumberText.setText(GlobalAuthInfo.getSecurityPhone());

        switch (OperatorType.getOperatorType(GlobalAuthInfo.getInitOpType())) {
            case CMCC://中国移动
                privacyText.setText("《中国移动认证服务条款》");
                break;

            case CUCC://中国联通
                privacyText.setText("《联通统一认证服务条款》");
                break;

            case CTCC://中国电信
                privacyText.setText("《中国电信认证服务条款》");
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back always finishes, whatever the mode.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // In mandatory-bind mode, returning true marks the back key-down as handled here instead
        // of passing it to the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && "1".equals(mustBeBoundMobile)){//必须绑定的不返回
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
