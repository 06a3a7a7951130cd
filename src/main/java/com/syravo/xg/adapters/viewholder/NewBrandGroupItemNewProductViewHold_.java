/*
 * Connects NewBrandGroupItemNewProductViewHold to the view_newbrandgroup_item_new layout. An
 * instance registers itself on its own notifier when constructed. build then calls
 * onFinishInflate, which inflates the layout once and fires the notifier so onViewChanged can fill
 * the product image, price, tag price, name and card fields. bind reads cvPic's layout params, so
 * calling it before this sequence fails on a null field.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.MiddleLineTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewBrandGroupItemNewProductViewHold_ extends NewBrandGroupItemNewProductViewHold implements HasViews, OnViewChangedListener {

    /**
     * Set on first inflation, so later onFinishInflate calls skip re-inflating and only reach the
     * superclass.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NewBrandGroupItemNewProductViewHold_(Context context) {
        super(context);
        init_();
    }

    public NewBrandGroupItemNewProductViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static NewBrandGroupItemNewProductViewHold build(Context context) {
        NewBrandGroupItemNewProductViewHold_ instance = new NewBrandGroupItemNewProductViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_newbrandgroup_item_new, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this instance on its own notifier by making that notifier current briefly,
        // then restores whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static NewBrandGroupItemNewProductViewHold build(Context context, AttributeSet attrs) {
        NewBrandGroupItemNewProductViewHold_ instance = new NewBrandGroupItemNewProductViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        productImg = hasViews.internalFindViewById(R.id.productImg);
        tv_product_price = hasViews.internalFindViewById(R.id.tv_product_price);
        tv_product_targetprice = hasViews.internalFindViewById(R.id.tv_product_targetprice);
        tv_name = hasViews.internalFindViewById(R.id.tv_name);
        // cvPic maps to the id cv_pic, and bind resizes this card, not the image view, to set the
        // tile size.
        cvPic = hasViews.internalFindViewById(R.id.cv_pic);
    }

}
