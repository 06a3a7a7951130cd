/*
 * Shows the account and security screen with a single entry titled "Set password". Tapping it
 * opens SettingPasswordActivity_ for a result, and a matching result marks the entry as set.
 */
package com.syravo.xg.activities;

import android.content.Intent;
import android.view.View;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.views.widget.ItemIconTextIcon;
import com.syravo.xg.views.widget.NavBar2;

/**
 * 账户与安全：设置登录密码
 */
public class UserSafeActivity extends BaseActivity {

    NavBar2 mNavbar;

    ItemIconTextIcon itemIconTextIcon1;

    /**
     * mNavbar and itemIconTextIcon1 must already be bound, since both are used directly.
     */
    public void initView() {
        setSupportActionBar(mNavbar);
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setMiddleTitle(getString(R.string.setting_userandsafe));
        itemIconTextIcon1.setTitle("设置密码");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });
        itemIconTextIcon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request code 10001 identifies this launch in onActivityResult, which
                // requires the same value as the result code.
                startActivityForResult(new Intent(UserSafeActivity.this, SettingPasswordActivity_.class), 10001);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SettingPasswordActivity answers 10001 once the password is set.
        if (requestCode == 10001 && resultCode == 10001) {
            // Only the right-hand text changes, to "Set". Nothing is stored here, so a new
            // instance of this screen starts without that label.
            itemIconTextIcon1.setRightText("已设置");
        }
    }
}
