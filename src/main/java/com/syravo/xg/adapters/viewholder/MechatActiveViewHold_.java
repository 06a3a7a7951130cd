/*
 * Inflates adapter_home_view_bottom_new into a MechatActiveViewHold, assigns its four view fields
 * and then runs afterView. build constructs the view and calls onFinishInflate. That call inflates
 * once and fires the notifier that init_ registered this view with, and the notifier then calls
 * onViewChanged.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MechatActiveViewHold_ extends MechatActiveViewHold
        implements HasViews, OnViewChangedListener {

    /**
     * Stays true after the first onFinishInflate, so a repeat call neither inflates the layout
     * again nor reruns afterView.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MechatActiveViewHold_(Context context) {
        super(context);
        init_();
    }

    public MechatActiveViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static MechatActiveViewHold build(Context context) {
        MechatActiveViewHold_ instance = new MechatActiveViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;

            inflate(getContext(), R.layout.adapter_home_view_bottom_new, this);

            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this view on its own notifier by making that notifier current only for the
        // registration call, then puts the previous one back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static MechatActiveViewHold build(Context context, AttributeSet attrs) {
        MechatActiveViewHold_ instance = new MechatActiveViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        img_entrypic = hasViews.internalFindViewById(R.id.img_entrypic);
        tv_lasttime = hasViews.internalFindViewById(R.id.tv_lasttime);
        mHoRecyclerVIew = hasViews.internalFindViewById(R.id.mHoRecyclerVIew);
        rlLastTime = hasViews.internalFindViewById(R.id.rl_lastTime);
        // Runs last because it uses img_entrypic and mHoRecyclerVIew, which stay null until the
        // lookups above assign them.
        afterView();
    }
}
