/*
 * Base presenter that keeps its view through a weak reference. getView dereferences mView
 * directly, so it must not be called after detachView has set mView to null; isViewActive checks
 * for that case.
 */
package com.syravo.xg.base;

import java.lang.ref.WeakReference;

public abstract  class BaseVPPresenter<V extends BaseVPView> {
    protected WeakReference<V> mView;

    protected V getView() {
        return mView.get();
    }
    public BaseVPPresenter(V view) {
        this.mView = new WeakReference<>(view);
    }
    protected boolean isViewActive() {
        V view = mView != null ? mView.get() : null;
        return view != null && view.isActive();
    }
    //解绑View，防止内存泄漏
    public void detachView() {
        if (mView != null) {
            mView.clear();
            mView = null;
        }
    }
}
