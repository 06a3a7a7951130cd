/*
 * Supplies a fragment base whose view is inflated from the subclass's layout id. Once the host
 * activity is created, it runs three setup hooks in a fixed order. RxJava subscriptions are kept
 * in a list that is pruned on each add and unsubscribed in onDestroy. Progress display and error
 * handling go to the host when it is a BaseActivity. Otherwise progress does nothing, and errors
 * are handled here by response code. Small helpers set a title bar's text, colour, back image and
 * right-hand view.
 */
package com.syravo.xg.fragments.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.interfaces.AcitivtyFinishListener;
import com.syravo.xg.manager.ResponseCodeManager;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.views.widget.EaseCommonTitleBar;
import com.syravo.xg.views.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;

public abstract class BaseCommonFragment extends Fragment{

    //获取布局id
    protected abstract int getLayoutId();

    protected abstract void initView(View mView);

    //设置界面上的View点击事件
    protected abstract void setViewClick();

    //初始化数据
    protected abstract void initData();


    /**
     * Holds only subscriptions that were still live when the last one was added, plus the newly
     * added one; onDestroy unsubscribes and empties it.
     */
    private List<Subscription> mapSubscription = new ArrayList<Subscription>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A zero or negative id throws instead of inflating, so every subclass must return a real
        // layout resource; attachToRoot is false because the fragment manager attaches the
        // returned view itself.
        if(getLayoutId() > 0) {
            return inflater.inflate(getLayoutId(), container, false);
        }else{
            throw new NullPointerException("布局文件不能为空!");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When no view exists, none of the three hooks run.
        View mView = getView();
        if(mView == null){
            return;
        }
        // Views are bound first so that click wiring and data loading can already use them.
        initView(mView);
        setViewClick();
        initData();
    }

    /*添加rxjava订阅*/
    public void addSubscription(Subscription subscription) {
        mapSubscription.add(subscription);
        // Rebuilds the list without null or already unsubscribed entries, so finished work does
        // not pile up; e.g. [A live, B unsubscribed] plus new C becomes [A, C].
        List<Subscription> temp = new ArrayList<Subscription>();

        for (Subscription s:mapSubscription){
            if (s!=null && !s.isUnsubscribed()){
                temp.add(s);
            }
        }
        mapSubscription.clear();
        mapSubscription.addAll(temp);
    }

    /*解除订阅*/
    private void unbindSubscription(){
        for (Subscription sub:mapSubscription){
            if (sub!=null && !sub.isUnsubscribed()){
                sub.unsubscribe();
            }
        }
        mapSubscription.clear();
    }


    /*显示等待对话框*/
    public void showProgress(String s) {
        // Does nothing without a host, with a finishing host, or with a host that is not a
        // BaseActivity.
        if(getActivity() == null || getActivity().isFinishing())
            return;
        if(getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.showProgress(s);
        }
    }

    public void showProgress(){
        showProgress("");
    }

    /*隐藏等待对话框*/
    public void hideProgress(){
        if(getActivity() == null || getActivity().isFinishing())
            return;
        if(getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.closeProgress();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels every still-live subscription before the fragment itself is destroyed.
        unbindSubscription();
        super.onDestroy();
    }



    public void onErrorHandle(boolean request, String s, String msg) {
        // A BaseActivity host handles the error; any other case, including a missing host, falls
        // back to onErrorHandleFragment.
        if(this.getActivity() != null && this.getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.onErrorHandle(request, s, msg);
        }else{
            onErrorHandleFragment(request, s, msg);
        }
    }

    public void showToast(String msg){
        ToastUtil.showToast(getActivity(), msg);
    }

    public void onErrorHandleFragment(boolean request, String code, String msg) {
        // A code equal to DEFAULT_BLACKUSER is ignored silently; past this check, code must be
        // non-null, because a null code throws at the first equals below.
        if(!ResponseCodeManager.DEFAULT_BLACKUSER.equals(code)) {
            if (code.equals(ResponseCodeManager.DEFAULT_SHOWTOAST)) {
                showToast(msg);
            } else if(code.equals(ResponseCodeManager.DEFAULT_TOKENOUTOFDATE)){
                showToast("您已太久未登录了，请重新登录");
                // An expired token shows the re-login toast and also posts
                // AcitivtyFinishListener(true) on the default EventBus to its subscribers.
                EventBus.getDefault().post(new AcitivtyFinishListener(true));
            }else if(code.equals(ResponseCodeManager.DEFAULT_NOTLOGIN)){
                // Not-logged-in shows the same toast but posts no event.
                showToast("您已太久未登录了，请重新登录");
            }else if(code.equals(ResponseCodeManager.DEFAULT_UNKNOW)){
                // Unknown codes, like every unmatched code below, are only logged.
                LogUtil.e(msg);
            }else{
                LogUtil.e(msg);
            }
        }
    }

    public void setTitleBar(EaseCommonTitleBar mtitleBar, String title, boolean seeBack){
        mtitleBar.setTitle(title);
        // The colour is passed as a colour resource id, not a resolved colour value; the back
        // image is shown when seeBack is true and removed from layout otherwise.
        mtitleBar.setTitleColor(R.color.color_333333);
        mtitleBar.setLeftImageVisable(seeBack ? View.VISIBLE : View.GONE);
    }

    //设置TitleBar 的右边view 可见性
    public void setRightViewVisable(EaseCommonTitleBar mTitleBar,int visiable){
        mTitleBar.setRightViewVisable(visiable);
    }

    public void setTitleBarRightText(EaseCommonTitleBar mTitleBar,String rightText){
        mTitleBar.setRightTextContent(rightText);
    }

    //设置TitleBar 的右边文字颜色
    public void setTitleBarRightTextColor(EaseCommonTitleBar mTitleBar, int color){
        mTitleBar.setRightTextColor(color);
    }

    //设置TitleBar 的右边文字大小
    public void setTitleBarRightTextSize(EaseCommonTitleBar mTitleBar, int size){
        mTitleBar.setRightTextSize(size);
    }


    //设置TitleBar 的右边布局点击事件
    public void setRightLayoutClickListener(EaseCommonTitleBar mTitleBar, View.OnClickListener listener){
        mTitleBar.setRightLayoutClickListener(listener);
    }

}
