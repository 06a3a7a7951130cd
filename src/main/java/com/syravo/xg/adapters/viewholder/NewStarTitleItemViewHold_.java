/*
 * Builds the star-task header view by inflating item_new_star_title_item into itself and binding
 * the line, title and subtitle fields that NewStarTitleItemViewHold.bind uses. Each build method
 * constructs an instance and calls onFinishInflate itself. alreadyInflated_ makes sure the layout
 * is inflated only once, even if the framework calls that method again.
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

public final class NewStarTitleItemViewHold_ extends NewStarTitleItemViewHold
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NewStarTitleItemViewHold_(Context context) {
        super(context);
        init_();
    }

    public NewStarTitleItemViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static NewStarTitleItemViewHold build(Context context) {
        NewStarTitleItemViewHold_ instance = new NewStarTitleItemViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Without this guard a second call would add a duplicate set of child views.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_new_star_title_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Swaps in this view's notifier just long enough to register the view as its listener, then
     * restores whichever notifier was current before.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static NewStarTitleItemViewHold build(Context context, AttributeSet attrs) {
        NewStarTitleItemViewHold_ instance = new NewStarTitleItemViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Runs from notifyViewChanged after inflation; bind would hit null fields if it were called
     * before this.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        line = hasViews.internalFindViewById(R.id.line);
        tvTitleName = ((TextView) hasViews.internalFindViewById(R.id.tv_title_name));
        tvSubTitleName = ((TextView) hasViews.internalFindViewById(R.id.tv_subtitle_name));
    }

}
