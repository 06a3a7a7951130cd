/*
 * Supplies shared behaviour to activities: title bar clicks, status bar styling, EventBus
 * registration, a loading dialog, payment results, error codes and orientation. One Handler and a
 * lock control the loading dialog. showProgress shows a new dialog and schedules its dismissal
 * after ten seconds, closeProgress reschedules that for half a second, and the handler dismisses
 * the dialog on message 0. onCreate sets OKHTTP_TAG to the activity's toString so that onDestroy
 * can cancel the OkHttp requests with that tag. onCreate and onDestroy both check useEventBus, so
 * registration and unregistration stay paired.
 */
package com.syravo.xg.base.common;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.syravo.xg.R;
import com.syravo.xg.interfaces.AcitivtyFinishListener;
import com.syravo.xg.interfaces.RefreshListener;
import com.syravo.xg.manager.ResponseCodeManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.models.ResponseParent;
import com.syravo.xg.network.models.responses.LoginResponse;
import com.syravo.xg.network.models.responses.UserInfoResponse;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.EaseCommonTitleBar;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.ILoadingDialog1;
import com.syravo.xg.views.widget.dialog.MyAlertWebviewDialog;
import com.syravo.xg.views.widget.toolbar.CommonTitleView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseCommonActivity extends EaseBaseComonActivity implements
        CommonTitleView.OnTitleItemClickListener {
    /**
     * Created with no looper argument, it uses the thread that builds the activity; every delayed
     * dismissal of the loading dialog passes through it.
     */
    protected BaseCommonHandle myHandle = new BaseCommonHandle();

    /**
     * Stays empty until onCreate, so a request tagged before then is not cancelled by onDestroy.
     */
    protected String OKHTTP_TAG = "";
    public CommonTitleView titleView;

    /**
     * After dismissing on message 0 it clears every pending callback, so a leftover scheduled
     * dismissal can't close a dialog shown later.
     */
    class BaseCommonHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            synchronized (lock) {
                if (loadingDialog != null && msg.what == 0) {
                    loadingDialog.dismiss();
                    myHandle.removeCallbacksAndMessages(null);
                }
            }
        }
    }

    private final Object lock = new Object();
    /**
     * Only one dialog is tracked; showProgress dismisses the current one before replacing it.
     */
    ILoadingDialog1 loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On Android 8.0 a translucent or floating activity with a fixed orientation throws in
        // super.onCreate; the orientation is reset to unspecified before it.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                && isTranslucentOrFloating()) {
            fixOrientation();
        }
        super.onCreate(savedInstanceState);
        /*
          网络请求标签，退出时按此取消请求
         */
        OKHTTP_TAG = this.toString();
        ToastUtil.setMsgColor(getResources().getColor(R.color.color_222222));
        ToastUtil.setBgColor(getResources().getColor(R.color.windowbackcolor));

        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.3f)
                .init();

        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initView() {
        // findViewById returns null when the layout has no title_view, so the listener is set only
        // when one exists.
        titleView = findViewById(R.id.title_view);
        if (titleView != null) {
            titleView.setOnTitleItemClickListener(this);
        }
    }

    @Override
    public void onLeftClick() {
        backFinish();
    }

    // 适配8.0
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On Android 8.0, orientation requests from translucent or floating activities are
        // dropped, in line with the reset in onCreate; all other requests pass through.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                && isTranslucentOrFloating()) {
            return;

        } else {
            super.setRequestedOrientation(requestedOrientation);
        }

    }

    /**
     * An Activity gets onTouchEvent only when no view consumed the touch, so tapping empty space
     * hides the soft keyboard.
     */
    public boolean onTouchEvent(MotionEvent event) {
        hideSoftKeyboard();
        return super.onTouchEvent(event);
    }

    /**
     * Uses reflection to set screenOrientation in the private mActivityInfo to -1,
     * SCREEN_ORIENTATION_UNSPECIFIED. On any failure it prints the stack trace and returns false,
     * and onCreate ignores that result.
     */
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);

            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = -1;

            field.setAccessible(false);
            return true;
        } catch (Exception e) {

            e.printStackTrace();
            return false;

        }
    }

    /**
     * Uses reflection on the internal Window styleable and on a hidden ActivityInfo method to
     * check the theme. If anything fails, the answer stays false and the Android 8.0 handling is
     * skipped.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {

            int[] styleableRes = (int[]) Class.forName(
                    "com.android.internal.R$styleable").getField("Window")
                    .get(null);

            final TypedArray ta = obtainStyledAttributes(styleableRes);

            Method m = ActivityInfo.class.getMethod(
                    "isTranslucentOrFloating", TypedArray.class);

            m.setAccessible(true);

            // The null receiver works because the target method is static.
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);

            ta.recycle();

            m.setAccessible(false);

        } catch (Exception e) {

            e.printStackTrace();

        }
        return isTranslucentOrFloating;
    }

    @Override
    protected void onResume() {
        // Outside Android 8.0 the activity is forced to portrait on every resume, and the call is
        // made only when the current request differs.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        super.onResume();
    }

    /**
     * Returns the decor view, the root of the whole window, not only the content layout.
     */
    public View getView() {
        return getWindow().getDecorView();
    }

    // ----------------------------------------------网络加载相关------------------------------------------------------

    public void showProgress(int msg) {
        this.showProgress(getResources().getString(msg));
    }

    public void showProgress() {
        this.showProgress("请稍后");
    }

    /*
     *   网络请求的加载动画
     */
    protected synchronized void showProgress(String msg) {
        // No dialog is shown once the activity is finishing, because its window is on the way out.
        if (isFinishing()) {
            return;
        }
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        loadingDialog = new ILoadingDialog1(getActivity(), msg);
        loadingDialog.show();
        // Clearing the queue first keeps only the newest timeout. For example, calls at 0 s and 8
        // s leave one dismissal at 18 s.
        myHandle.removeCallbacksAndMessages(null);
        // 十秒钟没反应，则重新取消
        myHandle.postDelayed(() -> {
            Message message = new Message();
            message.what = 0;
            myHandle.sendMessage(message);
        }, 10000);
    }

    /**
     * Replaces any pending timeout with a dismissal 500 ms later. A showProgress call within that
     * time cancels it by clearing the queue. If no dialog was ever shown, handleMessage finds null
     * and does nothing.
     */
    public void closeProgress() {
        myHandle.removeCallbacksAndMessages(null);
        myHandle.postDelayed(() -> {
            Message message = new Message();
            message.what = 0;
            myHandle.sendMessage(message);
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        myHandle.removeCallbacksAndMessages(null);
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        hideSoftKeyboard();
        OkHttpUtils.getInstance().cancelTag(OKHTTP_TAG);
        myHandle.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeProgress();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 123) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with no intent or no extras are ignored.
        if (null == data) {
            return;
        }
        if (data.getExtras() == null) {
            return;
        }
        // An empty value or fail gives the failure text, and cancel gives the cancel text. success
        // gives the success text and posts an ORDERPAY refresh only when result_data is present.
        // Any other value passes an empty message to showToast.
        if (data.getExtras().containsKey("pay_result")) {// 支付结果处理
            String payResult = data.getExtras().getString("pay_result");
            String msg = "";
            if (TextUtils.isEmpty(payResult)) {
                msg = "支付失败！";
            } else if ("success".equalsIgnoreCase(payResult)) {
                msg = "支付成功！";
                if (data.hasExtra("result_data")) {
                    EventBus.getDefault().post(new RefreshListener("ORDERPAY", true));
                }

            } else if ("fail".equalsIgnoreCase(payResult)) {
                msg = "支付失败！";
            } else if ("cancel".equalsIgnoreCase(payResult)) {
                msg = "用户取消了支付";
            }
            showToast(msg);
        }
    }

    // -----------------------------------------------------------------Toast

    public void showToast(String msg) {
        ToastUtil.showToast(this.getActivity(), msg);
    }

    /**
     * If isToast is set, msg is shown first. Only the DEFAULT_BLACKUSER comparison tolerates a
     * null errorCode; the later ones call equals on it. The token-expired and not-logged-in codes
     * post a finish event, which finishActivity handles in each registered activity, and overwrite
     * the cached login and user info with empty objects. Unmatched codes are only logged.
     */
    public void onErrorHandle(boolean isToast, String errorCode, String msg, ResponseParent response) {
        if (isToast) {
            ToastUtil.showToast(this.getActivity(), msg);
        }

        if (ResponseCodeManager.DEFAULT_BLACKUSER.equals(errorCode)) {
            if (null == response) {
                return;
            }
            showCancleDialog(response.getErrorMsg(), response.getMobile());
        } else if (errorCode.equals(ResponseCodeManager.DEFAULT_SHOWTOAST)) {

            showToast(msg);

        } else if (errorCode.equals(ResponseCodeManager.DEFAULT_TOKENOUTOFDATE)) {
            showToast("您已太久未登录了，请重新登录");
            EventBus.getDefault().post(new AcitivtyFinishListener(true));
            UserSpreManager.getInstance().setLoginResponseCache(new LoginResponse());
            UserSpreManager.getInstance().setUserInfoResponseCache(new UserInfoResponse());

        } else if (errorCode.equals(ResponseCodeManager.DEFAULT_NOTLOGIN)) {
            showToast("您已太久未登录了，请重新登录");
            EventBus.getDefault().post(new AcitivtyFinishListener(true));
            UserSpreManager.getInstance().setLoginResponseCache(new LoginResponse());
            UserSpreManager.getInstance().setUserInfoResponseCache(new UserInfoResponse());
        } else if (errorCode.equals(ResponseCodeManager.DEFAULT_UNKNOW)) {
            LogUtil.e(msg);
        } else {
            LogUtil.e(msg);
        }

    }

    /**
     * EventBus calls this on the posting thread by default, and the activity closes only when
     * isfinish is true.
     */
    @Subscribe
    public void finishActivity(AcitivtyFinishListener listener) {
        if (listener.isfinish) {
            this.finish();
        }
    }

    /**
     * Shows the dialog and then fills in the title, content, button texts and colours. The
     * positive listener dials mobile and dismisses; the negative listener only dismisses.
     */
    public void showCancleDialog(String content, final String mobile) {
        final MyAlertWebviewDialog alertWebview = new MyAlertWebviewDialog(getActivity(), true);
        alertWebview.show();
        alertWebview.setTitle("温馨提示");
        alertWebview.setContent(content);
        alertWebview.setRightColor(R.color.colorTextG2);// 取消
        alertWebview.setLeftColor(R.color.colorPrimary);//拨打客服
        alertWebview.setRightText("取消");
        alertWebview.setLeftText("拨打客服电话");

        alertWebview.setOnPositiveListener(v -> {
            Tool.intentPhone(BaseCommonActivity.this.getActivity(), mobile);
            alertWebview.dismiss();
        });
        alertWebview.setOnNesitiveListener(v -> {
            alertWebview.dismiss();
        });
    }

    /**
     * Clicking the left area runs backFinish, the same as onLeftClick on CommonTitleView.
     */
    public void setTitleBar(EaseCommonTitleBar titleBar, String title, boolean isLeftImageShow) {
        titleBar.setTitle(title);
        titleBar.setTitleColor(R.color.colorTextG4);
        if (isLeftImageShow) {
            titleBar.setLeftImageVisable(View.VISIBLE);
        } else {
            titleBar.setLeftImageVisable(View.GONE);
        }
        titleBar.setLeftLayoutClickListener(v -> {
            backFinish();
        });
    }

    public void setRightViewVisable(EaseCommonTitleBar titleBar, int visable) {
        titleBar.setRightViewVisable(visable);
    }

    public void setTitleBarRightText(EaseCommonTitleBar titleBar, String content) {
        titleBar.setRightTextContent(content);
    }

    public void setTitleBarRightTextColor(EaseCommonTitleBar titleBar, int color) {
        titleBar.setRightTextColor(color);
    }

    public void setTitleBarRightTextSize(EaseCommonTitleBar titleBar, int size) {
        titleBar.setRightTextSize(size);
    }

    public void setRightLayoutClickListener(EaseCommonTitleBar titleBar, View.OnClickListener listener) {
        titleBar.setRightLayoutClickListener(listener);
    }

    /**
     * 点击事件
     */
    @Override
    public void onTitleClick() {

    }

    /**
     * These click handlers are empty defaults, so subclasses override only the title bar clicks
     * they need.
     */
    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onSubRightClick(View view) {

    }

    /**
     * 默认开启EventBus
     * 如不需要开启可以设置 return false
     */
    public boolean useEventBus() {
        return true;
    }

}
