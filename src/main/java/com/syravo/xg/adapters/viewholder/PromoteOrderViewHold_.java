/*
 * Turns PromoteOrderViewHold into a usable row by inflating adapter_promote_order into it and
 * assigning its eight view fields. Each constructor registers the view as a listener on a notifier
 * private to this instance. onFinishInflate inflates once and fires that notifier, which calls
 * onViewChanged to find each field by id. The build factories construct the view and then call
 * onFinishInflate, so a row made in code has its fields set before bind is called on it.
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

public final class PromoteOrderViewHold_
        extends PromoteOrderViewHold
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PromoteOrderViewHold_(Context context) {
        super(context);
        init_();
    }

    public PromoteOrderViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static PromoteOrderViewHold build(Context context) {
        PromoteOrderViewHold_ instance = new PromoteOrderViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * The framework calls this after XML inflation, and build calls it directly; the flag check
     * keeps either path from inflating the layout a second time.
     */
    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_promote_order, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Registration attaches to the current notifier. This instance's notifier is made current only
     * for that call, and the earlier one is restored afterwards.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static PromoteOrderViewHold build(Context context, AttributeSet attrs) {
        PromoteOrderViewHold_ instance = new PromoteOrderViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Runs from notifyViewChanged right after inflation. findViewById returns null for an id
     * absent from adapter_promote_order, and the field would then stay null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        topCiclePic = (ImageView) hasViews.internalFindViewById(R.id.topCiclePic);
        tvName = (TextView) hasViews.internalFindViewById(R.id.tv_name);
        tvPayTime = (TextView) hasViews.internalFindViewById(R.id.tv_pay_time);
        tvOrderStatus = (TextView) hasViews.internalFindViewById(R.id.tv_order_status);
        tvBuyNum = (TextView) hasViews.internalFindViewById(R.id.tv_buy_num);
        tvPayMoney = (TextView) hasViews.internalFindViewById(R.id.tv_pay_money);
        tvGetMoney = (TextView) hasViews.internalFindViewById(R.id.tv_get_money);
        tvOrderCode = (TextView) hasViews.internalFindViewById(R.id.tv_order_code);
    }

}
