/*
 * Extends TaoBaokeCouponViewHold by inflating the adapter_taobaoke_coupon layout and assigning the
 * three views its bind method writes to. Each constructor registers this object with a private
 * OnViewChangedNotifier. The first onFinishInflate inflates the layout into this LinearLayout and
 * fires that notifier, which calls onViewChanged. Only after that can bind run without a null
 * view.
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

public final class TaoBaokeCouponViewHold_ extends TaoBaokeCouponViewHold implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    /**
     * Calls onFinishInflate directly because no layout inflater does so for a view built in code;
     * callers get a ready-to-bind row.
     */
    public static TaoBaokeCouponViewHold build(Context context) {
        TaoBaokeCouponViewHold_ instance = new TaoBaokeCouponViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static TaoBaokeCouponViewHold build(Context context, AttributeSet attrs) {
        TaoBaokeCouponViewHold_ instance = new TaoBaokeCouponViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public TaoBaokeCouponViewHold_(Context context) {
        super(context);
        init_();
    }

    public TaoBaokeCouponViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated and re-bound a second time if
        // onFinishInflate runs again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_taobaoke_coupon, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The global notifier is replaced only while registering, so the listener lands in this
        // instance's notifier; the earlier notifier is restored for any enclosing component.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup casts to TextView. An id missing from the layout leaves the field null, and
        // a view of another type throws on the cast.
        tv_coupon_detail = (TextView) hasViews.internalFindViewById(R.id.tv_coupon_detail);
        tv_expire = (TextView) hasViews.internalFindViewById(R.id.tv_expire);
        tv_get_coupon = (TextView) hasViews.internalFindViewById(R.id.tv_get_coupon);
    }
}
