/*
 * Binds an order-list layout to the fields of MyOrderAllFragment. onCreate registers the fragment
 * on its own notifier, onCreateView keeps or inflates the root view, and onViewCreated triggers
 * onViewChanged, which finds the views and then calls init. onDestroyView clears those references
 * again. The class also provides a builder that sets arguments, a class-keyed bean map and a
 * version of clearAllJob that runs in the background.
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.pullview.PullRecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyOrderAllFragment_ extends MyOrderAllFragment implements BeanHolder, HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in init_ reaches this instance's notifier only because that notifier is
        // current between these two replaceNotifier calls.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null when there is no root view, which leaves the looked-up fields null.
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflates fragment_after_sales only when the superclass built no view.
            contentView_ = inflater.inflate(R.layout.fragment_after_sales, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both pullRecyclerView and mPullRecyclerView are cleared, because onViewChanged points
        // both at the same view.
        contentView_ = null;
        mPullRecyclerView = null;
        mNavbar = null;
        llEmpty = null;
        tvRefBtn = null;
        imgEmpty = null;
        pullRecyclerView = null;
        txtUnpay = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must follow super.onViewCreated so the lookups see the root view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mPullRecyclerView = (PullRecyclerView) hasViews.internalFindViewById(R.id.pull_recycler_view);
        mNavbar = (NavBar2) hasViews.internalFindViewById(R.id.mNavbar);
        llEmpty = (LinearLayout) hasViews.internalFindViewById(R.id.ll_empty);
        tvRefBtn = (TextView) hasViews.internalFindViewById(R.id.tv_ref_btn);
        // A missing id leaves the field null, with no error at this point.
        imgEmpty = (ImageView) hasViews.internalFindViewById(R.id.imageView50);
        txtUnpay = (TextView) hasViews.internalFindViewById(R.id.textView191);
        // Gives the second field the same PullRecyclerView instance instead of doing another
        // lookup.
        pullRecyclerView = mPullRecyclerView;
        // init runs only after every field has been assigned.
        init();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MyOrderAllFragment> {

        @Override
        public MyOrderAllFragment build() {
            MyOrderAllFragment_ fragment_ = new MyOrderAllFragment_();
            // The builder's argument bundle is set on the new instance before it is returned.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Null when nothing was put for that class; the cast is unchecked.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    protected void clearAllJob() {
        // Queues the superclass clearAllJob on the background executor and returns without
        // waiting.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MyOrderAllFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    // Throwables from the task go to the default uncaught exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
