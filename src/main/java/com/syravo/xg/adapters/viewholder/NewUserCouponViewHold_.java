/*
 * Builds the coupon row by inflating adapter_coupon_list2 into itself and wiring its child views
 * into the fields that NewUserCouponViewHold.bind fills. Instances come from the build methods,
 * which call onFinishInflate straight after construction. alreadyInflated_ keeps that call, and
 * any later one from the framework, from inflating twice.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewUserCouponViewHold_ extends NewUserCouponViewHold
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NewUserCouponViewHold_(Context context) {
        super(context);
        init_();
    }

    public NewUserCouponViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static NewUserCouponViewHold build(Context context) {
        NewUserCouponViewHold_ instance = new NewUserCouponViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_coupon_list2, this);
            // Reports the new child views so that onViewChanged can look them up.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Registers this view on its own notifier by making that notifier current for one call. It
     * then restores the notifier that was current before, so other views under construction are
     * not affected.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static NewUserCouponViewHold build(Context context, AttributeSet attrs) {
        NewUserCouponViewHold_ instance = new NewUserCouponViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Runs after inflation via notifyViewChanged and fills every field, so bind is only valid once
     * this has happened.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        relaLeft = ((RelativeLayout) hasViews.internalFindViewById(R.id.relaLeft));
        textView188 = ((TextView) hasViews.internalFindViewById(R.id.textView188));
        textView190 = ((TextView) hasViews.internalFindViewById(R.id.textView190));
        txtMiddle = ((TextView) hasViews.internalFindViewById(R.id.txtMiddle));
        imageView49 = ((ImageView) hasViews.internalFindViewById(R.id.imageView49));
        txtTime = ((TextView) hasViews.internalFindViewById(R.id.txtTime));
        // txtCount is bound to the textView202 id, whose name does not match the field.
        txtCount = ((TextView) hasViews.internalFindViewById(R.id.textView202));
    }

}
