/*
 * Builds the order payment row view in four steps. A constructor registers the instance with its
 * own view-change notifier. onFinishInflate then inflates R.layout.view_orderpay into the row
 * once, and the notifier calls onViewChanged to assign the superclass view fields. Callers use
 * either build method, which constructs the row and runs onFinishInflate at once, so the fields
 * are set before the row is returned.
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

public final class OrderPayViewHold_
    extends OrderPayViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against a second inflation. build calls onFinishInflate itself and the method can run
     * again later, so without this flag the layout children would be added twice.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public OrderPayViewHold_(Context context) {
        super(context);
        init_();
    }

    public OrderPayViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static OrderPayViewHold build(Context context) {
        OrderPayViewHold_ instance = (new OrderPayViewHold_(context));
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!(alreadyInflated_)) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_orderpay, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the current one just long enough to register this as its
        // listener. It then restores the previous notifier, so other views under construction keep
        // theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static OrderPayViewHold build(Context context, AttributeSet attrs) {
        OrderPayViewHold_ instance = (new OrderPayViewHold_(context, attrs));
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        imgPayimg = ((ImageView) hasViews.internalFindViewById(R.id.imageView20));
        txtPayName = ((TextView) hasViews.internalFindViewById(R.id.textView35));
        img_unionpay = ((ImageView) hasViews.internalFindViewById(R.id.img_unionpay));
        checkBox = ((ImageView) hasViews.internalFindViewById(R.id.checkBoxWechat));
        tv_pay_descrip = ((TextView) hasViews.internalFindViewById(R.id.tv_pay_descrip));
        tvPreferentialDescrip = ((TextView) hasViews.internalFindViewById(R.id.tv_preferential_descrip));
    }

}
