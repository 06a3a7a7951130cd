/*
 * Inflates adapter_mechtcoupon into a MechtCouponViewHold, assigns mRecyclerView and then runs
 * afterView to set up its adapter. Construction registers this object with a private
 * OnViewChangedNotifier. The first onFinishInflate call inflates the layout and fires that
 * notifier, which calls onViewChanged. The build methods call onFinishInflate themselves, so the
 * returned view already has its adapter and can be bound.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MechtCouponViewHold_
        extends MechtCouponViewHold
        implements HasViews, OnViewChangedListener {

    /**
     * Ensures the layout is inflated, and afterView is run, at most once per instance.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MechtCouponViewHold_(Context context) {
        super(context);
        init_();
    }

    public MechtCouponViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static MechtCouponViewHold build(Context context) {
        MechtCouponViewHold_ instance = new MechtCouponViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_mechtcoupon, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to the notifier in place at that moment, so this instance's notifier
        // is swapped in first and the prior one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static MechtCouponViewHold build(Context context, AttributeSet attrs) {
        MechtCouponViewHold_ instance = new MechtCouponViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRecyclerView = hasViews.internalFindViewById(R.id.mRecyclerView);
        // Called only after mRecyclerView is assigned, because afterView sets its layout manager
        // and adapter.
        afterView();
    }

}
