/*
 * Inflates adapter_logistics into a LogisticsViewHold and fills its four view fields. build
 * creates the instance and calls onFinishInflate at once. That call inflates the layout and fires
 * this view's notifier, which calls back onViewChanged, where each field is looked up by id
 * through internalFindViewById. Registration with the notifier happens in init_ during
 * construction, so it is in place before the first onFinishInflate.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LogisticsViewHold_ extends LogisticsViewHold
        implements HasViews, OnViewChangedListener {

    /**
     * Set by the first onFinishInflate, so any later call skips inflating and the field lookups
     * but still reaches the superclass.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LogisticsViewHold_(Context context) {
        super(context);
        init_();
    }

    public LogisticsViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static LogisticsViewHold build(Context context) {
        LogisticsViewHold_ instance = new LogisticsViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;

            inflate(getContext(), R.layout.adapter_logistics, this);

            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this view's notifier the static current one just long enough for
        // registerOnViewChangedListener to attach this view to it. The previous notifier is then
        // restored, so registrations made while other views are being built go to their own
        // notifiers.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static LogisticsViewHold build(Context context, AttributeSet attrs) {
        LogisticsViewHold_ instance = new LogisticsViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imageView37 = hasViews.internalFindViewById(R.id.imageView37);
        topText = hasViews.internalFindViewById(R.id.topText);
        textView144 = hasViews.internalFindViewById(R.id.textView144);
        textView145 = hasViews.internalFindViewById(R.id.textView145);
    }
}
