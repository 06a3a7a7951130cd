/*
 * Creates a HomeBundleViewHold from adapter_viewhold_home_bundle. Each constructor registers the
 * view with its own OnViewChangedNotifier, the first onFinishInflate inflates the layout into the
 * view and notifies, and onViewChanged stores the carousel in rollPagerView. Views made in code
 * need build, which makes that first call.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.MyRollPagerView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeBundleViewHold_
    extends HomeBundleViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflation when onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HomeBundleViewHold_(Context context) {
        super(context);
        init_();
    }

    public HomeBundleViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Until onFinishInflate has run, getRollPagerView returns null.
     */
    public static HomeBundleViewHold build(Context context) {
        HomeBundleViewHold_ instance = new HomeBundleViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_viewhold_home_bundle, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Registers with this view's notifier only while it is current, then restores the previous
     * one.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static HomeBundleViewHold build(Context context, AttributeSet attrs) {
        HomeBundleViewHold_ instance = new HomeBundleViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        rollPagerView = ((MyRollPagerView) hasViews.internalFindViewById(R.id.roll_view_pager));
    }

}
