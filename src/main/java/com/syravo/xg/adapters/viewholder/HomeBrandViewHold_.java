/*
 * Creates a HomeBrandViewHold from adapter_home_brand. Construction registers the view with its
 * own OnViewChangedNotifier, the first onFinishInflate inflates the layout and notifies, and
 * onViewChanged binds the banner image and then sizes it. Views made in code need build, which
 * makes that first onFinishInflate call.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeBrandViewHold_
    extends HomeBrandViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated, and the image from being resized, more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HomeBrandViewHold_(Context context) {
        super(context);
        init_();
    }

    public HomeBrandViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static HomeBrandViewHold build(Context context) {
        HomeBrandViewHold_ instance = new HomeBrandViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_home_brand, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Registers this view as the listener of its own notifier, then restores whichever notifier
     * was current before.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static HomeBrandViewHold build(Context context, AttributeSet attrs) {
        HomeBrandViewHold_ instance = new HomeBrandViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        bgitemlogo = ((ImageView) hasViews.internalFindViewById(R.id.bg_itemlogo));
        // Must come after the lookup, because afaterView reads the image's layout params.
        afaterView();
    }

}
