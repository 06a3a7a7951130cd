/*
 * Binds WebActivity's views and then hands off to initView. onCreate registers this activity on
 * its own notifier for the duration of the base onCreate and then sets activity_web. Every
 * setContentView overload fires onViewChanged, which assigns eight fields and calls initView last.
 */
package com.syravo.xg.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import com.syravo.xg.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the nav bar, the web view, the empty view and the red packet rain badge of WebActivity, then runs initView.
 */
public final class WebActivity_ extends WebActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier receives registrations made here and inside the base onCreate.
        // The earlier one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is applied after the base onCreate has completed, which starts binding and
        // initView.
        setContentView(R.layout.activity_web);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The generic return infers the target type from each assignment. A mismatched declared
        // type throws ClassCastException there.
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after inflation, so lookups succeed. Each further setContentView call would rebind
        // every field and rerun initView.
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
    public void onViewChanged(HasViews hasViews) {
        // Each field takes its type from WebActivity's declaration. An id absent from activity_web
        // leaves that field null.
        mHeaderView = hasViews.internalFindViewById(R.id.mHeaderView);
        mWebView = hasViews.internalFindViewById(R.id.mWebView);
        emptyLayout = hasViews.internalFindViewById(R.id.emptyLayout);
        redBagRain = hasViews.internalFindViewById(R.id.redBagRain);
        ivRedbagrain = hasViews.internalFindViewById(R.id.ivRedbagrain);
        tvRedbagrain = hasViews.internalFindViewById(R.id.tvRedbagrain);
        tvRedbagrainText = hasViews.internalFindViewById(R.id.tvRedbagrainText);
        tv_redbagrainClickText = hasViews.internalFindViewById(R.id.tv_redbagrainClickText);
        // Runs only after all eight fields are assigned, so initView sees every bound view, or
        // null where the layout lacks an id.
        initView();
    }
}
