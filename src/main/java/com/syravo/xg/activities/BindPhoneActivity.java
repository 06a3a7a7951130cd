/*
 * Screen where a visitor registers, or a logged-in user without a phone number binds one, using a
 * phone number, SMS code and password. initView reads the intent flags and picks the nav bar texts
 * and icons. It also resends any stored GdtParaModel rows that have not yet been reported
 * successfully. getcode starts a 60-second MyCount and requests a code, and a failed request stops
 * the countdown again. registUser validates the input and submits it; registCallback caches the
 * login, sets the result, posts RefreshListener and finishes. The right menu either logs out
 * (exitLogin then callback_exitLogin), skips, or opens the login page.
 */
package com.syravo.xg.activities;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.syravo.greendao.GdtParaModelDao;
import com.syravo.xg.MyApplication;
import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.interfaces.RedBagsRainEvent;
import com.syravo.xg.interfaces.RefreshListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.GdtParaModel;
import com.syravo.xg.network.GuandiantongExque;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.responses.LoginResponse;
import com.syravo.xg.server.RedBagRainService;
import com.syravo.xg.utils.GreenDaoUtils;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;
import com.xuanwu.jiyansdk.InitState;
import com.xuanwu.jiyansdk.InitStateObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BindPhoneActivity extends BaseActivity {

    /**
     * View fields stay null until BindPhoneActivity_.onViewChanged assigns them, which happens
     * just before initView runs.
     */
    NavBar2 mNavbar;
    ImageView imgSelt;
    ImageView imgEye;
    EditText edtPassword;
    TextView txtGetcode;
    EditText edtPhone;
    EditText edtCode;
    TextView subMit;
    TextView tvYisi;
    TextView tvPintai;
    TextView tvExplain;
    TextView tvAllert;
    TextView tvBindPhone;

    /**
     * The running countdown is kept here so that the code-request failure callback and onDestroy
     * can stop it.
     */
    private CountDownTimer myCount;
    private boolean selectxieyi = false;
    private boolean selecteye = false;
    /**
     * Set when getcode starts the countdown and cleared in MyCount.onFinish; while true, further
     * taps on get-code do nothing.
     */
    private boolean timerstart = false;
    private boolean isvisitor = false;//是否是游客用户
    private boolean isFromMain = false;//如果是游客模式并且在我的界面中点击注册才回显 tvAllert 的值
    private boolean isLoginSuccess;//是否是已登录成功却未绑定手机号的用户
    /**
     * Read from the cached login only when isLoginSuccess is true; otherwise it stays null, so the
     * "1".equals checks below are false.
     */
    private String mustBeBoundMobile;//是否必须绑定手机号 0：否 1：是

    /**
     * The DAO comes from the GreenDaoUtils singleton session when the activity is constructed.
     */
    private GdtParaModelDao gdtParaModelDao = GreenDaoUtils.getSingleTon().getmDaoSession().getGdtParaModelDao();//数据库对象


    /**
     * Must run after the view fields are bound. The blocks run in order and the later ones
     * overwrite the right-hand text. For example, a visitor from main with memberType "3" first
     * gets the login text, then "退出登录".
     */
    public void initView() {

        boolean hindeRegist = getIntent().getBooleanExtra("hindeRegist", false);
        isvisitor = getIntent().getBooleanExtra("visitor", false);
        isFromMain = getIntent().getBooleanExtra("isFromMain", false);
        isLoginSuccess = getIntent().getBooleanExtra("isLoginSuccess", false);
        setSupportActionBar(mNavbar);
        mNavbar.setRightTxt(getString(R.string.app_login));
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        imgSelt.setImageResource(R.drawable.ic_unselected);
        //密码输入过滤
        edtPassword.setFilters(new InputFilter[]{Utils.getInputFilter()});
        //是否需要隐藏导航头信息
        String memberType = UserSpreManager.getInstance().getMemberType();
        // hindeRegist takes precedence; any memberType other than "3" or "2" keeps the login text
        // set above.
        if (hindeRegist) {
            mNavbar.setRightTxt("");
        } else if (memberType.equals("3")) {
            //显示登录文字
            mNavbar.setRightTxt(getString(R.string.app_login));
        } else if (memberType.equals("2")) {
            mNavbar.setRightTxt("");
        }
        if (isvisitor) {
            mNavbar.setMiddleTitle("绑定手机");
            subMit.setText("立即绑定");
            if (isFromMain) {
                //显示退出按钮并且文案是”退出登录“
                tvAllert.setVisibility(View.VISIBLE);
                mNavbar.setRightTxt("退出登录");
                mNavbar.setLeftMenuIcon(-1);
            }
        } else {
            mNavbar.setMiddleTitle("注册");
            subMit.setText("注册");
        }
        // This block runs last, so for a logged-in user its right text and icon override the
        // visitor settings.
        if (isLoginSuccess) {
            // The one-click bind entry is shown only when that SDK's init state is SUCCESSED.
            if (InitStateObserver.getState() == InitState.SUCCESSED) {
                tvBindPhone.setVisibility(View.VISIBLE);
            }
            tvAllert.setVisibility(View.VISIBLE);
            mustBeBoundMobile = UserSpreManager.getInstance().getLoginResponseCache().getMustBeBoundMobile();
            // When binding is mandatory, the right button logs out instead of skipping, and
            // onKeyDown also swallows the back key.
            if ("1".equals(mustBeBoundMobile)) {
                mNavbar.setRightTxt("退出登录");
                mNavbar.setLeftMenuIcon(-1);
            } else {
                mNavbar.setRightTxt("跳过");
                mNavbar.setLeftMenuIcon(R.drawable.icon_back_login);
            }
        }
        //上传尚未上报成功的广点通数据
        String uuid = Tool.getDeviceID(this);
        // Skipped when the device id is empty or "unknown", or when the table has no rows.
        if (!TextUtils.isEmpty(uuid) && !uuid.equals("unknown") && gdtParaModelDao.loadAll().size() > 0) {
            String uuidExque = Tool.getDeviceID(this);
            String channelName = Tool.getChannelName(this);
            // Records are resent only when inspectNet reports a connection; each row whose
            // getResponseSuccess is false gets its own GuandiantongExque task.
            if (inspectNet()) {
                for (GdtParaModel mGdtPara : gdtParaModelDao.loadAll()) {
                    if (!mGdtPara.getResponseSuccess()) {
                        new GuandiantongExque(uuidExque, mGdtPara, channelName).execute("");
                    }
                }
            }
        }

        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {

            @Override
            public void onRightMenuClick(View v) {
                super.onRightMenuClick(v);
                // A blank right text, such as the one hindeRegist sets, makes the tap do nothing.
                if (mNavbar.getIvMenuRightTxt() != null) {
                    //退出登录、跳过按钮的点击事件
                    if (TextUtils.isEmpty(mNavbar.getIvMenuRightTxt().getText().toString().trim())) {
                        return;
                    }
                }
                if (isLoginSuccess) {
                    // The cache is re-read at click time rather than relying on the value read in
                    // initView.
                    mustBeBoundMobile = UserSpreManager.getInstance().getLoginResponseCache().getMustBeBoundMobile();
                    if ("1".equals(mustBeBoundMobile)) {
                        exitLogin();
                    } else {
                        finish();
                    }
                } else {
                    // These two checks are independent, so a visitor from main with memberType "3"
                    // both opens the login page and starts logout.
                    if (UserSpreManager.getInstance().getMemberType().equals("3")) {
                        Intent mIntent = new Intent(BindPhoneActivity.this, LoginNewActivity_.class);
                        startActivity(mIntent);
                    }
                    if (isvisitor && isFromMain) {
                        exitLogin();
                    }
                }

            }

            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });

        //跳转到一键绑定流程
        tvBindPhone.setOnClickListener(v -> {
            finish();
            Intent intent = new Intent(this, OneClickActivity.class);
            intent.putExtra("activityType", "oneClickBind");
            startActivity(intent);
        });
    }

    /**
     * Toggles the agreement checkbox; registUser refuses to submit until selectxieyi is true.
     */
    public void selectXieyi() {
        if (!selectxieyi) {
            imgSelt.setImageResource(R.drawable.ic_check_blue);

            selectxieyi = true;
        } else {
            imgSelt.setImageResource(R.drawable.ic_unselected);
            selectxieyi = false;
        }
    }

    ;

    /**
     * The phone number is validated before the timer starts, so an invalid number never starts the
     * countdown. The countdown begins before the server answers, and the label shows "60s"
     * straight away.
     */
    public void getcode() {
        if (timerstart) {//如果短信验证码正在的等待获取
            return;
        }
        String phone = edtPhone.getText().toString();
        if (!Tool.checkPhoneNum(phone)) {
            ToastUtil.showToast("请输入正确的手机号码");
            return;
        }
        timerstart = true;
        txtGetcode.setText("60s");
        txtGetcode.setBackgroundResource(R.drawable.shape_radio_grey_login_getcode);
        myCount = new MyCount(60000, 1000);
        myCount.start();
        //获取短信验证码
        UserManager.getRegistCode(phone, new PostSubscriber<String>().getSubscriber(callback));

    }

    ;

    /**
     * CountDownTimer.cancel does not call onFinish, so the failure branch calls onFinish itself to
     * reset timerstart and the button. Without this the user could not request a new code until
     * the timer ran out.
     */
    ResponseResultListener<String> callback = new ResponseResultListener<String>() {

        @Override
        public void success(String info) {
            ToastUtil.showToast("验证码已发送成功.");

        }

        @Override
        public void fialed(String code, String msg) {
            if (myCount != null) {
                myCount.cancel();
                myCount.onFinish();
            }
            ToastUtil.showToast(TextUtils.isEmpty(msg) ? "验证码发送失败" : msg);
        }
    };

    public void back() {
        finish();
    }

    /**
     * Switches the password field between visible and masked input types and swaps the eye icon to
     * match.
     */
    public void eye() {
        if (!selecteye) {
            imgEye.setImageResource(R.drawable.ic_eye);
            edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            selecteye = true;
        } else {
            imgEye.setImageResource(R.drawable.ic_eyes_closed);
            edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            selecteye = false;
        }

    }

    /**
     * Ticks once per second over 60 seconds; onTick truncates to whole seconds, so 59,400 ms
     * remaining shows "59s".
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            txtGetcode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            timerstart = false;
            txtGetcode.setBackgroundResource(R.drawable.shape_radio_red);
            txtGetcode.setText(getString(R.string.app_login_getcode_repeat));
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: phone, code, password length,
     * then agreement. Passwords of 6 to 12 characters pass, so 5 or 13 characters are rejected.
     * The progress dialog is closed only by the failure callback; the success callback finishes
     * the activity instead.
     */
    void registUser() {
        Tool.hideInputMethod(BindPhoneActivity.this, edtPassword);
        String phone = edtPhone.getText().toString();
        String code = edtCode.getText().toString();
        String password = edtPassword.getText().toString();
        if (!Tool.checkPhoneNum(phone)) {
            ToastUtil.showToast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            ToastUtil.showToast("密码过于简单，请重新设置");
            return;
        }
        if (password.length() > 12) {
            ToastUtil.showToast("密码超过限定长度，请重新设置");
            return;
        }
        if (!selectxieyi) {
            ToastUtil.showToast(getString(R.string.agreement_wain_info));
            return;
        }
        showProgress("请稍等...");
        UserManager.visitorsRegisteredMembers(phone, password, code, Tool.getAppVersion(BindPhoneActivity.this, true),
                Tool.getAppVersion(BindPhoneActivity.this, false), Tool.getIP(BindPhoneActivity.this),
                Tool.getChannelName(this), Tool.getDeviceID(this), new PostSubscriber<LoginResponse>().getSubscriber(registCallback));
    }

    /**
     * On success, the response is marked as phone-bound before it is cached. The phone number and
     * password are stored, result code 20711 is set with those values as extras, and
     * RefreshListener(true) is posted. For a visitor coming from main, a local broadcast also
     * switches the main screen to the mine tab.
     */
    ResponseResultListener<LoginResponse> registCallback = new ResponseResultListener<LoginResponse>() {

        @Override
        public void success(LoginResponse info) {
            String phone = edtPhone.getText().toString();
            String password = edtPassword.getText().toString();
            info.setIsBingMobile("1");
            UserSpreManager instance = UserSpreManager.getInstance();
            instance.setLoginResponseCache(info);
            instance.setLoginConnect(true);  //登录成功
            instance.setUserTelePhone(phone);
            instance.setUserPasswd(password);
            Intent mIntent = new Intent();
            mIntent.putExtra("bindphoone", true);
            mIntent.putExtra("username", phone);
            mIntent.putExtra("userpassword", password);
            setResult(20711, mIntent);
            EventBus.getDefault().post(new RefreshListener(true));
            if (isvisitor && isFromMain) {
                //切换到我的页面
                Intent mIntent2 = new Intent("android.intent.action.SetTab");
                mIntent2.putExtra("curturnPage", "minefragment");
                LocalBroadcastManager.getInstance(BindPhoneActivity.this).sendBroadcast(mIntent2);
            }
            finish();
        }

        @Override
        public void fialed(String code, String msg) {
            closeProgress();
        }
    };

    /**
     * Closes this screen whenever a RefreshListener with isfresh true arrives.
     */
    @Subscribe
    public void finishBind(RefreshListener event) {
        if (event.isfresh) {
            finish();
        }
    }

    /**
     * Stops the countdown when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myCount != null) {
            myCount.onFinish();
            myCount.cancel();
        }
    }

    /**
     * Builds the policy URL from the cached base URL plus a type query that matches rule_type:
     * tvPintai uses 3, tvYisi uses 1 and tvExplain uses 4. Any other view id starts nothing.
     */
    void xieyi(View v) {
        Intent intent = new Intent(BindPhoneActivity.this, WebActivity_.class);
        String url = null;
        int id = v.getId();
        if (id == R.id.tvPintai) {
            url = UserSpreManager.getInstance().getPrivacyPolicyUrl() + "?type=3";
            intent.putExtra("URL", url);
            intent.putExtra("ActionbarTitle", getString(R.string.agreement_user));
            intent.putExtra("need_title_right_downLoad", "1");
            intent.putExtra("rule_type", "3");
            startActivity(intent);
        } else if (id == R.id.tvYisi) {
            url = UserSpreManager.getInstance().getPrivacyPolicyUrl() + "?type=1";
            intent.putExtra("ActionbarTitle", getString(R.string.agreement_privacy_policy));
            intent.putExtra("URL", url);
            intent.putExtra("need_title_right_downLoad", "1");
            intent.putExtra("rule_type", "1");
            startActivity(intent);
        } else if (id == R.id.tvExplain) {
            url = UserSpreManager.getInstance().getPrivacyPolicyUrl() + "?type=4";
            intent.putExtra("ActionbarTitle", getString(R.string.agreement_explain));
            intent.putExtra("URL", url);
            intent.putExtra("need_title_right_downLoad", "1");
            intent.putExtra("rule_type", "4");
            startActivity(intent);
        }
    }

    /**
     * 登录 退出
     */
    private void exitLogin() {
        // Shows progress while logging out; callback_exitLogin handles both outcomes.
        showProgress("正在退出");
        UserManager.exitlogin(new PostSubscriber<String>().getSubscriber(callback_exitLogin));
    }

    /**
     * On success, the cached login is replaced with a cleared LoginResponse, the connection flag
     * and password are reset, and sign time is set to -1. The screen finishes either way, and
     * RefreshListener is posted only when the device id is empty. Then the login page opens, a
     * sticky red-bag-rain event is posted, and RedBagRainService starts only while the app is in
     * the foreground. Failure only logs the error and hides the progress dialog.
     */
    ResponseResultListener<String> callback_exitLogin = new ResponseResultListener<String>() {

        @Override
        public void success(String info) {
            ToastUtil.showToast("退出成功");
            closeProgress();
            UserSpreManager instance = UserSpreManager.getInstance();
            LoginResponse mLogout = new LoginResponse();
            mLogout.clearLogin();
            UserSpreManager.getInstance().setLoginResponseCache(mLogout);
            instance.setLoginConnect(false);  //退出登录状态 连接失效
            instance.setUserPasswd("");  //删除密码
            instance.setSignTime(-1);
            if (TextUtils.isEmpty(Tool.getDeviceID(BindPhoneActivity.this))) {
                EventBus.getDefault().post(new RefreshListener(true));
                finish();
            } else {
                finish();
            }
            //跳转到登录页面
            Intent mIntent = new Intent(BindPhoneActivity.this, LoginNewActivity_.class);
            startActivity(mIntent);
            EventBus.getDefault().postSticky(new RedBagsRainEvent(0, RedBagsRainEvent.REDBAGSRAINSTATUS_STARTEND, null));
            Intent intent = new Intent(BindPhoneActivity.this, RedBagRainService.class);
            if (MyApplication.getInstance().isForeground()) {
                startService(intent);
            }
            //退出登录，重置再抽一次的条件
            UserSpreManager.getInstance().setRedPacketgameAgainAble(false);
        }

        @Override
        public void fialed(String code, String msg) {
            LogUtil.E("错误提醒", "错误码：" + code + "   错误信息：" + msg);
            closeProgress();
        }
    };

    /**
     * The back key is swallowed only for a logged-in user for whom binding is mandatory; otherwise
     * the default handling applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //是否必须绑定手机号 0：否 1：是
        if (keyCode == KeyEvent.KEYCODE_BACK && isLoginSuccess && "1".equals(mustBeBoundMobile)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
