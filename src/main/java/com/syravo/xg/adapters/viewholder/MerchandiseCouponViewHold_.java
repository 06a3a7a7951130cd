/*
 * Builds a MerchandiseCouponViewHold by inflating adapter_merchandise_coupon into it and assigning
 * its views by id. Each constructor registers this object with a private OnViewChangedNotifier.
 * onFinishInflate inflates the layout on its first call and fires the notifier, which calls
 * onViewChanged. That method fills the two click areas, the picture, the badges and the text
 * fields, then calls afterView. Both build methods run this before returning, so callers get a
 * view ready for bind.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MerchandiseCouponViewHold_
        extends MerchandiseCouponViewHold
        implements HasViews, OnViewChangedListener {

    /**
     * Guards the inflation so that calling onFinishInflate again does not add the layout twice.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MerchandiseCouponViewHold_(Context context) {
        super(context);
        init_();
    }

    public MerchandiseCouponViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static MerchandiseCouponViewHold build(Context context) {
        MerchandiseCouponViewHold_ instance = new MerchandiseCouponViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_merchandise_coupon, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static registration targets whichever notifier is current, so this instance's
        // notifier is made current for one call and the old one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static MerchandiseCouponViewHold build(Context context, AttributeSet attrs) {
        MerchandiseCouponViewHold_ instance = new MerchandiseCouponViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Eleven views are looked up in the inflated layout. An id that is missing there leaves
        // its field null, and bind then fails on that field.
        llLeft = hasViews.internalFindViewById(R.id.ll_left);
        ivPic = hasViews.internalFindViewById(R.id.iv_pic);
        tv_name = hasViews.internalFindViewById(R.id.tv_name);
        tv_price = hasViews.internalFindViewById(R.id.tv_price);
        iv_label = hasViews.internalFindViewById(R.id.iv_label);
        llRight = hasViews.internalFindViewById(R.id.ll_right);
        tv_coupon_number = hasViews.internalFindViewById(R.id.tv_coupon_number);
        tv_coupon_type = hasViews.internalFindViewById(R.id.tv_coupon_type);
        tv_coupon_get = hasViews.internalFindViewById(R.id.tv_coupon_get);
        iv_no_stock = hasViews.internalFindViewById(R.id.iv_no_stock);
        iv_has_get = hasViews.internalFindViewById(R.id.iv_has_get);
        // Runs last, after every field has been assigned.
        afterView();
    }

}
