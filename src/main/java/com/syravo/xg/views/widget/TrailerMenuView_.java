/*
 * Inflates menu_trailer into the parent bar and binds txtHasgoods, both arrow menus and
 * txtShaixuan by id, then calls afterView. Construction registers this view with its own notifier.
 * onFinishInflate, reached through layout inflation or build(), inflates once and fires that
 * notifier, which invokes onViewChanged.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrailerMenuView_
    extends TrailerMenuView
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflation when both build() and the framework call onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TrailerMenuView_(Context context) {
        super(context);
        init_();
    }

    public TrailerMenuView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Builds the bar in code and triggers inflation and binding itself, since no inflater will
     * call onFinishInflate.
     */
    public static TrailerMenuView build(Context context) {
        TrailerMenuView_ instance = new TrailerMenuView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.menu_trailer, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Reached on every call, so the superclass handling still runs.
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily installs this view's notifier so registration attaches to it, then restores
        // the previous static notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Unchecked cast: the caller's target type decides the result type.
     */
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static TrailerMenuView build(Context context, AttributeSet attrs) {
        TrailerMenuView_ instance = new TrailerMenuView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        txtHasgoods = hasViews.internalFindViewById(R.id.txtHasgoods);
        mtrailerMenu1 = hasViews.internalFindViewById(R.id.mtrailerMenu1);
        mtrailerMenu2 = hasViews.internalFindViewById(R.id.mtrailerMenu2);
        txtShaixuan = hasViews.internalFindViewById(R.id.txtShaixuan);
        afterView();
    }

}
