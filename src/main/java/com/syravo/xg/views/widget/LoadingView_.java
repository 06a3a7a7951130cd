/*
 * Builds the loading view either from XML or through build, which calls onFinishInflate itself.
 * The layout is inflated once, and the notifier then calls back onViewChanged, which binds
 * progressBar. init_ runs in each constructor so this listener is registered before that
 * notification.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates view_loading into LoadingView and binds its spinner.
 */
public final class LoadingView_ extends LoadingView implements HasViews, OnViewChangedListener {

    /**
     * Keeps view_loading from being inflated twice if onFinishInflate runs both from build and
     * from the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LoadingView_(Context context) {
        super(context);
        init_();
    }

    public LoadingView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static LoadingView build(Context context) {
        LoadingView_ instance = new LoadingView_(context);
        // Views created in code get no framework onFinishInflate, so build triggers the inflation
        // itself.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating with this view as root adds the layout's views as its children.
            inflate(getContext(), R.layout.view_loading, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier just long enough to register this listener on it. The
        // previous notifier is then restored, so other views being built keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: if the caller's expected type does not match the view found, a
        // ClassCastException is thrown where the result is assigned.
        return (T) findViewById(id);
    }

    public static LoadingView build(Context context, AttributeSet attrs) {
        LoadingView_ instance = new LoadingView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null if view_loading has no view with the progressBar id.
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progressBar);
    }

}
