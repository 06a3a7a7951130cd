/*
 * Contract a screen fulfils for a BaseVPPresenter: showing loading and errors, a liveness check
 * used by isViewActive, and contextAddressName.
 */
package com.syravo.xg.base;

public interface BaseVPView {

    //  展示loading
    void showLoading();

    //隐藏loading
    void hideLoading();

    //显示错误内容
    void handleErrorMsg(boolean isShow, String code, String errorMsg);

    //判断当前fragment或者activity是否fragment已经添加到另一个activity，或已经被销毁
    boolean isActive();

    String contextAddressName();

}
