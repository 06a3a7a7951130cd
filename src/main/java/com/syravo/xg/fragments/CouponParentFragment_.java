/*
 * Supplies the coupon fragment's layout, finds its views and hands control to afterView once they
 * are bound. onCreate registers this instance with its own change notifier. After onViewCreated
 * fires, the notifier calls onViewChanged, which assigns every view field and then runs afterView.
 * Instances are meant to be created through builder(), which attaches the supplied arguments.
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.NoScrollViewPager;
import com.syravo.xg.views.widget.SlidingTabLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CouponParentFragment_ extends CouponParentFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    public CouponParentFragment_() {
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public void onCreate(Bundle savedInstanceState) {
        // The own notifier is swapped in so that init_ registers with it, and the previous one is
        // restored so that other components are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // If the superclass returns no view, the layout fragment_coupon_parent is inflated
        // instead, which makes contentView_ the root that view lookups search.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_coupon_parent, container, false);
        }
        return contentView_;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view references lets a recreated view rebind them from scratch in
        // onViewChanged.
        contentView_ = null;
        mNavbar = null;
        mSlidingTabLayout = null;
        viewPager = null;
        stubEmpty = null;
        tvCouponUnused = null;
        vBar = null;
        tvCouponPresent = null;
        tvGotoCouponcenter = null;
        rlCouponBottom = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged; this happens only after contentView_ is set, so the lookups can
        // find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public<T extends View >T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, so any field bound at those
        // times would be null.
        return contentView_ == null?null:((T) contentView_.findViewById(id));
    }

    public<T >T getBean(Class<T> key) {
        return ((T) beans_.get(key));
    }

    public<T >void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    public void onViewChanged(HasViews hasViews) {
        mNavbar = (NavBar2) hasViews.internalFindViewById(R.id.mNavbar);
        mSlidingTabLayout = (SlidingTabLayout) hasViews.internalFindViewById(R.id.mSlidingTabLayout);
        viewPager = (NoScrollViewPager) hasViews.internalFindViewById(R.id.view_pager);
        stubEmpty = (ViewStub) hasViews.internalFindViewById(R.id.emptyView);
        tvCouponUnused = (TextView) hasViews.internalFindViewById(R.id.tv_coupon_look_unused);
        vBar = hasViews.internalFindViewById(R.id.v_vertical_bar);
        tvCouponPresent = (TextView) hasViews.internalFindViewById(R.id.tv_coupon_present);
        tvGotoCouponcenter = (TextView) hasViews.internalFindViewById(R.id.tv_goto_couponcenter);
        rlCouponBottom = hasViews.internalFindViewById(R.id.rl_coupon_bottom);
        // Called only after all fields are assigned, because afterView uses every one of them
        // straight away.
        afterView();
    }

    protected void clearAllJob() {
        // Runs the superclass clean-up on a background executor rather than on the calling thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    CouponParentFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    // Errors raised in the background task go to the default uncaught-exception
                    // handler instead of being dropped.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, CouponParentFragment>
    {


        public CouponParentFragment build() {
            // build() always returns this subclass, so the view binding above takes place.
            CouponParentFragment_ fragment_ = new CouponParentFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
