/*
 * Extends TraildergridViewHold by inflating the adapter_trailer_grid layout into itself and
 * assigning the six view fields the parent uses. Each constructor registers this object with a
 * private OnViewChangedNotifier. The first onFinishInflate inflates the layout and fires that
 * notifier, which in turn calls onViewChanged. The build factories run this sequence at once, so a
 * cell from build is ready to bind.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.MiddleLineTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TraildergridViewHold_
        extends TraildergridViewHold
        implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * A view made in code is not finished by a layout inflater, so build calls onFinishInflate to
     * perform inflation and view lookup before returning.
     */
    public static TraildergridViewHold build(Context context) {
        TraildergridViewHold_ instance = new TraildergridViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static TraildergridViewHold build(Context context, AttributeSet attrs) {
        TraildergridViewHold_ instance = new TraildergridViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public TraildergridViewHold_(Context context) {
        super(context);
        init_();
    }

    public TraildergridViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation and notification happen once per instance, even if
        // onFinishInflate is invoked again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_trailer_grid, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swapping the static notifier just around registration routes this listener to the
        // instance's own notifier and then restores the one that was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The cast is unchecked; a wrong target type only fails where the result is assigned.
     */
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public void onViewChanged(HasViews hasViews) {
        // Each id must name a view of the cast type in adapter_trailer_grid. mMiddleLineTextView
        // must be a MiddleLineTextView, or the cast throws.
        priductImg = ((ImageView) hasViews.internalFindViewById(R.id.priductImg));
        textView96 = ((TextView) hasViews.internalFindViewById(R.id.textView96));
        textView97 = ((TextView) hasViews.internalFindViewById(R.id.textView97));
        mMiddleLineTextView = ((MiddleLineTextView) hasViews.internalFindViewById(R.id.mMiddleLineTextView));
        textView99 = ((TextView) hasViews.internalFindViewById(R.id.textView99));
        imageView44 = ((ImageView) hasViews.internalFindViewById(R.id.imageView44));
    }

}
