/*
 * Builds the banner-and-products block. It inflates R.layout.adapter_pretitygoods_ads once, then
 * assigns mBanner and mRecyclerView and calls afterView, so the banner helper and product adapter
 * exist before any bind. The row can be built with either build method or by XML inflation; both
 * paths reach onFinishInflate, which triggers this setup.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syravo.xg.R;
import com.syravo.xg.views.recyclerviewbanner.BannerLayout;
import com.youth.banner.Banner;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PelityGodosViewHold_
    extends PelityGodosViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflation, which would also rerun afterView and create a new adapter and
     * banner helper over the existing ones.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PelityGodosViewHold_(Context context) {
        super(context);
        init_();
    }

    public PelityGodosViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static PelityGodosViewHold build(Context context) {
        PelityGodosViewHold_ instance = (new PelityGodosViewHold_(context));
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!(alreadyInflated_)) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_pretitygoods_ads, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier swap is scoped: this instance's notifier becomes current only while
        // registering, and the prior one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static PelityGodosViewHold build(Context context, AttributeSet attrs) {
        PelityGodosViewHold_ instance = (new PelityGodosViewHold_(context, attrs));
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        mBanner = ((Banner) hasViews.internalFindViewById(R.id.mBanner));
        mRecyclerView = ((BannerLayout) hasViews.internalFindViewById(R.id.mRecyclerView));
        // Must follow both lookups, since afterView uses mBanner and mRecyclerView straight away.
        afterView();
    }

}
