/*
 * Inflates view_new_brand_title_layout into the parent title row, looks up mRoot, then runs
 * afterView to widen it to the screen width. Each constructor registers this object on its own
 * notifier, and onFinishInflate inflates only once before notifying. Views made in code should
 * come from build so that mRoot is set.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewBrandTitleViewHold_
        extends NewBrandTitleViewHold
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice when onFinishInflate is reached from both build
     * and the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NewBrandTitleViewHold_(Context context) {
        super(context);
        init_();
    }

    public NewBrandTitleViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Runs onFinishInflate directly, because a view created in code is never inflated by the
     * framework.
     */
    public static NewBrandTitleViewHold build(Context context) {
        NewBrandTitleViewHold_ instance = new NewBrandTitleViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_new_brand_title_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The static current notifier is swapped so the listener registers on this object's own
     * notifier, then the previous one is restored.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static NewBrandTitleViewHold build(Context context, AttributeSet attrs) {
        NewBrandTitleViewHold_ instance = new NewBrandTitleViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // afterView reads mRoot's layout params, so the layout must contain a LinearLayout with
        // this id, or afterView throws.
        mRoot = ((LinearLayout) hasViews.internalFindViewById(R.id.mRoot));
        afterView();
    }

}
