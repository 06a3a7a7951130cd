/*
 * Inflates adapter_redbagrain_settlement into a RedbagrainSettlementViewHold and fills its seven
 * TextView fields. The constructors register the row on its own notifier through init_. The first
 * onFinishInflate inflates the layout and then notifies, which leads to onViewChanged and its
 * lookups. build makes that onFinishInflate call, so a row made in code has its fields set once
 * build returns.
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

public final class RedbagrainSettlementViewHold_
    extends RedbagrainSettlementViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate call, so later calls neither inflate the layout again nor
     * reassign the seven fields.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RedbagrainSettlementViewHold_(Context context) {
        super(context);
        init_();
    }

    public static RedbagrainSettlementViewHold build(Context context) {
        RedbagrainSettlementViewHold_ instance = new RedbagrainSettlementViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    public RedbagrainSettlementViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static RedbagrainSettlementViewHold build(Context context, AttributeSet attrs) {
        RedbagrainSettlementViewHold_ instance = new RedbagrainSettlementViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_redbagrain_settlement, this);
            // Comes after inflate because onViewChanged needs the layout's views to be children of
            // this row before it looks them up.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener adds to the current notifier, so this row's notifier is
        // current only during that call and the previous one is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast leaves the result type to the caller, here fixed by the explicit
        // TextView casts in onViewChanged.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each id must name a TextView or the cast throws; an id not in the layout leaves its
        // field null.
        tv_redbagrain_settlement_content = ((TextView) hasViews.internalFindViewById(R.id.tv_redbagrain_settlement_content));
        tv_jifen_num = ((TextView) hasViews.internalFindViewById(R.id.tv_jifen_num));
        tv_coupon_num = ((TextView) hasViews.internalFindViewById(R.id.tv_coupon_num));
        tv_discount_num = ((TextView) hasViews.internalFindViewById(R.id.tv_discount_num));
        tv_jifen = ((TextView) hasViews.internalFindViewById(R.id.tv_jifen));
        tv_coupon = ((TextView) hasViews.internalFindViewById(R.id.tv_coupon));
        tv_discount = ((TextView) hasViews.internalFindViewById(R.id.tv_discount));
    }
}
