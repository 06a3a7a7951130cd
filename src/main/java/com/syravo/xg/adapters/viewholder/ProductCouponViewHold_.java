/*
 * Builds the coupon row by inflating adapter_product_coupon into itself and then filling the
 * caption and icon fields of its parent class. Each constructor registers the instance as a
 * listener on its own OnViewChangedNotifier. onFinishInflate inflates once and fires that
 * notifier, which calls onViewChanged to look the views up by id. build creates an instance and
 * runs onFinishInflate right away, so its result is ready for bind.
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

public final class ProductCouponViewHold_
    extends ProductCouponViewHold
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ProductCouponViewHold_(Context context) {
        super(context);
        init_();
    }

    public ProductCouponViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static ProductCouponViewHold build(Context context) {
        ProductCouponViewHold_ instance = new ProductCouponViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static ProductCouponViewHold build(Context context, AttributeSet attrs) {
        ProductCouponViewHold_ instance = new ProductCouponViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_product_coupon, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The swap makes the static register call land on this instance's notifier, and restoring
        // the previous notifier leaves whatever was installed before untouched. The field is
        // already set here because field initializers run before the constructor body.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tCouponNmae = ((TextView) hasViews.internalFindViewById(R.id.tv_coupon_name));
        iCouponSelect = ((ImageView) hasViews.internalFindViewById(R.id.img_select));
    }

}
