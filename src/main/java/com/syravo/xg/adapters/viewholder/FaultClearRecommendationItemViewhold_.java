/*
 * Inflates the recommendation tile layout into FaultClearRecommendationItemViewhold, fills its
 * tvName, ivPic, tvPrice and root fields, and sizes the tile. The constructors register the
 * instance with a private OnViewChangedNotifier. onFinishInflate inflates once and notifies it, so
 * onViewChanged looks the views up and ends by calling initView. Instances made in code should
 * come from the build factories, which trigger that inflation.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FaultClearRecommendationItemViewhold_
        extends FaultClearRecommendationItemViewhold
        implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first inflation so later onFinishInflate calls skip inflating the layout again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FaultClearRecommendationItemViewhold_(Context context) {
        super(context);
        init_();
    }

    public FaultClearRecommendationItemViewhold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static FaultClearRecommendationItemViewhold build(Context context) {
        FaultClearRecommendationItemViewhold_ instance = new FaultClearRecommendationItemViewhold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_viewhold_recommendation_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this as the listener of its own notifier by making that notifier current
        // briefly, then restoring the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T)findViewById(id);
    }

    public static FaultClearRecommendationItemViewhold build(Context context, AttributeSet attrs) {
        FaultClearRecommendationItemViewhold_ instance = new FaultClearRecommendationItemViewhold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        ivPic = ((ImageView) hasViews.internalFindViewById(R.id.iv_pic));
        tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        root = ((LinearLayout) hasViews.internalFindViewById(R.id.root));
        // Runs after all four lookups because initView resizes root and ivPic; a missing id leaves
        // a null field, and initView would then throw.
        initView();
    }

}
