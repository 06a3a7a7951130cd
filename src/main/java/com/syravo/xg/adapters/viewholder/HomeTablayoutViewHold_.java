/*
 * Attaches the adapter_home_tablayout layout to a HomeTablayoutViewHold and looks up its label.
 * Each constructor registers this instance on its own notifier; the first onFinishInflate inflates
 * the layout and notifies, which calls onViewChanged to set tv_tab. The build factories construct
 * an instance and call onFinishInflate at once, so the result can be bound immediately.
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

public final class HomeTablayoutViewHold_ extends HomeTablayoutViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on first inflation so repeated onFinishInflate calls do not add the layout again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HomeTablayoutViewHold_(Context context) {
        super(context);
        init_();
    }

    public HomeTablayoutViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static HomeTablayoutViewHold build(Context context) {
        HomeTablayoutViewHold_ instance = new HomeTablayoutViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_home_tablayout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily installs this instance's notifier so the static registration targets it,
        // then puts back whatever notifier was active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: the type the caller expects must match the view in the layout, or
        // a ClassCastException follows at the caller's assignment.
        return ((T)(findViewById(id)));
    }

    public static HomeTablayoutViewHold build(Context context, AttributeSet attrs) {
        HomeTablayoutViewHold_ instance = new HomeTablayoutViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_tab = ((TextView) hasViews.internalFindViewById(R.id.tv_tab));
    }

}
