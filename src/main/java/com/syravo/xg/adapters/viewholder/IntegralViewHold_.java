/*
 * Inflates the adapter_integral layout into an IntegralViewHold and assigns its title, money and
 * time text views so bind can fill them. The view registers on a private OnViewChangedNotifier
 * when constructed. onFinishInflate inflates the layout once and fires that notifier, and
 * onViewChanged then finds each view by id. The build factories call onFinishInflate directly.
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

public final class IntegralViewHold_ extends IntegralViewHold implements HasViews, OnViewChangedListener {

    /**
     * Guards the inflation so a second onFinishInflate does not add another copy of the layout.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IntegralViewHold_(Context context) {
        super(context);
        init_();
    }

    public IntegralViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static IntegralViewHold build(Context context) {
        IntegralViewHold_ instance = new IntegralViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_integral, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The view's notifier is installed only for the registration, and the previous one is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static IntegralViewHold build(Context context, AttributeSet attrs) {
        IntegralViewHold_ instance = new IntegralViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The three ids map in order to title, money and time; swapping them here would swap what
        // bind shows.
        txtTitle = (TextView) hasViews.internalFindViewById(R.id.textView192);
        txtMoney = (TextView) hasViews.internalFindViewById(R.id.textView193);
        txtTime = (TextView) hasViews.internalFindViewById(R.id.textView194);
    }
}
