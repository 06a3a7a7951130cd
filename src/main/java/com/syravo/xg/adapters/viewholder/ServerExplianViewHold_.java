/*
 * Makes ServerExplianViewHold usable. build constructs the view and calls onFinishInflate, which
 * inflates the server layout into it once. It then notifies this instance, registered as listener
 * in the constructors, so onViewChanged can assign the name and value text views.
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

public final class ServerExplianViewHold_
        extends ServerExplianViewHold
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ServerExplianViewHold_(Context context) {
        super(context);
        init_();
    }

    public ServerExplianViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static ServerExplianViewHold build(Context context) {
        ServerExplianViewHold_ instance = new ServerExplianViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Prevents a second inflation when both build and the framework's XML inflation call this
        // method; the superclass call still runs each time.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_server, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static current notifier is replaced only for the registration call and then
        // restored. This way the listener lands on this view's own notifier and nothing else
        // changes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a layout id of a different view type throws ClassCastException at the
        // caller's cast.
        return (T) findViewById(id);
    }

    public static ServerExplianViewHold build(Context context, AttributeSet attrs) {
        ServerExplianViewHold_ instance = new ServerExplianViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_name = (TextView) hasViews.internalFindViewById(R.id.tv_name);
        tv_values = (TextView) hasViews.internalFindViewById(R.id.tv_values);
    }

}
