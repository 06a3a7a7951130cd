/*
 * Builds a GoodRecommendationViewHold from adapter_good_recommendation. Each constructor registers
 * this view with its own OnViewChangedNotifier, onFinishInflate inflates the layout into the view
 * once and notifies, and onViewChanged assigns the parent's view fields so bind can use them.
 * Views made in code must come through build, which calls onFinishInflate itself.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.MiddleLineTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodRecommendationViewHold_
    extends GoodRecommendationViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops a second onFinishInflate call from inflating the layout again and duplicating the
     * children.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public GoodRecommendationViewHold_(Context context) {
        super(context);
        init_();
    }

    public GoodRecommendationViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Calls onFinishInflate directly because the framework does so only for views inflated from
     * XML; skipping build leaves every field null.
     */
    public static GoodRecommendationViewHold build(Context context) {
        GoodRecommendationViewHold_ instance = new GoodRecommendationViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_good_recommendation, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Swaps in this view's notifier only while registering, then puts back the previous one so
     * other views under construction are not affected.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static GoodRecommendationViewHold build(Context context, AttributeSet attrs) {
        GoodRecommendationViewHold_ instance = new GoodRecommendationViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Each lookup casts to its field's type, so a layout view of a different class fails here with
     * ClassCastException.
     */
    public void onViewChanged(HasViews hasViews) {
        ivPordct = ((ImageView) hasViews.internalFindViewById(R.id.ivPordct));
        tvProductName = ((TextView) hasViews.internalFindViewById(R.id.tvProductName));
        tvProductDec = ((TextView) hasViews.internalFindViewById(R.id.tvProductDec));
        tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tvPrice));
        tvMidPrice = ((MiddleLineTextView) hasViews.internalFindViewById(R.id.tvMidPrice));
        llGoods = ((LinearLayout) hasViews.internalFindViewById(R.id.llGoods));
        tvProfitMoney = ((TextView) hasViews.internalFindViewById(R.id.tvProfitMoney));
    }

}
