/*
 * Binds HotSellingProductViewHold to the adapter_hot_selling_product layout. Each constructor
 * registers the instance with its own OnViewChangedNotifier; the first onFinishInflate inflates
 * the layout and notifies, so onViewChanged assigns the nine view fields and then calls afterView.
 * The static build methods run construction and onFinishInflate together, returning a holder ready
 * for bind.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.MiddleLineTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotSellingProductViewHold_ extends HotSellingProductViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflation when onFinishInflate is reached both from build and from the
     * framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HotSellingProductViewHold_(Context context) {
        super(context);
        init_();
    }

    public HotSellingProductViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static HotSellingProductViewHold build(Context context) {
        HotSellingProductViewHold_ instance = new HotSellingProductViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_hot_selling_product, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on every call, whether or not inflation happened.
        super.onFinishInflate();
    }

    private void init_() {
        // Installs this instance's notifier just long enough for the static registration, then
        // restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged look up children with the caller's expected type; the unchecked cast
        // means a wrong type fails at the caller's assignment.
        return ((T)(findViewById(id)));
    }

    public static HotSellingProductViewHold build(Context context, AttributeSet attrs) {
        HotSellingProductViewHold_ instance = new HotSellingProductViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        topIcon = ((ImageView) hasViews.internalFindViewById(R.id.topIcon));
        tv_name = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        tv_sale_num = ((TextView) hasViews.internalFindViewById(R.id.tv_sale_num));
        tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tvPrice));
        tvMidPrice = ((MiddleLineTextView) hasViews.internalFindViewById(R.id.tvMidPrice));
        ivRobProduct = ((ImageView) hasViews.internalFindViewById(R.id.iv_rob_product));
        rlTopProduct = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_top_product));
        tvTopNum = ((TextView) hasViews.internalFindViewById(R.id.tv_top_num));
        rlProduct = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_product));
        // Called after all lookups so afterView can rely on the fields being set.
        afterView();
    }

}
