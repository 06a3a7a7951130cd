/*
 * Base activity that gets its presenter from getPresenter before the parent onCreate runs, and
 * throws if getPresenter returns null. On destroy, after the parent teardown, it detaches the
 * presenter's view and drops the presenter.
 */
package com.syravo.xg.base;

import android.os.Bundle;

import com.syravo.xg.activities.base.BaseActivity;

public abstract class BaseVPActivity<V extends BaseVPPresenter> extends BaseActivity {

    protected V mPresenter;

    protected abstract V getPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getPresenter() == null)
            throw new IllegalArgumentException("BaseCommonPresenter can not be null!");
        this.mPresenter = getPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }
}
