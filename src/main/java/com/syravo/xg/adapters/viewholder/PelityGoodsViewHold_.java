/*
 * Builds the daily product item. It inflates R.layout.adapter_pelity_goods into the row once, then
 * assigns every view field that the superclass bind writes to. Either build method runs
 * onFinishInflate right away, so the row can be bound as soon as it is returned; a bind before
 * that point would meet null fields.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.MiddleLineTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PelityGoodsViewHold_
    extends PelityGoodsViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * True after the first inflation. A later onFinishInflate then only calls the superclass, so
     * the layout children are not added twice.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PelityGoodsViewHold_(Context context) {
        super(context);
        init_();
    }

    public PelityGoodsViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static PelityGoodsViewHold build(Context context) {
        PelityGoodsViewHold_ instance = (new PelityGoodsViewHold_(context));
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!(alreadyInflated_)) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_pelity_goods, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this as the listener of its own notifier by making that notifier current
        // briefly, then restoring whichever one was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Unchecked cast: a view whose class does not match the field's type fails with
     * ClassCastException where onViewChanged assigns it, and a missing id yields null.
     */
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static PelityGoodsViewHold build(Context context, AttributeSet attrs) {
        PelityGoodsViewHold_ instance = (new PelityGoodsViewHold_(context, attrs));
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        ivPordct = ((ImageView) hasViews.internalFindViewById(R.id.ivPordct));
        tvProductName = ((TextView) hasViews.internalFindViewById(R.id.tvProductName));
        tvProductDec = ((TextView) hasViews.internalFindViewById(R.id.tvProductDec));
        tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tvPrice));
        tvMidPrice = ((MiddleLineTextView) hasViews.internalFindViewById(R.id.tvMidPrice));
        llGoods = ((LinearLayout) hasViews.internalFindViewById(R.id.llGoods));
        tvGoodsNum = ((TextView) hasViews.internalFindViewById(R.id.tvGoodsNum));
        imgSvip = ((ImageView) hasViews.internalFindViewById(R.id.imgSvip));
        tv_svip_money = ((TextView) hasViews.internalFindViewById(R.id.tv_svip_money));
        tv_svip_content = ((TextView) hasViews.internalFindViewById(R.id.tv_svip_content));
        // topView is kept as a plain View, since bind only changes its visibility.
        topView = hasViews.internalFindViewById(R.id.topView);
    }

}
