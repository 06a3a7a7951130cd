/*
 * Contract a screen fulfils for a BasePresenter: taking its presenter, showing toasts, loading and
 * errors, collecting RxJava subscriptions, and reporting whether it is still active.
 */
package com.syravo.xg.base;

import rx.Subscription;

public interface BaseView<P extends BasePresenter> {
    //设置presenter
    void setPresenter(P presenter);
    //展示Toast
    void showToast(String msg);
    //  展示loading
    void showLoading();
    //隐藏loading
    void hideLoading();
    /*
     *   添加RxJava的订阅
     */
    void addSubscription(Subscription subscription);
       /*
     *   显示错误内容
     */
    void handleErrorMsg(boolean isShow,String code,String errorMsg);
    /*
     *   判断当前fragment或者activity是否fragment已经添加到另一个activity，或已经被销毁
     */
    boolean isActive();
}
