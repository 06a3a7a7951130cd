/*
 * Inflates adapter_product_detail_pic into this view and assigns ivPic from it. Constructors
 * register the instance on a private OnViewChangedNotifier. onFinishInflate, which build runs
 * right away, inflates once and fires the notifier, whose call to onViewChanged fetches the view
 * by id.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.droidsonroids.gif.GifImageView;

public final class ProductDetailPicViewHold_
    extends ProductDetailPicViewHold
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ProductDetailPicViewHold_(Context context) {
        super(context);
        init_();
    }

    public ProductDetailPicViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static ProductDetailPicViewHold build(Context context) {
        ProductDetailPicViewHold_ instance = new ProductDetailPicViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static ProductDetailPicViewHold build(Context context, AttributeSet attrs) {
        ProductDetailPicViewHold_ instance = new ProductDetailPicViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Without this flag a second onFinishInflate would inflate another copy of the layout into
        // the same parent.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_product_detail_pic, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swapping in its own notifier only for the registration call and then restoring the
        // previous one keeps other objects' registrations apart from this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // ivPic stays null until this runs, so bind before inflation would fail.
        ivPic = ((GifImageView) hasViews.internalFindViewById(R.id.iv_pic));
    }

}
