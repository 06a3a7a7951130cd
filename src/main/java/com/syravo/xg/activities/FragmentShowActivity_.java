/*
 * Registers this instance on a private OnViewChangedNotifier while the parent's onCreate runs,
 * then sets activity_fragment_show. After that, each setContentView overload fires onViewChanged.
 * It keeps no bean map and registers inline in onCreate.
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
 * Binds the nav bar of FragmentShowActivity, then runs afterView.
 */
public final class FragmentShowActivity_ extends FragmentShowActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration on the next line land on this instance's notifier; the
        // old notifier comes back after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_fragment_show);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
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
    public void onViewChanged(HasViews hasViews) {
        mNavbar = hasViews.internalFindViewById(R.id.mNavbar);
        // afterView needs mNavbar and reads the launching intent's "from" extra, so it runs only
        // after the nav bar is bound.
        afterView();
    }
}
