/*
 * Builds the product tile. It inflates R.layout.adapter_perlitygoods once and assigns the three
 * view fields that bind writes to. Construction registers the instance on its own notifier;
 * onFinishInflate then inflates the layout and triggers onViewChanged, so both build methods
 * return a tile ready to bind.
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

public final class PerlityGoodProductViewHold_
    extends PerlityGoodProductViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards the inflation, so a repeated onFinishInflate does not add the layout a second time;
     * the superclass call still runs each time.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PerlityGoodProductViewHold_(Context context) {
        super(context);
        init_();
    }

    public PerlityGoodProductViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Calls onFinishInflate directly because a tile made in code, not from XML, never gets that
     * callback from the framework.
     */
    public static PerlityGoodProductViewHold build(Context context) {
        PerlityGoodProductViewHold_ instance = (new PerlityGoodProductViewHold_(context));
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!(alreadyInflated_)) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_perlitygoods, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static PerlityGoodProductViewHold build(Context context, AttributeSet attrs) {
        PerlityGoodProductViewHold_ instance = (new PerlityGoodProductViewHold_(context, attrs));
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Runs once per instance, from notifyViewChanged inside the first onFinishInflate.
     */
    public void onViewChanged(HasViews hasViews) {
        img_product_pic = ((ImageView) hasViews.internalFindViewById(R.id.img_product_pic));
        tv_product_price = ((TextView) hasViews.internalFindViewById(R.id.tv_product_price));
        tv_product_targetprice = ((TextView) hasViews.internalFindViewById(R.id.tv_product_targetprice));
    }

}
