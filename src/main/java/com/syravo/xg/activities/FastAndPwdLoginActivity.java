/*
 * Drives a login screen with two modes: phone plus SMS code, and phone plus password, chosen by
 * the fastLogin flag. Text watchers keep one flag per field, and showLoginBtn turns those flags
 * into loginaccept, which gates the login click and colours the button; showPage reapplies both
 * whenever the mode changes. Each mode sends its own request through UserManager. On success the
 * response and phone are cached in UserSpreManager (and the password too in password mode), the
 * caller is answered by a result code or a new screen, and EventBus refresh events are posted. A
 * 60-second CountDownTimer and the timerstart flag limit how often a code can be requested.
 */
package com.syravo.xg.activities;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.rentetec.statisticaldata.android.sdk.track.ScreenTracker;
import com.syravo.xg.MyApplication;
import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.interfaces.IntegralMallRefreshListener;
import com.syravo.xg.interfaces.RedBagsRainEvent;
import com.syravo.xg.interfaces.RefreshListener;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.interfaces.SvipBuySuccessEvent;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.requests.LoginRequest;
import com.syravo.xg.network.models.requests.SaveLandingPageRequest;
import com.syravo.xg.network.models.responses.LoginResponse;
import com.syravo.xg.server.RedBagRainService;
import com.syravo.xg.utils.SecurePreferences;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.LoginNavBar;
import com.syravo.xg.views.widget.TextAndRedLine;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.MyAlertWebviewDialog;
import com.xuanwu.jiyansdk.InitState;
import com.xuanwu.jiyansdk.InitStateObserver;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_login)
public class FastAndPwdLoginActivity extends BaseActivity implements ScreenTracker {

    @ViewById
    LoginNavBar loginBar;
    /**
     * The two mode tabs; showPage gives the active one the dark text colour and a visible
     * underline, and the other one the grey colour with its line hidden.
     */
    @ViewById
    TextAndRedLine trFastLogin;
    @ViewById
    TextAndRedLine trPwdLogin;
    //手机号码
    @ViewById
    EditText edtPhone;
    //登陆密码
    @ViewById
    EditText edtPassword;
    //验证码
    @ViewById
    EditText edtVerification;
    //闭合眼睛
    @ViewById
    ImageView imgEye;
    //选择是否勾选协议
    @ViewById
    ImageView imgSelt;
    @ViewById
    TextView tvExplain;
    //隐私政策
    @ViewById
    TextView tvYisi;
    //使用协议
    @ViewById
    TextView tvPintai;
    @ViewById
    RelativeLayout rvPassword;
    /**
     * Button that requests an SMS code; while MyCount runs, its text also shows the remaining
     * seconds.
     */
    @ViewById
    TextView txtGetcode;
    //验证码登陆自带的“获取验证码”
    @ViewById
    RelativeLayout rvGetode;
    @ViewById
    RelativeLayout rvPlatXieyi;
    /**
     * Login button; its background is red when loginaccept is true and grey otherwise.
     */
    @ViewById
    TextView tvLoigin;
    //重置密码
    @ViewById
    TextView tvForgetPwd;

    //一键登陆
    @ViewById
    TextView tvLoginPhone;


    private String strxieyi = "已阅读并同意<font color='#2369d8'>《乐享商城平台协议》</font>";
    /**
     * Starts as true, so the screen opens in SMS-code mode.
     */
    private boolean fastLogin = true; // true=快速登录，false=密码登录

    private boolean selectxieyi = false; // 已勾选，true=已勾选，false=未勾选
    private boolean selecteye = false; // true=睁目，false=闭目
    /**
     * Set to true by getcode once a request is sent, and back to false when MyCount finishes or
     * the code request fails; while it is true, taps on txtGetcode only show a toast.
     */
    private boolean timerstart = false; // false=可获取验证码

