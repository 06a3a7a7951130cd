/*
 * Builds a ready-to-use CategoryViewHold. Each constructor registers this object with a private
 * OnViewChangedNotifier. onFinishInflate inflates the category ads layout once, then fires the
 * notifier. The notifier's callback, onViewChanged, finds the banner and immediately runs the
 * parent's afterView to set up BannerUtil. The static build methods call onFinishInflate right
 * after construction, so the returned view is ready for bind.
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

public final class CategoryViewHold_
    extends CategoryViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes the inflate and the afterView setup happen at most once per instance.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CategoryViewHold_(Context context) {
        super(context);
        init_();
    }

    public CategoryViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static CategoryViewHold build(Context context) {
        CategoryViewHold_ instance = new CategoryViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_category_ads, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration happens while this object's notifier is current; the old notifier is then
        // put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T)(findViewById(id)));
    }

    public static CategoryViewHold build(Context context, AttributeSet attrs) {
        CategoryViewHold_ instance = new CategoryViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        // afterView uses mBanner straight away, so this lookup must come first.
        mBanner = ((Banner) hasViews.internalFindViewById(R.id.mBanner));
        afterView();
    }

}
