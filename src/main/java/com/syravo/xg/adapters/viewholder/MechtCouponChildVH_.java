/*
 * Inflates adapter_vh_mechtcoupon into a MechtCouponChildVH and assigns its couponMoney,
 * tvcouponDes and tv_submit fields. Construction registers this view with a private
 * OnViewChangedNotifier. onFinishInflate inflates the layout once and fires the notifier, which
 * calls onViewChanged with this view as the HasViews used for the id lookups. Both build methods
 * call onFinishInflate right after construction, so the instance they return can be bound at once.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MechtCouponChildVH_
        extends MechtCouponChildVH
        implements HasViews, OnViewChangedListener {

    /**
     * Set before inflating, so repeated onFinishInflate calls neither add a second copy of the
     * layout nor reassign the fields.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MechtCouponChildVH_(Context context) {
        super(context);
        init_();
    }

    public MechtCouponChildVH_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static MechtCouponChildVH build(Context context) {
        MechtCouponChildVH_ instance = new MechtCouponChildVH_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_vh_mechtcoupon, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier is swapped only for the duration of the registration. It is restored
        // afterwards so that any notifier already in place for other views stays unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The result is cast to whatever type the caller assigns it to, with no check at this
        // point.
        return (T) findViewById(id);
    }

    public static MechtCouponChildVH build(Context context, AttributeSet attrs) {
        MechtCouponChildVH_ instance = new MechtCouponChildVH_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        couponMoney = hasViews.internalFindViewById(R.id.couponMoney);
        tvcouponDes = hasViews.internalFindViewById(R.id.tvcouponDes);
        tv_submit = hasViews.internalFindViewById(R.id.tv_submit);
    }

}
