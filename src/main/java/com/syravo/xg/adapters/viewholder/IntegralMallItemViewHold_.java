/*
 * Makes IntegralMallItemViewHold usable on its own by inflating the adapter_integral_mall_item
 * layout into the view and filling the parent's view fields from it. Each constructor registers
 * the instance as a listener on its own OnViewChangedNotifier. onFinishInflate inflates once and
 * fires that notifier, which calls onViewChanged to look each view up through
 * internalFindViewById. The build factories call onFinishInflate themselves, so the fields are set
 * before the caller binds data.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IntegralMallItemViewHold_ extends IntegralMallItemViewHold implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so a repeat call does not inflate the layout again and add
     * a second copy of the children.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IntegralMallItemViewHold_(Context context) {
        super(context);
        init_();
    }

    public IntegralMallItemViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static IntegralMallItemViewHold build(Context context) {
        IntegralMallItemViewHold_ instance = new IntegralMallItemViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_integral_mall_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps this view's notifier in only while registering and then restores the previous one,
        // so any other notifier is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static IntegralMallItemViewHold build(Context context, AttributeSet attrs) {
        IntegralMallItemViewHold_ instance = new IntegralMallItemViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ivPorduct = hasViews.internalFindViewById(R.id.ivPorduct);
        tvProductTitle = hasViews.internalFindViewById(R.id.tv_title);
        tvIntegral = hasViews.internalFindViewById(R.id.tv_integral);
        tvSalePrice = hasViews.internalFindViewById(R.id.tv_sale_price);
        ivStockEmpty = hasViews.internalFindViewById(R.id.ivStockEmpty);
    }
}
