/*
 * Fragment that holds a presenter. The presenter is created on the first onCreateView, kept across
 * view recreation, and detached and released in onDestroy.
 */
package com.syravo.xg.base.common.permission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syravo.xg.base.BaseVPPresenter;

public abstract class BaseVPPermisFragment<P extends BaseVPPresenter> extends BasePermissionFragment {

    protected P mPresenter;

    protected abstract P getPresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first onCreateView creates the presenter, matching the cached root view, so
        // later view recreations keep the same presenter.
        if (mPresenter == null) {
            if (getPresenter() == null) {
                throw new IllegalArgumentException("BaseCommonPresenter can not be null!");
            }
            this.mPresenter = getPresenter();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After detaching, getP() returns null.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }

    public P getP() {
        return mPresenter;
    }
}
