/*
 * Base fragment that inflates its layout once and keeps reusing that view, then runs the
 * subclass's initView and initData after the host activity is created. Progress display and error
 * handling are handed to the host activity when it is a BaseCommonActivity. Otherwise errors go to
 * the fragment's own handler, which may show a support dialog or a toast, or clear the cached
 * login data and post an AcitivtyFinishListener event. OKHTTP_TAG is set in onCreateView, and
 * onDestroy cancels any OkHttpUtils requests carrying it. The title bar helpers only forward to
 * EaseCommonTitleBar.
 */
package com.syravo.xg.base.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.syravo.xg.R;
import com.syravo.xg.activities.BindPhoneActivity_;
import com.syravo.xg.activities.LoginNewActivity_;
import com.syravo.xg.interfaces.AcitivtyFinishListener;
import com.syravo.xg.manager.ResponseCodeManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.models.ResponseParent;
import com.syravo.xg.network.models.responses.LoginResponse;
import com.syravo.xg.network.models.responses.UserInfoResponse;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.EaseCommonTitleBar;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.MyAlertWebviewDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseCommonFragment extends Fragment {
    /**
     * Empty until the first onCreateView, then this fragment's toString(); any request tagged
     * before that carries the empty tag.
     */
    protected String OKHTTP_TAG = "";
    /**
     * Survives onDestroyView, so when the fragment's view is created again the same view tree and
     * its state are returned instead of a fresh inflate.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (rootView == null) {
            // A layout id of zero or less leaves rootView null, so onCreateView returns null and
            // onActivityCreated skips initialisation.
            if (getLayoutId() > 0) {
                // Inflated with a null parent, so the view is not attached here and the
                // container's layout params are not applied to its root.
                rootView = inflater.inflate(getLayoutId(), null);
            }
        } else {
            //缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        OKHTTP_TAG = toString();
        return rootView;
    }

    /**
     * Must be a positive layout resource id for any view, initView or initData to happen.
     */
    protected abstract int getLayoutId();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a missing view stops this; a reused cached rootView passes, so initView and
        // initData run again on an already-initialised view each time the view is recreated.
        if (getView() == null) return;
        initView(getView());
        initData();
    }

    protected abstract void initData();

    protected abstract void initView(View view);

    public void showProgress(String message) {
        // Progress is shown only through a live BaseCommonActivity host; in any other case the
        // call does nothing.
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof BaseCommonActivity) {//判断如果activity没有结束显示加载框
            BaseCommonActivity activity = (BaseCommonActivity) getActivity();
            activity.showProgress(message);
        }
    }

    public void showProgress() {
        // Same as showProgress(String) with an empty message.
        showProgress("");
    }

    public void hideProgress() {
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof BaseCommonActivity) {//判断如果activity没有结束关闭加载框
            BaseCommonActivity activity = (BaseCommonActivity) getActivity();
            activity.closeProgress();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs in onDestroy rather than onDestroyView, so requests keep running while only the
        // view is torn down and rebuilt.
        OkHttpUtils.getInstance().cancelTag(OKHTTP_TAG);
    }

    /**
     * Returns true only when the cached member id is non-empty and the user is not in the
     * must-bind-but-unbound state. The bind check comes first, so with bingMobile false,
     * muserBeBondMobile true and a member id present, BindPhoneActivity_ is opened and false is
     * returned.
     */
    public boolean checkLogin() {
        LoginResponse mLoginResponse = UserSpreManager.getInstance().getLoginResponseCache();
        String memberId = mLoginResponse.getMemberId();
        boolean bingMobile = mLoginResponse.isBingMobile();
        boolean muserBeBondMobile = mLoginResponse.isMuserBeBondMobile();
        if (!bingMobile && muserBeBondMobile) {
            Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
            intent.putExtra("resultLogin", true);
            intent.putExtra("visitor", true);
            intent.putExtra("hindeRegist", false);
            startActivity(intent);
            return false;
        }
        // An empty or null member id means not logged in; the login screen opens and the caller
        // gets false.
        if (TextUtils.isEmpty(memberId)) {//跳转到登录界面
            startActivity(new Intent(getActivity(), LoginNewActivity_.class));
            return false;
        }
        return true;
    }

    /**
     * 接口统一错误处理
     */
    public void onErrorHandle(boolean flag, String code, String msg, ResponseParent data) {
        // The host's handler is preferred so fragment and activity errors behave the same; a
        // detached fragment or another host type falls back to onErrorHandleFragment.
        if (getActivity() != null && getActivity() instanceof BaseCommonActivity) {//判断如果activity不存在跳过弹框显示
            BaseCommonActivity activity = (BaseCommonActivity) getActivity();
            activity.onErrorHandle(flag, code, msg, data);
        } else {
            onErrorHandleFragment(flag, code, msg, data);
        }
    }

    public void showToast(String message) {
        ToastUtil.showToast(getActivity(), message);
    }

    /**
     * 接口统一错误处理
     */
    public void onErrorHandleFragment(boolean flag, String code, String msg, ResponseParent data) {
        if (ResponseCodeManager.DEFAULT_BLACKUSER.equals(code)) {
            // The blacklist branch needs the response for its message and phone number; without it
            // nothing is shown.
            if (data == null) return;
            showCancleDialog(data.getErrorMsg(), data.getMobile());
            return;
        } else if (code.equals(ResponseCodeManager.DEFAULT_SHOWTOAST)) {
            showToast(msg);
            return;
        } else if (code.equals(ResponseCodeManager.DEFAULT_TOKENOUTOFDATE)) {
            showToast("您已太久未登录了，请重新登录");
            UserSpreManager.getInstance().setLoginResponseCache(new LoginResponse());
            UserSpreManager.getInstance().setUserInfoResponseCache(new UserInfoResponse());
            EventBus.getDefault().post(new AcitivtyFinishListener(true));
        } else if (code.equals(ResponseCodeManager.DEFAULT_NOTLOGIN)) {
            EventBus.getDefault().post(new AcitivtyFinishListener(true));
            UserSpreManager.getInstance().setLoginResponseCache(new LoginResponse());
            UserSpreManager.getInstance().setUserInfoResponseCache(new UserInfoResponse());
            showToast("您已太久未登录了，请重新登录");
        } else if (ResponseCodeManager.DEFAULT_UNKNOW.equals(code)) {
            LogUtil.e(msg);
        } else {
            LogUtil.e(msg);
        }
    }

    public void showCancleDialog(String msg, String phone) {
        // The texts, colours and listeners are set after show() on the already visible dialog.
        final MyAlertWebviewDialog dialog = new MyAlertWebviewDialog(getActivity(), true);
        dialog.show();
        dialog.setTitle("温馨提示");
        dialog.setContent(msg);
        dialog.setRightColor(R.color.colorTextG2);
        dialog.setLeftColor(R.color.colorPrimary);
        dialog.setRightText("取消");
        dialog.setLeftText("拨打客服电话");
        // The positive listener dials the given phone through Tool.intentPhone and then closes the
        // dialog; the negative one only closes it.
        dialog.setOnPositiveListener(v -> {
            Tool.intentPhone(getActivity(), phone);
            dialog.dismiss();
        });
        dialog.setOnNesitiveListener(v -> {
            dialog.dismiss();
        });
    }

    public void setTitleBar(EaseCommonTitleBar mTitleBar, String titleName, boolean isLeftImage) {
        mTitleBar.setTitle(titleName);
        mTitleBar.setTitleColor(R.color.colorTextG4);
        // GONE removes the left image from the layout instead of only hiding it.
        mTitleBar.setLeftImageVisable(isLeftImage ? View.VISIBLE : View.GONE);
    }

    /**
     * This helper and the ones below pass their argument straight to the title bar; the visibility
     * int is forwarded as given.
     */
    public void setRightViewVisable(EaseCommonTitleBar mTitleBar, int isVisable) {
        mTitleBar.setRightViewVisable(isVisable);
    }

    public void setTitleBarRightText(EaseCommonTitleBar mTitleBar, String rightText) {
        mTitleBar.setRightTextContent(rightText);
    }

    public void setTitleBarRightTextColor(EaseCommonTitleBar mTitleBar, int rightTextColor) {
        mTitleBar.setRightTextColor(rightTextColor);
    }

    public void setTitleBarRightTextSize(EaseCommonTitleBar mTitleBar, int rightTextSize) {
        mTitleBar.setRightTextSize(rightTextSize);
    }

    public void setRightLayoutClickListener(EaseCommonTitleBar mTitleBar, View.OnClickListener onRightLayoutClickListener) {
        mTitleBar.setRightLayoutClickListener(onRightLayoutClickListener);
    }
}
