/*
 * Runs the phone sign-up screen: it checks a phone number, verification code and password, asks
 * the server for a code with a 60-second resend countdown, and submits the registration through
 * UserManager. On success it sends a landing-page record, stores the login response and
 * credentials in UserSpreManager, opens MainActivity_ and posts a refresh event. The view fields
 * are filled from outside this class before initView runs. initView then sets defaults and may
 * schedule a single resend of stored records that are not marked successful. The countdown state
 * in timerstart and myCount is shared by getcode, the code callback, MyCount and onDestroy.
 */
package com.syravo.xg.activities;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravo.greendao.GdtParaModelDao;
import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.interfaces.RefreshListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.GdtParaModel;
import com.syravo.xg.network.GuandiantongExque;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.requests.SaveLandingPageRequest;
import com.syravo.xg.network.models.responses.LoginResponse;
import com.syravo.xg.utils.GreenDaoUtils;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class RegisterActivity extends BaseActivity {

    /**
     * These view references stay null until a subclass binds them; initView, MyCount and every
     * click handler use them without null checks, so they must be assigned before any of those
     * run.
     */
    NavBar2 mNavbar;

    ImageView imgSelt;

    TextView txtXieyi;

    ImageView imgEye;

    EditText edtPassword;

    TextView txtGetcode;

    EditText edtPhone;

    EditText edtCode;

    /**
     * selectxieyi mirrors the agreement checkbox and gates registUser; selecteye records whether
     * the password is shown; timerstart is true while the code countdown runs and makes getcode do
     * nothing.
     */
    private boolean selectxieyi = false;
    private boolean selecteye = false;
    private boolean timerstart = false;
    private CountDownTimer myCount;
    /**
     * HTML markup that initView renders through Html.fromHtml, so only the part inside the font
     * tag is drawn in the given color.
     */
    private String strxieyi = "已阅读并同意<font color='#2369d8'>《乐享集市平台协议》</font>";

    /**
     * Fetched once when the activity object is built; initView and the runnable both read every
     * row through it.
     */
    private GdtParaModelDao gdtParaModelDao = GreenDaoUtils.getSingleTon().getmDaoSession().getGdtParaModelDao();
    /**
     * The no-argument Handler binds to the looper of the constructing thread, the main thread for
     * an activity, so the runnable below runs there.
     */
    Handler handler = new Handler();
    // 重新上报尚未成功的广点通数据
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            String imei = Tool.getDeviceID(RegisterActivity.this);
            String channelName = Tool.getChannelName(RegisterActivity.this);
            // With no network nothing is sent; removeCallbacks only drops a pending post of this
            // runnable, and because it never posts itself again each post runs at most once.
            if (inspectNet()) {
                //获取数据库数据
                List<GdtParaModel> gdtParaModels = gdtParaModelDao.loadAll();
                // Only rows whose response is not marked successful are resent, each through its
                // own new task object; successful rows are skipped.
                for (GdtParaModel gdtParaModel : gdtParaModels) {
                    if (!gdtParaModel.getResponseSuccess()) {
                        GuandiantongExque google = new GuandiantongExque(imei, gdtParaModel, channelName);
                        google.execute("");
                    }
                }
            } else {
                handler.removeCallbacks(runnable);
            }
        }
    };

    public void initView() {
        setSupportActionBar(mNavbar);
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);

        txtXieyi.setText(Html.fromHtml(strxieyi));

        imgSelt.setImageResource(R.drawable.ic_check_blue);

        // The agreement starts checked, so the flag is set together with the checked icon to keep
        // the two in step.
        selectxieyi = true;

        edtPassword.setFilters(new InputFilter[]{Utils.getInputFilter()});

        String imei = Tool.getDeviceID(RegisterActivity.this);
        // The resend is scheduled only when the device id is neither empty nor the literal
        // "unknown" and the table holds at least one row; the 10 ms delay lets it run after
        // initView has returned.
        if (!TextUtils.isEmpty(imei) && !imei.equals("unknown") && gdtParaModelDao.loadAll().size() > 0) {
            handler.postDelayed(runnable, 10);
        }

        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onRightMenuClick(View rightView) {
                super.onRightMenuClick(rightView);
            }

            @Override
            public void onLeftMenuClick(View leftView) {
                super.onLeftMenuClick(leftView);
                finish();
            }
        });
    }

    /**
     * Toggles the agreement flag and its icon together; registUser refuses to submit while the
     * flag is false.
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

    public void getcode() {
        // While a countdown is running every tap is ignored, so at most one code request goes out
        // per 60-second window.
        if (!timerstart) {
            String phone = edtPhone.getText().toString();
            boolean phoneValid = Tool.checkPhoneNum(phone);
            if (!phoneValid) {
                ToastUtil.showToast("请输入正确的手机号码");
                return;
            }

            // The flag is set and the countdown started before the request is sent; if the request
            // fails, callback.fialed resets both through MyCount.onFinish.
            timerstart = true;
            txtGetcode.setText("60s");
            txtGetcode.setBackgroundResource(R.drawable.shape_radio_grey_login_getcode);
            // 60000 ms in total with a 1000 ms tick, so onTick redraws the label about once a
            // second from roughly "59s" down.
            myCount = new MyCount(60000, 1000);
            myCount.start();
            UserManager.getRegistCode(phone, new PostSubscriber().getSubscriber(callback));
        }
    }

    public void back() {
        finish();
    }

    public void eye() {
        if (!selecteye) {
            imgEye.setImageResource(R.drawable.ic_eye);
            // Switches between visible and masked text; TYPE_CLASS_TEXT is combined with each
            // variation because a variation alone sets no input class.
            edtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            selecteye = true;
        } else {
            imgEye.setImageResource(R.drawable.ic_eyes_closed);
            edtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            selecteye = false;
        }
    }

    void registUser() {
        // Validation runs in a fixed order (phone, code not empty, password length, agreement),
        // and only the first failure is shown before returning.
        Tool.hideInputMethod(RegisterActivity.this, edtPassword);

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

        // Accepted lengths are 6 to 12 characters inclusive: a 5-character password gets the
        // too-simple message, a 13-character one the too-long message.
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            ToastUtil.showToast("密码过于简单，请重新设置");
            return;
        } else if (password.length() > 12) {
            ToastUtil.showToast("密码超过限定长度，请重新设置");
            return;
        }

        if (!selectxieyi) {
            ToastUtil.showToast(getString(R.string.agreement_wain_info));
            return;
        }
        // The progress indicator shown here is closed in both branches of registCallback.
        showProgress("");
        String version = Tool.getAppVersion(this, true);
        String versionCode = Tool.getAppVersion(this, false);
        String ip = Tool.getIP(this);
        String channelName = Tool.getChannelName(this);
        String imei = Tool.getDeviceID(this);
        UserManager.regist(phone, password, code, channelName, version, versionCode, ip, imei, new PostSubscriber().getSubscriber(registCallback));
    }

    /**
     * Handles the reply to the code request started in getcode.
     */
    ResponseResultListener callback = new ResponseResultListener<String>() {
        @Override
        public void success(String str) {
            ToastUtil.showToast("验证码已发送成功.");
        }

        @Override
        public void fialed(String erroCode, String errorMessage) {
            LogUtil.E("fialed", "错误码：" + erroCode + "----错误信息：" + errorMessage);
            // cancel stops further ticks, and the direct onFinish call restores the button label
            // and background and clears timerstart, so the user can ask for a code again at once.
            if (myCount != null) {
                myCount.cancel();
                myCount.onFinish();
            }
            if (!TextUtils.isEmpty(errorMessage)) {
                ToastUtil.showToast(errorMessage);
            }
        }
    };

    /**
     * Handles the reply to UserManager.regist; the failure branch only closes the progress
     * indicator.
     */
    ResponseResultListener registCallback = new ResponseResultListener<LoginResponse>() {
        @Override
        public void success(LoginResponse loginResponse) {
            saveLandingPage();
            ToastUtil.showToast("注册成功.");
            closeProgress();
            // Phone and password are read from the fields again when the reply arrives, not taken
            // from the values that were submitted.
            String phone = edtPhone.getText().toString();
            String password = edtPassword.getText().toString();
            UserSpreManager userSp = UserSpreManager.getInstance();
            userSp.setLoginResponseCache(loginResponse);
            userSp.setLoginConnect(true);
            userSp.setUserTelePhone(phone);
            userSp.setUserPasswd(password);
            // Opens the main screen, finishes this one, and only then posts the refresh event on
            // the default EventBus.
            Intent intent = new Intent(RegisterActivity.this, MainActivity_.class);
            RegisterActivity.this.startActivity(intent);
            RegisterActivity.this.finish();
            EventBus.getDefault().post(new RefreshListener(true));
        }

        @Override
        public void fialed(String erroCode, String errorMessage) {
            closeProgress();
        }
    };

    /**
     * Builds a landing-page request of type "1" from the device id, phone model and system
     * version.
     */
    private void saveLandingPage(){
        String deviceId = Tool.getDeviceID(getActivity());
        String phoneModel = Tool.getMODEL();
        String systemVersion = Tool.getSystemVersion();
        SaveLandingPageRequest request =new SaveLandingPageRequest();
        request.setType("1");
        request.setReqImei(deviceId);
        request.setReqModel(phoneModel);
        request.setSystemVersion(systemVersion);
        // The request is dropped without notice if hasParaEmpty reports a missing value; otherwise
        // its subscription is registered through addSubscription.
        if(request.hasParaEmpty()){
            return;
        }
        InterfaceManager interfaceManager = new InterfaceManager();
        addSubscription(interfaceManager.saveLandingPage(request,null));
    }

    void xieyi() {
        // Appends "?type=3" to the stored privacy-policy URL and passes the same rule type as an
        // extra to WebActivity_.
        String url = UserSpreManager.getInstance().getPrivacyPolicyUrl()+"?type=3";
        Intent intent = new Intent(this, WebActivity_.class);
        intent.putExtra("URL", url);
        intent.putExtra("ActionbarTitle", "平台协议");
        intent.putExtra("need_title_right_downLoad", "1");
        intent.putExtra("rule_type", "3");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the button state through onFinish and then cancels, so no further tick reaches
        // the views after the activity is destroyed.
        if (myCount != null) {
            myCount.onFinish();
            myCount.cancel();
        }
    }

    /**
     * An inner class, so it reaches the enclosing activity's txtGetcode and timerstart directly.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Integer division truncates: with 42500 ms left the label shows "42s".
            txtGetcode.setText(l / 1000 + "s");
        }

        @Override
        public void onFinish() {
            timerstart = false;
            txtGetcode.setBackgroundResource(R.drawable.shape_radio_red);
            txtGetcode.setText(getString(R.string.app_login_getcode_repeat));
        }
    }
}
