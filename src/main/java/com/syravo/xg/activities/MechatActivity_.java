/*
 * Subclass of MechatActivity that binds its nineteen view fields and then calls afterView.
 * onCreate swaps in this instance's notifier while registering as its listener, runs the parent's
 * onCreate, restores the old notifier and sets activity_mechat, which fires onViewChanged. Every
 * setContentView overload fires it again, so a later layout change binds every field again and
 * runs afterView a second time.
 */
package com.syravo.xg.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syravo.xg.views.widget.NoScrollViewPager;

import com.syravo.xg.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MechatActivity_
    extends MechatActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * onViewChanged is this notifier's only listener here, registered in init_ while the notifier
     * is current.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-to-instance map; looking up a class that was never set gives null.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in init_ goes to the current notifier, so the swap must precede it;
        // restoring afterwards keeps other objects from registering on this one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate, so none of the fields below are bound while the parent's
        // onCreate runs.
        setContentView(R.layout.activity_mechat);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null when the id is absent from the layout; the real type check happens in the explicit
        // casts in onViewChanged.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each explicit cast throws ClassCastException if the layout holds a different view type
        // under that id.
        mAppBarLayout = ((AppBarLayout) hasViews.internalFindViewById(R.id.app_bar_layout));
        mCollapsingToolbarLayout = ((CollapsingToolbarLayout) hasViews.internalFindViewById(R.id.collapsing_toolbar_layout));
        tv_mechat_name = ((TextView) hasViews.internalFindViewById(R.id.tv_mechat_name));
        tv_savemechat = ((TextView) hasViews.internalFindViewById(R.id.tv_savemechat));
        img_more = ((ImageView) hasViews.internalFindViewById(R.id.img_more));
        llSearch = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_search));
        mSlidingTabLayout = ((TabLayout) hasViews.internalFindViewById(R.id.sliding_tabs));
        mToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        mViewpager = ((NoScrollViewPager) hasViews.internalFindViewById(R.id.viewpager));
        mNavbar = ((ImageView) hasViews.internalFindViewById(R.id.navbar));
        tvManageSelf = ((TextView) hasViews.internalFindViewById(R.id.tv_manageSelf));
        // Field and id names differ here and for fl_empty below; the id decides which view is
        // bound.
        ivMarkMechat = ((ImageView) hasViews.internalFindViewById(R.id.iv_mark_mobye));
        tvProductIntroduct = ((TextView) hasViews.internalFindViewById(R.id.tv_prointroduct));
        refreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.refreshLayout));
        bar_back = ((ImageView) hasViews.internalFindViewById(R.id.bar_back));
        bottom_tablayout = ((TabLayout) hasViews.internalFindViewById(R.id.bottom_tablayout));
        searchIcon = ((ImageView) hasViews.internalFindViewById(R.id.searchIcon));
        fl_empty = ((FrameLayout) hasViews.internalFindViewById(R.id.ll_empty));
        tv_empty_des = ((TextView) hasViews.internalFindViewById(R.id.tv_empty_des));
        // Runs only after all nineteen fields are assigned.
        afterView();
    }

}
