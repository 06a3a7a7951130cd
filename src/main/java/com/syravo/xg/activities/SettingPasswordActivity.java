/*
 * Password setting screen. initView sets up the back button and applies the shared input filter to
 * both fields. changePassword checks that the new password has 6 to 12 characters and matches the
 * confirmation, then setttingPassword sends it. On success the screen sets result code 10001 and
 * finishes; on failure it shows a toast and stays open.
 */
package com.syravo.xg.activities;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;

public class SettingPasswordActivity extends BaseActivity {
    NavBar2 mNavbar;
    EditText edtsurePwd;
    EditText edtnewPwd;
    private Context mContext;
    public void initView() {
        mContext = this;
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        // The same filter from Utils goes on both fields, so the new and confirmation values are
        // restricted alike.
        edtnewPwd.setFilters(new InputFilter[]{Utils.getInputFilter()});
        edtsurePwd.setFilters(new InputFilter[]{Utils.getInputFilter()});
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });
    }
    /**
     * The keyboard is hidden before validation. Examples: a 5-character password is rejected as
     * too short, 13 characters as too long, and "abc123" against "abc124" as a mismatch; only the
     * first failed check shows a toast.
     */
    void changePassword(){
        Tool.hideInputMethod(this, edtnewPwd );
        String newPwd = edtnewPwd.getText().toString();
        String surePwd = edtsurePwd.getText().toString();
        if(TextUtils.isEmpty(newPwd) || newPwd.length()<6){
            ToastUtil.showToast("密码过于简单，请重新设置");
            return;
        }
        if(newPwd.length()>12){
            ToastUtil.showToast("密码超过限定长度，请重新设置");
            return;
        }
        if(TextUtils.isEmpty(surePwd) || !newPwd.equals(surePwd)){
            ToastUtil.showToast("两次密码不匹配");
            return;
        }
        // surePwd equals newPwd at this point, so either value could be sent.
        setttingPassword(surePwd);
    }

    /**
     * 修改设置密码
     */
    private void setttingPassword(String pwd){
        UserManager.setPassword(pwd, new ResponseResultExtendListener<String>() {
            @Override
            public void success(String data, String serverTime, String code, String msg) {
                ToastUtil.showToast("密码设置成功");
                Intent in = new Intent();
                // Result code 10001 with an empty Intent tells the caller that the password was
                // set.
                SettingPasswordActivity.this.setResult(10001,in);
                finish();
            }

            @Override
            public void fialed(String code, String msg) {
                ToastUtil.showToast("密码设置失败");
            }
        });
    }
}
