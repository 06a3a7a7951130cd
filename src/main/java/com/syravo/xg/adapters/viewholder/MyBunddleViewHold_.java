/*
 * Inflates adapter_new_brand_group_mybundle, assigns mBanner and then calls afterView to set up
 * the carousel. The constructors register this instance with its own OnViewChangedNotifier. The
 * first onFinishInflate inflates the layout and triggers onViewChanged. The build methods call
 * onFinishInflate, so instances made in code are ready for bind.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syravo.xg.R;
import com.youth.banner.Banner;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyBunddleViewHold_
        extends MyBunddleViewHold
        implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MyBunddleViewHold_(Context context) {
        super(context);
        init_();
    }

    public MyBunddleViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static MyBunddleViewHold build(Context context) {
        MyBunddleViewHold_ instance = new MyBunddleViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflates only once, because build and the framework may both call onFinishInflate.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_new_brand_group_mybundle, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Restores the previous notifier after registering, so this view is attached only to its
        // own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static MyBunddleViewHold build(Context context, AttributeSet attrs) {
        MyBunddleViewHold_ instance = new MyBunddleViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // mBanner must be set first, because afterView passes it straight to BannerUtil.
        mBanner = ((Banner) hasViews.internalFindViewById(R.id.mBanner));
        afterView();
    }

}
