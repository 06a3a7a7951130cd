/*
 * Adds a presenter to the permission activity. The presenter is assigned before the base onCreate
 * runs, the loading and error helpers forward to the BaseCommonActivity methods, and onDestroy
 * detaches the presenter and drops it.
 */
package com.syravo.xg.base.common.permission;

import android.os.Bundle;

import com.syravo.xg.base.BaseVPPresenter;

public abstract class BaseVPPermisActivity<P extends BaseVPPresenter> extends BasePermissionActivity {

    protected P mPresenter;

    protected abstract P getPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getPresenter() is called twice, and mPresenter keeps the second result.
        if (getPresenter() == null) {
            throw new IllegalArgumentException("BaseCommonPresenter can not be null!");
        }
        mPresenter = getPresenter();
        // The presenter is set before the base class's onCreate runs.
        super.onCreate(savedInstanceState);
    }

    public boolean isActive() {
        return !isDestroyed();
    }

    public void showLoading() {
        this.showProgress();
    }

    public void showLoading(String msg) {
        this.showProgress(msg);
    }

    public void hideLoading() {
        this.closeProgress();
    }

    public void handleErrorMsg(boolean showDialog, String code, String msg) {
        // No response data is passed along, only the code and message.
        onErrorHandle(showDialog, code, msg, null);
    }

    public P getP() {
        return mPresenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached and then nulled, so getP() returns null after destruction.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }
}
