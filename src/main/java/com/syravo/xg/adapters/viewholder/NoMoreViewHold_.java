/*
 * Inflates view_no_more into a NoMoreViewHold, sets rl_no_more and tv_no_more_content, then calls
 * afterView. Construction registers the row on its own notifier through init_. The first
 * onFinishInflate inflates and notifies, and that is the path to onViewChanged. build makes that
 * call for rows created in code.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NoMoreViewHold_
    extends NoMoreViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps a repeated onFinishInflate call from inflating a second copy and running afterView
     * again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NoMoreViewHold_(Context context) {
        super(context);
        init_();
    }

    public static NoMoreViewHold build(Context context) {
        NoMoreViewHold_ instance = new NoMoreViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    public NoMoreViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static NoMoreViewHold build(Context context, AttributeSet attrs) {
        NoMoreViewHold_ instance = new NoMoreViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_no_more, this);
            // Notifying after inflate lets the lookups in onViewChanged see the new children.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier that is current at the time of the call receives the registration, so this
        // row's notifier is made current for the call and the earlier one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Looks only inside this row, and the cast is left to the caller.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rl_no_more = hasViews.internalFindViewById(R.id.rl_no_more);
        tv_no_more_content = hasViews.internalFindViewById(R.id.tv_no_more_content);
        // afterView runs only after both fields are assigned, so at that point they hold the
        // inflated views, or null where the layout lacks the id.
        afterView();
    }
}
