/*
 * Inflates adapter_svip_coupon into the view and assigns the six fields of SvipReceiveViewHold,
 * including the FrameLayout around the receive label. Each constructor registers the instance with
 * its own OnViewChangedNotifier. The first onFinishInflate inflates and notifies that notifier,
 * which runs onViewChanged to do the lookups. The build factories trigger that step before
 * returning the instance, so callers can bind right away. A view created from XML gets the same
 * step when the framework calls onFinishInflate.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SvipReceiveViewHold_ extends SvipReceiveViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the inflate step to a single run even if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SvipReceiveViewHold_(Context context) {
        super(context);
        init_();
    }

    public SvipReceiveViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static SvipReceiveViewHold build(Context context) {
        SvipReceiveViewHold_ instance = new SvipReceiveViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_svip_coupon, this);
            // Must follow inflate, or the lookups in onViewChanged would return null.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Temporarily makes this instance's notifier the current one so the listener registration
     * lands on it, then puts the previous notifier back.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The unchecked cast means a type mismatch shows up as a ClassCastException at the assignment
     * in onViewChanged.
     */
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static SvipReceiveViewHold build(Context context, AttributeSet attrs) {
        SvipReceiveViewHold_ instance = new SvipReceiveViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Any id that is missing from the layout leaves its field null.
     */
    public void onViewChanged(HasViews hasViews) {
        llCoupon = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_coupon));
        tv_svip_coupon_money = ((TextView) hasViews.internalFindViewById(R.id.tv_svip_coupon_money));
        tv_svip_coupon_decs_center = ((TextView) hasViews.internalFindViewById(R.id.tv_svip_coupon_decs_center));
        tv_svip_coupon_decs_bottom = ((TextView) hasViews.internalFindViewById(R.id.tv_svip_coupon_decs_bottom));
        tv_svip_coupon_get = ((TextView) hasViews.internalFindViewById(R.id.tv_svip_coupon_get));
        fl_svip_coupon_get = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_svip_coupon_get));
    }

}