    /**
     * phoneInput needs only a non-empty field, while the text watchers set codeInput and
     * passwordInput only at six or more characters.
     */
    private boolean phoneInput = false; //手机号码是否输入
    private boolean codeInput = false; //验证码是否输入
    private boolean passwordInput = false; //登陆密码是否输入
    /**
     * Written only by showLoginBtn; login() does nothing while it is false.
     */
    private boolean loginaccept = false; //登陆前的相关要求 true=已满足要求

    /**
     * Created fresh for each accepted code request in getcode; it stays null until the first one,
     * which is why onDestroy checks for null.
     */
    private CountDownTimer myCount;

    /**
     * Kept as a field so the dialog's own button listeners can dismiss it.
     */
    MyAlertWebviewDialog myAlertDialog;

    @Override
    public String getMemberId() {
        // Member id is read from the cached login response, so it reflects whichever login
        // response was cached most recently.
        return UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
    }

    @Override
    public String getMchtId() {
        return "";
    }

    @Override
    public String getValueId() {
        return "";
    }

    @Override
    public String getDeviceNumber() {
        return UserSpreManager.getInstance().getDeviceId();
    }

    @Override
    public String getColumnType() {
        return null;
    }

    @Override
    public String getColumnId() {
        return null;
    }

    @Override
    public String getPageType() {
        // Fixed page-type code reported with this screen's tracking data.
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

    /**
     * Countdown for the resend button: each tick rewrites the button text, and finishing
     * re-enables code requests.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Clearing the flag here is what lets getcode accept the next request.
            timerstart = false;
            txtGetcode.setBackgroundResource(R.drawable.shape_radio_red);
            txtGetcode.setText(getString(R.string.app_login_getcode_repeat));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, e.g. 59400 ms left shows "59s" and 999 ms shows "0s".
            txtGetcode.setText(millisUntilFinished / 1000 + "s");
        }
    }

    @AfterViews
    void afterView() {
        StatusBarUtil.setStatusTextColor(true, this, true);
        // initView must run before initEvent: the fields are filled while no text watchers are
        // attached yet, so their flags are set by hand rather than by the watchers.
        initView();
        initEvent();
    }

    /**
     * 初始化页面视图
     */
    private void initView() {
        loginBar.setLeftMenuIcon(R.drawable.icon_back_login);

        imgSelt.setImageResource(R.drawable.ic_unselected);
        trFastLogin.setTvName("快速登录");
        trPwdLogin.setTvName("密码登录");

        //手机号码、密码由内存读取
        UserSpreManager spre = UserSpreManager.getInstance();
        // Restores the phone and password saved by the last password login; a fast login saves an
        // empty password, so the password field then starts empty.
        String telephoneno = spre.getUserTelePhone();
        String password = spre.getUserPasswd();
        edtPhone.setText(telephoneno);
        edtPassword.setText(password);
        // setText above fired no watcher, so the input flags are set directly here; any non-empty
        // saved value counts.
        if (!TextUtils.isEmpty(telephoneno)) {
            phoneInput = true;
        }
        if (!TextUtils.isEmpty(password)) {
            passwordInput = true;
        }

        // Also evaluates the login button with the restored values, e.g. a saved phone and
        // password still leave it grey in the default SMS mode until a code is typed.
        showPage();

        //一键登陆按钮是否展示
        if (InitStateObserver.getState() == InitState.SUCCESSED) {
            // The one-click button is made visible only when the one-click SDK reports a
            // successful init; otherwise it keeps the visibility set in the layout.
            tvLoginPhone.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 事件监听
     */
    private void initEvent() {
        loginBar.setOnMenuClickListener(new LoginNavBar.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                // Goes through the overridden finish, so the back icon also plays the slide-out
                // animation.
                finish();
            }
        });
        //快速登录/密码登录切换点击事件
        trFastLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching modes keeps the typed text and the flags; showPage recomputes
                // loginaccept for the newly active pair of fields.
                fastLogin = true;
                showPage();
            }
        });
        trPwdLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fastLogin = false;
                showPage();
            }
        });
        //手机号码输入项
        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only emptiness is checked here; the phone format is validated later in login and
                // getcode.
                String str_phone = editable.toString();
                if (!TextUtils.isEmpty(str_phone)) {
                    phoneInput = true;
                } else {
                    phoneInput = false;
                }
                showLoginBtn();
            }
        });
        //验证码输入项
        edtVerification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str_code = editable.toString();
                // Needs at least six characters, e.g. "12345" leaves codeInput false and "123456"
                // sets it to true.
                if ((!TextUtils.isEmpty(str_code)) && str_code.length() >= 6) {
                    codeInput = true;
                } else {
                    codeInput = false;
                }
                showLoginBtn();
            }
        });
        //密码输入项
        edtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str_password = editable.toString();
                // Same six-character minimum as the code field.
                if ((!TextUtils.isEmpty(str_password)) && str_password.length() >= 6) {
                    passwordInput = true;
                } else {
                    passwordInput = false;
                }
                showLoginBtn();
            }
        });
        tvLoginPhone.setOnClickListener(v -> {
            // Closes this screen and opens OneClickActivity in one-click login mode with
            // resultLogin set, under request code 20171.
            finish();
            Intent intent = new Intent(FastAndPwdLoginActivity.this, OneClickActivity.class);
            intent.putExtra("activityType", "oneClickLogin");
            intent.putExtra("resultLogin", true);
            startActivityForResult(intent,20171);
        });
    }

    /**
     * 用户协议
     */
    @Click({R.id.tvExplain, R.id.tvYisi, R.id.tvPintai})
    void xieyi(View view) {
        String url;
        Intent intent;
        // Each terms link appends a type query to the privacy policy base URL and sends the same
        // number as rule_type: 4 for the service description, 1 for the privacy terms, 3 for the
        // usage terms.
        switch (view.getId()) {
            case R.id.tvExplain: //服务说明
                 url = UserSpreManager.getInstance().getPrivacyPolicyUrl() + "?type=4";
                intent = new Intent(FastAndPwdLoginActivity.this, WebActivity_.class);
                intent.putExtra("ActionbarTitle", getString(R.string.agreement_explain));
                intent.putExtra("URL", url);
                intent.putExtra("need_title_right_downLoad", "1");
                intent.putExtra("rule_type", "4");
                startActivity(intent);
                break;
            case R.id.tvYisi: //隐私条款
                 url = UserSpreManager.getInstance().getPrivacyPolicyUrl() + "?type=1";
                intent = new Intent(FastAndPwdLoginActivity.this, WebActivity_.class);
                intent.putExtra("ActionbarTitle", getString(R.string.agreement_privacy_policy));
                intent.putExtra("URL", url);
                intent.putExtra("need_title_right_downLoad", "1");
                intent.putExtra("rule_type", "1");
                startActivity(intent);
                break;
            case R.id.tvPintai: //使用条款
                 url = UserSpreManager.getInstance().getPrivacyPolicyUrl() + "?type=3";
                intent = new Intent(FastAndPwdLoginActivity.this, WebActivity_.class);
                intent.putExtra("URL", url);
                intent.putExtra("ActionbarTitle", getString(R.string.agreement_user));
                intent.putExtra("need_title_right_downLoad", "1");
                intent.putExtra("rule_type", "3");
                startActivity(intent);
                break;
        }
    }

    /**
     * 选择协议
     */
    @Click({R.id.imgSelt})
    public void selectXieyi() {
        // Flips the agreement flag and its checkbox icon; only fast login reads it.
        if (!selectxieyi) {
            imgSelt.setImageResource(R.drawable.ic_check_blue);
            selectxieyi = true;
        } else {
            imgSelt.setImageResource(R.drawable.ic_unselected);
            selectxieyi = false;
        }
    }

    /**
     * 启合眼睛
     */
    @Click({R.id.imgEye})
    public void eye() {
        if (!selecteye) {
            imgEye.setImageResource(R.drawable.ic_eye);
            // The visible-password variation shows the characters as typed; the branch below
            // switches back to masked input.
            edtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            selecteye = true;
        } else {
            imgEye.setImageResource(R.drawable.ic_eyes_closed);
            edtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            selecteye = false;
        }
    }

    /**
     * 点击登录
     */
    @Click({R.id.tvLoigin})
    public void login() {
        // Taps on a grey button are ignored without any message, because loginaccept is false.
        if (loginaccept) {
            String phone = edtPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showToast(FastAndPwdLoginActivity.this, "请输入手机号码");
            } else if (!Tool.checkPhoneNum(phone)) {
                ToastUtil.showToast(FastAndPwdLoginActivity.this, "请输入正确的手机号码");
            } else {
                if (fastLogin) {
                    // The agreement has to be ticked only in fast mode, which is the only mode
                    // where showPage displays the agreement row.
                    if (!selectxieyi) {
                        ToastUtil.showToast(getString(R.string.agreement_wain_info));
                    } else {
                        // Hides the soft keyboard before the progress dialog appears; edtPassword
                        // serves as the anchor view even in SMS mode.
                        Tool.hideInputMethod(getActivity(), edtPassword);
                        fastLoginMethod(); // 快速登陆
                    }
                } else {
                    Tool.hideInputMethod(getActivity(), edtPassword);
                    passwordLoginMethod(); // 密码登陆
                }

            }
        }
    }

    /**
     * 密码登陆
     */
    private void passwordLoginMethod() {
        String phone = edtPhone.getText().toString();
        String passwrod = edtPassword.getText().toString();

        // Checks run in order (empty phone, empty password, phone format), and only the first
        // failure shows a toast.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(FastAndPwdLoginActivity.this, "请输入手机号码");
        } else if (TextUtils.isEmpty(passwrod)) {
            ToastUtil.showToast(FastAndPwdLoginActivity.this, "请输入密码");
        } else if (!Tool.checkPhoneNum(phone)) {
            ToastUtil.showToast(FastAndPwdLoginActivity.this, "您输入的手机号码有误请重新输入");
        } else {
            showProgress("正在登录");
            // The two getAppVersion calls pass true and then false, the same pair that
            // fastLoginMethod stores as version and versionName; the response arrives in
            // callback_password through PostSubscriber.
            UserManager.login(
                    phone,
                    passwrod,
                    Tool.getAppVersion(FastAndPwdLoginActivity.this, true),
                    Tool.getAppVersion(FastAndPwdLoginActivity.this, false),
                    Tool.getIP(FastAndPwdLoginActivity.this),
                    Tool.getChannelName(FastAndPwdLoginActivity.this),
                    Tool.getDeviceID(FastAndPwdLoginActivity.this),
                    new PostSubscriber<LoginResponse>().getSubscriber(callback_password));
        }
    }

    /**
     * 密码登陆回调
     */
    ResponseResultListener<LoginResponse> callback_password = new ResponseResultListener<LoginResponse>() {
        // Any response counts as success here, including one that carries an error message; that
        // case shows the dialog and skips all caching and navigation.
        @Override
        public void success(LoginResponse response) {
            closeProgress();
            // Sends the device details on every returned response, before the error message is
            // even checked.
            saveLandingPage(); // 用户标签
            if (!TextUtils.isEmpty(response.getErrorMsg())) { //含有errmsg
                showCancleDialog(response.getErrorMsg(), response.getMobile());
            } else {
                final String phone = edtPhone.getText().toString();
                final String pwd = edtPassword.getText().toString();

                UserSpreManager userInfo = UserSpreManager.getInstance();
                // Caches the whole response, flags a password login, and saves phone and password
                // so that initView can refill both fields next time.
                userInfo.setLoginResponseCache(response);
                userInfo.setLoginConnect(true);
                userInfo.setUserTelePhone(phone);//保存当前登录的手机号码
                userInfo.setUserPasswd(pwd);//保存当前登录的手机号码的密码

                final String fromActivity = getIntent().getStringExtra("fromActivity");
                // A caller that passed fromActivity "WebActivity" gets result code 1001 with
                // loginsuccess set.
                if ((fromActivity != null) && fromActivity.equals("WebActivity")) {
                    Intent intent = new Intent();
                    intent.putExtra("loginsuccess", true);
                    FastAndPwdLoginActivity.this.setResult(1001, intent);
                    finish();
                } else {
                    // Callers that set resultLogin get result code 1002; any other caller is sent
                    // on to MainActivity_.
                    if (getIntent().getBooleanExtra("resultLogin", false)) {
                        Intent intent = new Intent();
                        intent.putExtra("login", "true");
                        setResult(1002, intent);
                    } else {
                        Intent intent = new Intent(FastAndPwdLoginActivity.this, MainActivity_.class);
                        intent.putExtra("login", "true");
                        startActivity(intent);
                    }
                    finish();
                }
                // finish() does not end this method, so these events, the service start and the
                // tracking call still run after the screen starts closing.
                EventBus.getDefault().post(new RefreshListener("4LOGINREFRESH", true));
                EventBus.getDefault().post(new SvipBuySuccessEvent());
                EventBus.getDefault().post(new IntegralMallRefreshListener());
                // Posted sticky, so a subscriber that registers later still receives this red-bag
                // event.
                EventBus.getDefault().postSticky(new RedBagsRainEvent(0L,RedBagsRainEvent.REDBAGSRAINSTATUS_STARTEND,null));
                Intent intent = new Intent(FastAndPwdLoginActivity.this, RedBagRainService.class);
                // RedBagRainService is started only while the application reports itself as being
                // in the foreground.
                if (MyApplication.getInstance().isForeground()){
                    startService(intent);
                }

                // Logs a page-view action tagged "10" with the member id taken from the response
                // cached just above.
                StatisticalDataAPI.sharedInstance().trackPVAction(FastAndPwdLoginActivity.this.hashCode(),
                        UserSpreManager.getInstance().getLoginResponseCache().getMemberId(),
                        "10",
                        UserSpreManager.getInstance().getLoginResponseCache().getMemberId(),
                        UserSpreManager.getInstance().getDeviceId());
            }
        }

        @Override
        public void fialed(String errorCode, String errorMsg) {
            // A failure only closes the progress dialog; nothing else on the screen changes.
            closeProgress();
        }
    };

    /**
     * 快速登陆（手机号 + 验证码）
     */
    private void fastLoginMethod() {
        showProgress("正在登录");

        String phone = edtPhone.getText().toString();
        String code = edtVerification.getText().toString();

        String version = Tool.getAppVersion(this, true);
        String versionName = Tool.getAppVersion(this, false);
        String ip = Tool.getIP(this);
        String channel = Tool.getChannelName(this);
        String deviceId = Tool.getDeviceID(this);
        String devicetype = Tool.getMODEL();
        String devicebrand = Tool.getBrand();
        // Two device identifiers are sent: one read from SecurePreferences under "DEVICEID", and
        // Tool.getDeviceID in a later argument.
        String deviceid = SecurePreferences.getInstance().getString("DEVICEID", "");

        // The second argument, the password position in password login, is empty, and the SMS code
        // goes last.
        LoginRequest request = new LoginRequest(phone, "", "Android",
                devicebrand, //设备品牌
                devicetype, //设备型号
                version, //版本号
                versionName, //版本名
                ip, deviceid, channel, deviceId, code);

        UserManager.mobileLogin(request, new ResponseResultExtendListener<LoginResponse>() {
            @Override
            public void success(LoginResponse response, String s1, String s2, String s3) {
                closeProgress();
                saveLandingPage(); // 用户标签
                if (!TextUtils.isEmpty(response.getErrorMsg())) { //含有errmsg
                    showCancleDialog(response.getErrorMsg(), response.getMobile());
                } else {
                    closeProgress();
                    String phoneno = edtPhone.getText().toString();

                    UserSpreManager userInfo = UserSpreManager.getInstance();
                    userInfo.setLoginResponseCache(response);
                    // Marks the cached login as not password-based and saves an empty password, so
                    // the next visit opens with passwordInput false.
                    userInfo.setLoginConnect(false);
                    userInfo.setUserTelePhone(phoneno);//保存当前登陆的手机号码
                    userInfo.setUserPasswd("");//快速登录，不保存登录的手机号码的密码

                    final String fromActivity = getIntent().getStringExtra("fromActivity");
                    if ((fromActivity != null) && fromActivity.equals("WebActivity")) {
                        Intent intent = new Intent();
                        intent.putExtra("loginsuccess", true);
                        FastAndPwdLoginActivity.this.setResult(1001, intent);
                        finish();
                    } else {
                        if (getIntent().getBooleanExtra("resultLogin", false)) {
                            Intent intent = new Intent();
                            intent.putExtra("login", "true");
                            setResult(1002, intent);
                        } else {
                            // Unlike password login, a caller without resultLogin gets result code
                            // 1003 rather than a new MainActivity_.
                            Intent intent = new Intent();
                            intent.putExtra("login", "true");
                            setResult(1003, intent);
                        }
                        finish();
                    }
                    // Posts the same three refresh events as password login, but no red-bag event,
                    // no service start.
                    EventBus.getDefault().post(new SvipBuySuccessEvent());
                    EventBus.getDefault().post(new RefreshListener("4LOGINREFRESH", true));
                    EventBus.getDefault().post(new IntegralMallRefreshListener());

                    StatisticalDataAPI.sharedInstance().trackPVAction(FastAndPwdLoginActivity.this.hashCode(),
                            UserSpreManager.getInstance().getLoginResponseCache().getMemberId(),
                            "10",
                            UserSpreManager.getInstance().getLoginResponseCache().getMemberId(),
                            UserSpreManager.getInstance().getDeviceId());
                }
            }

            @Override
            public void fialed(String s, String s1) {
                closeProgress();
            }
        });
    }

    /**
     * 获取验证码----异步事件
     */
    @Click({R.id.txtGetcode})
    public void getcode() {
        // A second tap during the countdown falls to the else branch and only shows the wait
        // toast.
        if (!timerstart) {
            String phone = edtPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showToast(getActivity(), "请输入手机号码");
            } else if (!Tool.checkPhoneNum(phone)) {
                ToastUtil.showToast("您输入的手机号码有误请重新输入");
            } else {
                // The flag and grey background are set before the network call, so repeated taps
                // are blocked right away.
                timerstart = true;
                txtGetcode.setText("60s");
                txtGetcode.setBackgroundResource(R.drawable.shape_radio_grey_login_getcode); // 验证码页外部框变灰
                // 60000 ms total with a 1000 ms interval, so the button counts down about once a
                // second from 59s.
                myCount = new MyCount(60 * 1000, 1000);
                myCount.start();

                // Moves the cursor to the code field and opens the keyboard while the SMS is on
                // its way.
                edtVerification.requestFocus();
                Tool.showInputSoft(getActivity());

                //调取短信接口
                UserManager.getMobileLoginCode(
                        phone,
                        new ResponseResultExtendListener<String>() {

                            @Override
                            public void success(final String s, String s1, String s2, String s3) {
                                ToastUtil
                                        .showToast("验证码已发送成功.");
                            }

                            @Override
                            public void fialed(String s, String s1) {
                                // cancel stops further ticks, and the direct onFinish call
                                // restores the button and its resend text at once instead of
                                // waiting out the minute.
                                myCount.cancel();
                                myCount.onFinish();
                                timerstart = false;
                            }
                        });
            }
        } else {
            ToastUtil.showToast("60秒内不能重复获取验证码，请稍后再试...");
        }
    }

    /**
     * 重置密码
     */
    @Click({R.id.tvForgetPwd})
    public void forgetpassword() {
        // Opens the reset-password screen without closing this one.
        Intent intent = new Intent(this, ForgetPasswordActivity_.class);
        startActivity(intent);
    }

    /**
     * 快速登录/密码登录---页面显示
     */
    private void showPage() {
        // Refreshes loginaccept and the button first, so both always match the mode shown below.
        showLoginBtn();
        if (fastLogin) {
            trFastLogin.setTvNameColor(getResources().getColor(R.color.color_333333));
            trFastLogin.setLineVisiable(View.VISIBLE);
            trPwdLogin.setTvNameColor(getResources().getColor(R.color.color_999999));
            trPwdLogin.setLineVisiable(View.INVISIBLE);

            // SMS mode shows the code row and the agreement row and hides the password row and the
            // forgot-password link; the else branch does the opposite.
            rvGetode.setVisibility(View.VISIBLE);
            rvPassword.setVisibility(View.GONE);
            tvForgetPwd.setVisibility(View.GONE);
            rvPlatXieyi.setVisibility(View.VISIBLE);
        } else {
            trFastLogin.setTvNameColor(getResources().getColor(R.color.color_999999));
            trFastLogin.setLineVisiable(View.INVISIBLE);
            trPwdLogin.setTvNameColor(getResources().getColor(R.color.color_333333));
            trPwdLogin.setLineVisiable(View.VISIBLE);

            rvGetode.setVisibility(View.GONE);
            rvPassword.setVisibility(View.VISIBLE);
            tvForgetPwd.setVisibility(View.VISIBLE);
            rvPlatXieyi.setVisibility(View.GONE);
        }
    }

    /**
     * Example: in password mode with a filled phone and a 5-character password, passwordInput is
     * false, so loginaccept becomes false and the button turns grey.
     */
    private void showLoginBtn() {
        if (fastLogin) {
            if (phoneInput && codeInput) {
                loginaccept = true;
                tvLoigin.setBackgroundResource(R.drawable.shape_radio23_red);
            } else {
                loginaccept = false;
                tvLoigin.setBackgroundResource(R.drawable.shape_radio23_grey);
            }
        } else {
            if (phoneInput && passwordInput) {
                loginaccept = true;
                tvLoigin.setBackgroundResource(R.drawable.shape_radio23_red);
            } else {
                loginaccept = false;
                tvLoigin.setBackgroundResource(R.drawable.shape_radio23_grey);
            }
        }
    }

    /**
     * Sends the device id, model and system version with type "1"; the call is skipped when the
     * request reports an empty parameter.
     */
    private void saveLandingPage() {// 用户标签
        // 用户标签
        String id = Tool.getDeviceID(getActivity()); // 手机设备ID
        String devicetype = Tool.getMODEL(); // 手机型号
        String deviceliensever = Tool.getSystemVersion(); // 当前系统版本
        SaveLandingPageRequest request = new SaveLandingPageRequest();
        request.setType("1");
        request.setReqImei(id);
        request.setReqModel(devicetype);
        request.setSystemVersion(deviceliensever);

        if (request.hasParaEmpty()) {
            return;
        }

        InterfaceManager interfaceManager = new InterfaceManager();

        // No listener is passed, so the response is never read; the call is handed to the base
        // class through addSubscription.
        addSubscription(interfaceManager.saveLandingPage(
                request, null));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onFinish runs first to reset timerstart and the button text, then cancel stops any
        // pending ticks.
        if (myCount != null) {
            myCount.onFinish();
            myCount.cancel();
        }
    }

    @Override
    public void finish() {
        // Every close path goes through this override, so each one uses the slide-out-right exit
        // animation with no enter animation.
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    void showCancleDialog(String msg, final String telin) {
        // The login response can arrive after the activity has started finishing; in that case no
        // dialog is built.
        if (isFinishing()) return;
        myAlertDialog = new MyAlertWebviewDialog(getActivity(), true);
        myAlertDialog.show();
        myAlertDialog.setTitle("温馨提示");
        myAlertDialog.setContent(msg);
        myAlertDialog.setRightColor(R.color.color_333333);
        myAlertDialog.setLeftColor(R.color.colorPrimary);
        myAlertDialog.setRightText("取消");
        myAlertDialog.setLeftText("拨打客服电话");
        // The positive button dials the number returned with the response through
        // Tool.intentPhone, then closes the dialog; the other button only closes it.
        myAlertDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tool.intentPhone(getActivity(), telin);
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
}
