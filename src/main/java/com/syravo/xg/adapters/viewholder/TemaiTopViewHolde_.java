/*
 * Extends TemaiTopViewHolde by inflating the adapter_temaitop layout and assigning imgPosterPic,
 * which the parent's bind resizes and loads. The constructors register this object with its own
 * notifier. The first onFinishInflate inflates the layout and fires the notifier, which calls
 * onViewChanged to look the image up.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TemaiTopViewHolde_ extends TemaiTopViewHolde implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The factory calls onFinishInflate itself so that a view built in code is inflated and bound
     * before it is returned.
     */
    public static TemaiTopViewHolde build(Context context) {
        TemaiTopViewHolde_ instance = new TemaiTopViewHolde_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static TemaiTopViewHolde build(Context context, AttributeSet attrs) {
        TemaiTopViewHolde_ instance = new TemaiTopViewHolde_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public TemaiTopViewHolde_(Context context) {
        super(context);
        init_();
    }

    public TemaiTopViewHolde_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // Guarded so that a repeated onFinishInflate neither inflates the layout twice nor rebinds
        // the field.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_temaitop, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration happens against this instance's notifier only; the notifier that was
        // current before is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Without this assignment imgPosterPic stays null and bind would fail on getLayoutParams.
        imgPosterPic = (ImageView) hasViews.internalFindViewById(R.id.imgPosterPic);
    }
}
