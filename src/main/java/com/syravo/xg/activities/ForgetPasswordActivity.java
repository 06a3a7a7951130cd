/*
 * Drives a two-step phone check. First, getcode validates the number, starts a 60-second MyCount
 * that blocks repeat requests through timerstart, and asks UserManager to send a code. Then next
 * validates the number and the code, stores the number in phone and asks UserManager to verify it.
 * On success it opens ResetPasswordActivity_ for a result and finishes itself when that screen
 * reports completion. The view fields are filled by ForgetPasswordActivity_ before initView runs.
 */
package com.syravo.xg.activities;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;

/**
 * 忘记密码：验证手机短信验证码后，进入重置密码
 */
public class ForgetPasswordActivity extends BaseActivity {

    NavBar2 mNavbar;

    EditText edtPhone;

    EditText edtCode;

    TextView txtGetcode;

    /**
     * True while a countdown runs. getcode ignores taps during that time, and MyCount.onFinish
     * clears the flag.
     */
    private boolean timerstart = false;
    private CountDownTimer myCount;
    /**
     * Set only by next and read by verifyCallback, so the reset screen receives the number that
     * was verified, not necessarily the one the code was sent to.
     */
    private String phone;

    public void initView() {
        setSupportActionBar(mNavbar);
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View leftView) {
                super.onLeftMenuClick(leftView);
                finish();
            }
        });
    }

    public void getcode() {
        if (!timerstart) {
            // This local shadows the phone field, which getcode leaves unchanged.
            String phone = edtPhone.getText().toString();
            if (!Tool.checkPhoneNum(phone)) {
                ToastUtil.showToast("请输入正确的手机号码");
                return;
            }
            timerstart = true;
            txtGetcode.setText("60s");
            txtGetcode.setBackgroundResource(R.drawable.shape_radio_grey_login_getcode);
            // The countdown runs 60000 ms in 1000 ms steps, so onTick relabels the button about
            // once a second.
            myCount = new MyCount(60000, 1000);
            myCount.start();
            UserManager.getForgetPwdCode(phone, new PostSubscriber().getSubscriber(callback));
        }
    }

    void next() {
        Tool.hideInputMethod(this, edtCode);
        String phone = edtPhone.getText().toString();
        String code = edtCode.getText().toString();
        if (!Tool.checkPhoneNum(phone)) {
            ToastUtil.showToast("请输入正确的手机号码");
            return;
        }
        // Only emptiness is checked here; length and format are left to the verify call.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast("请输入验证码");
            return;
        }
        this.phone = phone;
        showProgress();
        UserManager.verificationCode(phone, code, new PostSubscriber().getSubscriber(verifyCallback));
    }

    ResponseResultListener callback = new ResponseResultListener<String>() {
        @Override
        public void success(String str) {
            ToastUtil.showToast("验证码已发送成功.");
        }

        @Override
        public void fialed(String erroCode, String errorMessage) {
            // cancel alone does not call onFinish, so it is called by hand to clear timerstart and
            // restore the button for another try.
            if (myCount != null) {
                myCount.cancel();
                myCount.onFinish();
            }
            if (!TextUtils.isEmpty(errorMessage)) {
                ToastUtil.showToast(errorMessage);
            }
        }
    };

    ResponseResultListener verifyCallback = new ResponseResultListener<String>() {
        @Override
        public void success(String str) {
            closeProgress();
            Intent intent = new Intent(ForgetPasswordActivity.this, ResetPasswordActivity_.class);
            intent.putExtra("phonenum", phone);
            startActivityForResult(intent, 10000);
        }

        @Override
        public void fialed(String erroCode, String errorMessage) {
            // Only hides the progress indicator; a failed check shows no message here.
            closeProgress();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ResetPasswordActivity answers 10000 with "finish" once the new password is set.
        if (resultCode == 10000 && data != null && data.getBooleanExtra("finish", false)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown after destroy, when its ticks would still write to txtGetcode.
        if (myCount != null) {
            myCount.cancel();
        }
    }

    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Uses integer division, so 42500 ms left shows as 42s.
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
