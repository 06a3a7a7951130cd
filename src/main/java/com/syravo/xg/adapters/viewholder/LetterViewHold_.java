/*
 * Inflates the item_letter layout into a LetterViewHold and assigns homeTitle from it, so bind can
 * show the letter. Construction registers the view with its own OnViewChangedNotifier.
 * onFinishInflate inflates once and fires it, calling onViewChanged, and the build factories call
 * onFinishInflate so the views they return are bound.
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

public final class LetterViewHold_ extends LetterViewHold implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflation when onFinishInflate runs again; the parent method is still
     * called each time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LetterViewHold_(Context context) {
        super(context);
        init_();
    }

    public LetterViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static LetterViewHold build(Context context) {
        LetterViewHold_ instance = new LetterViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_letter, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is swapped only around registration, then the earlier one is
        // restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static LetterViewHold build(Context context, AttributeSet attrs) {
        LetterViewHold_ instance = new LetterViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // homeTitle must be a TextView id in item_letter; any other view type makes the cast
        // throw.
        homeTitle = (TextView) hasViews.internalFindViewById(R.id.homeTitle);
    }
}
