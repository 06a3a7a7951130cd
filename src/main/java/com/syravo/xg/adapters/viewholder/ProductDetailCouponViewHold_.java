/*
 * Inflates adapter_product_detail_coupon into this view and wires the caption and button fields of
 * the parent class by id. Construction registers this object with its private
 * OnViewChangedNotifier. onFinishInflate, which build calls at once, inflates the layout and fires
 * the notifier, which in turn reaches onViewChanged.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductDetailCouponViewHold_
    extends ProductDetailCouponViewHold
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ProductDetailCouponViewHold_(Context context) {
        super(context);
        init_();
    }

    public ProductDetailCouponViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static ProductDetailCouponViewHold build(Context context) {
        ProductDetailCouponViewHold_ instance = new ProductDetailCouponViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static ProductDetailCouponViewHold build(Context context, AttributeSet attrs) {
        ProductDetailCouponViewHold_ instance = new ProductDetailCouponViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // alreadyInflated_ keeps a repeated call from inflating the layout again and adding a
        // second set of children.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_product_detail_coupon, this);
            // Notifying after inflation is what fills tCouponNmae and tv_get_coupon; before this
            // they are null.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Looks up only inside this view; the caller's cast decides the type, so a wrong
        // id-to-type pairing fails with a ClassCastException.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tCouponNmae = ((TextView) hasViews.internalFindViewById(R.id.tv_coupon_name));
        tv_get_coupon = ((TextView) hasViews.internalFindViewById(R.id.tv_get_coupon));
    }

}
