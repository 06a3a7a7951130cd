/*
 * Turns SelectedActivitiesViewHold into a ready view. build constructs it and calls
 * onFinishInflate, which inflates the activities layout into it a single time. It then fires the
 * notifier registered in the constructors, so onViewChanged assigns the view fields. bind is safe
 * to call on the returned instance only after that chain has run.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectedActivitiesViewHold_
        extends SelectedActivitiesViewHold
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SelectedActivitiesViewHold_(Context context) {
        super(context);
        init_();
    }

    public SelectedActivitiesViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static SelectedActivitiesViewHold build(Context context) {
        SelectedActivitiesViewHold_ instance = new SelectedActivitiesViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating twice, because build calls this method itself and the framework
        // calls it again when the view comes from XML. On the second call only the superclass
        // method runs.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_selectedactivities, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this view on its own notifier by making that notifier the static current one
        // briefly, then puts the previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so an id whose view has a different type fails at the caller's
        // cast in onViewChanged with a ClassCastException.
        return (T) findViewById(id);
    }

    public static SelectedActivitiesViewHold build(Context context, AttributeSet attrs) {
        SelectedActivitiesViewHold_ instance = new SelectedActivitiesViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewTop = hasViews.internalFindViewById(R.id.view_top);
        tvTime = (TextView) hasViews.internalFindViewById(R.id.tv_time);
        tvActivitiesTitle = (TextView) hasViews.internalFindViewById(R.id.tv_activities_title);
        imgActivities = (ImageView) hasViews.internalFindViewById(R.id.img_activities);
        tvActivitiesDec = (TextView) hasViews.internalFindViewById(R.id.tv_activities_dec);
        llSelectedactivities = (LinearLayout) hasViews.internalFindViewById(R.id.ll_selectedactivities);
        llActivitiesContent = (LinearLayout) hasViews.internalFindViewById(R.id.ll_activities_content);
    }

}
