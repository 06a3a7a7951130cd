/*
 * Inflates adapter_luckadrwdialog into a LuckAdrwDialogViewHold and assigns its number, title and
 * content fields. Both build methods construct the view and then call onFinishInflate. That call
 * inflates the layout and notifies this view's notifier, which calls onViewChanged so each field
 * is found by id. The listener is registered in init_ during construction, before any notification
 * can fire.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LuckAdrwDialogViewHold_ extends LuckAdrwDialogViewHold
        implements HasViews, OnViewChangedListener {

    /**
     * Ensures the layout is inflated and the fields are looked up only once, even if
     * onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LuckAdrwDialogViewHold_(Context context) {
        super(context);
        init_();
    }

    public LuckAdrwDialogViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static LuckAdrwDialogViewHold build(Context context) {
        LuckAdrwDialogViewHold_ instance = new LuckAdrwDialogViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;

            inflate(getContext(), R.layout.adapter_luckadrwdialog, this);

            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Points the static registration at this view's own notifier, then restores the previous
        // one so that other views being built keep registering with their own notifiers.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static LuckAdrwDialogViewHold build(Context context, AttributeSet attrs) {
        LuckAdrwDialogViewHold_ instance = new LuckAdrwDialogViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_num = hasViews.internalFindViewById(R.id.tv_num);
        tv_content = hasViews.internalFindViewById(R.id.tv_content);
        tv_title = hasViews.internalFindViewById(R.id.tv_title);
    }
}
