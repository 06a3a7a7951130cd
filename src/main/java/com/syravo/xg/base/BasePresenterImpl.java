/*
 * Holds its view through a weak reference, so the presenter doesn't keep the screen in memory. The
 * constructor hands the view to getView and registers itself on the view. After detachView clears
 * the reference, isViewActive returns false.
 */
package com.syravo.xg.base;

import java.lang.ref.WeakReference;

public abstract class BasePresenterImpl<V extends BaseView> implements BasePresenter {

    protected WeakReference<V> mView;

    public BasePresenterImpl(V mView) {
        this.mView = new WeakReference<>(mView);
        getView(this.mView.get());
        mView.setPresenter(this);
    }

    public abstract void getView(V view);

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
