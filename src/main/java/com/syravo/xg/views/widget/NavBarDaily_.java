/*
 * Subclass of NavBarDaily that inflates R.layout.view_nav_bar_daily into itself, then assigns the
 * root, back and title views to inherited fields. Each constructor registers the instance as a
 * listener on its own notifier. The first onFinishInflate inflates the layout and fires that
 * notifier, which calls onViewChanged. Both build factories construct the bar and run
 * onFinishInflate at once, so a bar created in code is ready in the same way as one inflated from
 * XML.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NavBarDaily_ extends NavBarDaily implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice, since onFinishInflate can run from build and
     * again from the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NavBarDaily_(Context context) {
        super(context);
        init_();
    }

    public NavBarDaily_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static NavBarDaily build(Context context) {
        NavBarDaily_ instance = new NavBarDaily_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_nav_bar_daily, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the library's current one only while registering, then
        // restores the previous one so other views being set up keep their own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static NavBarDaily build(Context context, AttributeSet attrs) {
        NavBarDaily_ instance = new NavBarDaily_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Looks up views in the layout just inflated; an id that is absent leaves its field null.
        root = (RelativeLayout) hasViews.internalFindViewById(R.id.root);
        img_back = (ImageView) hasViews.internalFindViewById(R.id.img_back);
        img_title = (ImageView) hasViews.internalFindViewById(R.id.img_title);
    }

}
