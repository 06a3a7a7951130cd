/*
 * Subclass that inflates the adapter_flowselect layout into itself and assigns the toggle area,
 * title and tag grid used by bind. Each constructor registers this instance with its own change
 * notifier. onFinishInflate inflates once and fires that notifier, which runs onViewChanged to
 * look up the views. build creates the view and calls onFinishInflate itself, so bind can be
 * called on the returned object.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FlowSelectViewHold_ extends FlowSelectViewHold
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FlowSelectViewHold_(Context context) {
        super(context);
        init_();
    }

    public FlowSelectViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated a second time when both build and the
        // framework call this method.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_flowselect, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The previous notifier is restored right after registering, so only this instance's
        // notifier holds this listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller assigns the result to.
        return ((T)(findViewById(id)));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        relaRight = ((RelativeLayout) hasViews.internalFindViewById(R.id.relaRight));
        title = ((TextView) hasViews.internalFindViewById(R.id.textView12));
        flowlayout = ((TagFlowLayout) hasViews.internalFindViewById(R.id.id_flowlayoutsize));
    }

    public static FlowSelectViewHold build(Context context, AttributeSet attrs) {
        FlowSelectViewHold_ instance = new FlowSelectViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static FlowSelectViewHold build(Context context) {
        FlowSelectViewHold_ instance = new FlowSelectViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

}
