/*
 * Subclass of CouponGiveFragment that supplies its layout, binds its three views and starts its
 * setup. onCreate temporarily installs this instance's notifier while init_ registers the fragment
 * as a listener, then restores the previous one. After onCreateView, onViewCreated fires that
 * notifier, and onViewChanged looks up each view by id and calls afterView. onDestroyView drops
 * the root and the view fields, and builder() creates instances carrying the supplied arguments.
 */
package com.syravo.xg.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.NavBar2;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CouponGiveFragment_ extends CouponGiveFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; init_ registers with it only because onCreate swaps it in as the
     * current notifier first.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean, keyed by class; a second putBean for the same class replaces the
     * earlier bean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * The root view, null before onCreateView and after onDestroyView; internalFindViewById
     * returns null during those times.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_ and the restore after super.onCreate, or the
        // registration would land on another fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is kept if it returns one. Otherwise the layout is inflated without
        // attaching it, leaving the fragment manager to add it to container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_coupon_give, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and the view fields stops them holding the old view tree;
        // onViewChanged fills them again when a new view is created.
        contentView_ = null;
        mNavbar = null;
        tvNext = null;
        edPhone = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CouponGiveFragment_.FragmentBuilder_ builder() {
        return new CouponGiveFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // R.id.tv_next binds to tvNext and R.id.ed_phone to edPhone; edPhone is bound as a plain
        // TextView.
        mNavbar = ((NavBar2) hasViews.internalFindViewById(R.id.mNavbar));
        tvNext = ((TextView) hasViews.internalFindViewById(R.id.tv_next));
        edPhone = ((TextView) hasViews.internalFindViewById(R.id.ed_phone));
        // Called on every view creation, so the listeners in initEvent are attached again to each
        // new view.
        afterView();
    }

    @Override
    protected void clearAllJob() {
        // Runs the parent's clearAllJob on the BackgroundExecutor rather than the calling thread.
        // Any Throwable goes to the default uncaught-exception handler instead of being lost on
        // the worker.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @SuppressLint("NewApi")
            @Override
            public void execute() {
                try {
                    CouponGiveFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<CouponGiveFragment_.FragmentBuilder_, CouponGiveFragment>
    {


        @Override
        public CouponGiveFragment build() {
            CouponGiveFragment_ fragment_ = new CouponGiveFragment_();
            // args is the builder's Bundle; onAttach reads couponId and couponInfo from it, so
            // callers must put both before build().
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
