/*
 * Inflates the adapter_integral_mall_top_text layout into an IntegralMallTopTextViewHold and
 * assigns its tv field, so bind can set the text. Construction registers the view on its own
 * OnViewChangedNotifier. onFinishInflate inflates once and fires it, which runs onViewChanged, and
 * build calls onFinishInflate itself so the returned view is ready.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IntegralMallTopTextViewHold_ extends IntegralMallTopTextViewHold implements HasViews, OnViewChangedListener {

    /**
     * Set on first inflation; later onFinishInflate calls only reach the parent method.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IntegralMallTopTextViewHold_(Context context) {
        super(context);
        init_();
    }

    public IntegralMallTopTextViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static IntegralMallTopTextViewHold build(Context context) {
        IntegralMallTopTextViewHold_ instance = new IntegralMallTopTextViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_integral_mall_top_text, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Only this registration uses the view's notifier; the notifier installed before is put
        // back immediately.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static IntegralMallTopTextViewHold build(Context context, AttributeSet attrs) {
        IntegralMallTopTextViewHold_ instance = new IntegralMallTopTextViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If tv names a view that is not a TextView, the cast throws; if the id is absent from the
        // layout, the field stays null.
        tv = (TextView) hasViews.internalFindViewById(R.id.tv);
    }
}
