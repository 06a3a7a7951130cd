/*
 * Lets the user set a new password for the phone number passed in the "phonenum" extra, then
 * reports success back to the activity that started it. initView must run after the widget fields
 * are bound. The two eye methods toggle masking on each field, and submit checks both entries
 * before resertPws sends the request through UserManager. The outcome arrives in
 * callback_resertpwd, which closes the progress indicator that resertPws opened.
 */
package com.syravo.xg.activities;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;

import rx.Subscriber;

/**
 * 重置密码
 */
public class ResetPasswordActivity extends BaseActivity {
    NavBar2 mNavbar;
    EditText edtPassword;
    ImageView imgEye;
    EditText surePassword;
    ImageView sureimgEye;
    /**
     * Starts false, so the first eye() call reveals the password and the next call masks it again;
     * selecteyesure does the same for the confirmation field.
     */
    private boolean selecteye = false;
    private boolean selecteyesure = false;
    private String phonenum;
    public void initView() {
        // Read once when the view is set up; if the extra is absent, phonenum stays null and is
        // passed as it is to resertPassword.
        phonenum=getIntent().getStringExtra("phonenum");
        setSupportActionBar(mNavbar);
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        edtPassword.setFilters(new InputFilter[]{Utils.getInputFilter()});
        surePassword.setFilters(new InputFilter[]{Utils.getInputFilter()});
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });
    }

    public void eye() {
        if (!selecteye) {
            imgEye.setImageResource(R.drawable.ic_eye);
            edtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            selecteye = true;
        } else {
            imgEye.setImageResource(R.drawable.ic_eyes_closed);
            edtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            selecteye = false;
        }
    }

    public void suereye() {
        if (!selecteyesure) {
            sureimgEye.setImageResource(R.drawable.ic_eye);
            surePassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            selecteyesure = true;
        } else {
            sureimgEye.setImageResource(R.drawable.ic_eyes_closed);
            surePassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            selecteyesure = false;
        }
    }
    public void submit() {
        Tool.hideInputMethod(this, edtPassword);
        String password = edtPassword.getText().toString();
        String surePwd = surePassword.getText().toString();

        // Length must be 6 to 12 characters inclusive: "abc12" (5) fails here, "abcdefghijklm"
        // (13) fails the next check, and "abc123" passes both. Each failure shows a toast and
        // returns before any network call.
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            ToastUtil.showToast("密码过于简单，请重新设置");
            return;
        }

        if (password.length() > 12) {
            ToastUtil.showToast("密码超过限定长度，请重新设置");
            return;
        }

        // An empty confirmation is rejected before equals is reached; only an exact,
        // case-sensitive match goes on to the request.
        if (TextUtils.isEmpty(surePwd) || !password.equals(surePwd)) {
            ToastUtil.showToast("两次密码不匹配");
            return;
        }
        resertPws(password);
    }

    private void resertPws(String password) {
        // The indicator stays up until one of the callback_resertpwd methods closes it.
        showProgress();
        PostSubscriber postSubscriber = new PostSubscriber();
        Subscriber subscriber = postSubscriber.getSubscriber(callback_resertpwd);
        UserManager.resertPassword(phonenum,password,subscriber);
    }
    ResponseResultListener callback_resertpwd =new ResponseResultListener() {
        @Override
        public void success(Object data) {
            LogUtil.E("success","success");
            ToastUtil.showToast(ResetPasswordActivity.this, "密码重置成功");
            Intent intent = new Intent();
            intent.putExtra("finish",true);
            closeProgress();
            // Returns result code 10000 with the "finish" extra set to true to the activity that
            // started this one for a result.
            setResult(10000, intent);
            finish();
        }

        @Override
        public void fialed(String code, String message) {
            LogUtil.E("fialed", "fialed");
            // On failure the screen stays open with both entries intact, so the user can submit
            // again.
            closeProgress();


        }
    };

}
