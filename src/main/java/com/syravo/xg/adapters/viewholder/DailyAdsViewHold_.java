/*
 * Builds the ad banner cell in code or from XML, inflates its layout once, assigns the banner
 * field, and then runs the parent's afterView. Construction registers this view with its own
 * notifier, which onFinishInflate fires after inflating.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.youth.banner.Banner;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DailyAdsViewHold_
    extends DailyAdsViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflate when onFinishInflate is called by both build and the framework.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DailyAdsViewHold_(Context context) {
        super(context);
        init_();
    }

    /**
     * Calls onFinishInflate by hand, because a view made with new is not inflated by the
     * framework, so without this call the banner stays unset.
     */
    public static DailyAdsViewHold build(Context context) {
        DailyAdsViewHold_ instance = new DailyAdsViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    public DailyAdsViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static DailyAdsViewHold build(Context context, AttributeSet attrs) {
        DailyAdsViewHold_ instance = new DailyAdsViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Children of this layout are added to this view itself.
            inflate(getContext(), R.layout.adapter_category_ads, this);
            // Runs onViewChanged right after inflating, which sets mBanner and sets up the banner
            // before any bind.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The shared current notifier is swapped for this instance's own while registering, then
        // restored, so this view is registered only on its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The field is assigned before afterView, which builds BannerUtil on this banner.
        mBanner = ((Banner) hasViews.internalFindViewById(R.id.mBanner));
        afterView();
    }
}
