/*
 * Extends TrailerCouponFirstVH by inflating the adapter_trailer_parentthrid layout and assigning
 * the four views both bind overloads write to. The constructors register this object with its own
 * OnViewChangedNotifier. The first onFinishInflate inflates the layout and fires that notifier,
 * which calls onViewChanged to look the views up. The build factories call onFinishInflate
 * themselves, because no layout inflater finishes a view created in code.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrailerCouponFirstVH_ extends TrailerCouponFirstVH implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Returns the parent type, but the object is this subclass with its layout already inflated
     * and its fields set.
     */
    public static TrailerCouponFirstVH build(Context context) {
        TrailerCouponFirstVH_ instance = new TrailerCouponFirstVH_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static TrailerCouponFirstVH build(Context context, AttributeSet attrs) {
        TrailerCouponFirstVH_ instance = new TrailerCouponFirstVH_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public TrailerCouponFirstVH_(Context context) {
        super(context);
        init_();
    }

    public TrailerCouponFirstVH_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // The guard stops a second inflation, which would add a duplicate set of children and
        // rebind the fields to the new copies.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_trailer_parentthrid, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Registration goes to this instance's notifier alone; whatever notifier was current is
     * restored so that other registrations in progress are not disturbed.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The amount, minimum and claim views map to textView91, textView93 and textView95. A
        // missing id leaves its field null, and a view of another type fails the cast.
        txtSingleCouponMoney = (TextView) hasViews.internalFindViewById(R.id.textView91);
        txtSingleCouponMin = (TextView) hasViews.internalFindViewById(R.id.textView93);
        txtSingleGetcoupon = (TextView) hasViews.internalFindViewById(R.id.textView95);
        relaCoupon = (RelativeLayout) hasViews.internalFindViewById(R.id.relaCoupon);
    }
}
