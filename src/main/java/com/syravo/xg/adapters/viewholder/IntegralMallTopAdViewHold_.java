/*
 * Inflates the adapter_integral_mall_top_ad layout into an IntegralMallTopAdViewHold and assigns
 * rollAd from it, so bind can size and fill the carousel. The view registers for view-change
 * callbacks on its own notifier at construction. onFinishInflate inflates and fires that notifier
 * once, and the build factories call onFinishInflate so new instances are ready.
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

public final class IntegralMallTopAdViewHold_ extends IntegralMallTopAdViewHold implements HasViews, OnViewChangedListener {

    /**
     * Keeps a second onFinishInflate from inflating the layout again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IntegralMallTopAdViewHold_(Context context) {
        super(context);
        init_();
    }

    public IntegralMallTopAdViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static IntegralMallTopAdViewHold build(Context context) {
        IntegralMallTopAdViewHold_ instance = new IntegralMallTopAdViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_integral_mall_top_ad, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to this view's own notifier, and the previously installed notifier is
        // restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static IntegralMallTopAdViewHold build(Context context, AttributeSet attrs) {
        IntegralMallTopAdViewHold_ instance = new IntegralMallTopAdViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The cast needs roll_ad in the layout to be a MyRollPagerView; any other view type there
        // throws ClassCastException.
        rollAd = (MyRollPagerView) hasViews.internalFindViewById(R.id.roll_ad);
    }
}
