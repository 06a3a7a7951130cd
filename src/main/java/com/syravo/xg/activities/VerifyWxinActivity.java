/*
 * afterView sets the title bar to "Bind WeChat" with a back action. bindWechat shows progress and
 * starts ShareSDK's WeChat authorization with this activity as the listener. One of the three
 * callbacks then ends the flow. onComplete sends the unionid read from the platform database to
 * UserManager.bindingWeChat and finishes on success. onError and onCancel only hide progress, and
 * onError also shows a toast.
 */
package com.syravo.xg.activities;

import android.view.View;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Binds the member's WeChat account before a cash withdrawal: WeChat authorizes, then the union id
 * is sent with bindingWeChat.
 */
public class VerifyWxinActivity extends BaseActivity implements PlatformActionListener {

    NavBar2 mNavbar;

    /**
     * Uses mNavbar, so the field must be bound before this runs.
     */
    void afterView() {
        mNavbar.setMiddleTitle("绑定微信");
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });
    }

    void bindWechat() {
        showProgress();
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // Clears any stored WeChat account first, so the following showUser asks for authorization
        // again instead of reusing a previous login.
        wechat.removeAccount(true);
        wechat.SSOSetting(false);
        // Registers this activity for the result, so onComplete, onError or onCancel receives the
        // outcome.
        wechat.setPlatformActionListener(this);
        // Passing null asks for the authorizing user's own profile. The progress shown above stays
        // visible until a callback closes it.
        wechat.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Progress stays visible through the server call and is closed in both result callbacks.
        // The unionid is read from the platform's local database after authorization, not from
        // res.
        UserManager.bindingWeChat(platform.getDb().get("unionid"), new ResponseResultExtendListener<Object>() {
            @Override
            public void success(Object data, String code, String message, String rawData) {
                closeProgress();
                ToastUtil.showToast(getActivity(), "绑定成功");
                // Only a successful bind finishes the screen. On failure, fialed shows the
                // server's message and the screen stays open for another try.
                finish();
            }

            @Override
            public void fialed(String code, String message) {
                closeProgress();
                ToastUtil.showToast(getActivity(), message);
            }
        });
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        closeProgress();
        // The toast asks the user to check that WeChat is installed.
        ToastUtil.showToast(getActivity(), "微信授权失败，请确认已安装微信");
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // Cancelling is silent: it only hides the progress indicator.
        closeProgress();
    }
}
