/*
 * Inflates adapter_taoke_menu_bottom into a HomeTaokeMenuViewHold and assigns its TaokeMenuView.
 * Construction registers the instance with a private notifier; the first onFinishInflate inflates
 * the layout and fires the notifier, which runs onViewChanged. build constructs and finishes
 * inflation in one step.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.TaokeMenuView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeTaokeMenuViewHold_ extends HomeTaokeMenuViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated a second time when onFinishInflate is called both by
     * build and by the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HomeTaokeMenuViewHold_(Context context) {
        super(context);
        init_();
    }

    public HomeTaokeMenuViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static HomeTaokeMenuViewHold build(Context context) {
        HomeTaokeMenuViewHold_ instance = new HomeTaokeMenuViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_taoke_menu_bottom, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier for the static registration, then restores the one
        // that was active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T)(findViewById(id)));
    }

    public static HomeTaokeMenuViewHold build(Context context, AttributeSet attrs) {
        HomeTaokeMenuViewHold_ instance = new HomeTaokeMenuViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only the menu view is looked up here; its callbacks are installed later by bind.
        mTaobaoMenuView = ((TaokeMenuView) hasViews.internalFindViewById(R.id.mTaobaoMenuView));
    }

}
