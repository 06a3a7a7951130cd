/*
 * Inflates adapter_home_view_new_brand_group into the parent card, assigns its eight view fields
 * by id, then calls afterView. Each constructor registers this object on its own notifier.
 * onFinishInflate inflates only once and then notifies, which runs onViewChanged. Views made in
 * code should come from build, so the fields are set before bind or bindHomeGroup is called.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewBrandGroupViewHold_
        extends NewBrandGroupViewHold
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice when onFinishInflate is reached from both build
     * and the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NewBrandGroupViewHold_(Context context) {
        super(context);
        init_();
    }

    public NewBrandGroupViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Runs onFinishInflate at once, because a view created in code is never inflated by the
     * framework.
     */
    public static NewBrandGroupViewHold build(Context context) {
        NewBrandGroupViewHold_ instance = new NewBrandGroupViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating with this as the root puts the layout's children under this LinearLayout,
            // so findViewById on this finds them.
            inflate(getContext(), R.layout.adapter_home_view_new_brand_group, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static current notifier is swapped so the listener registers on this object's own
        // notifier, then the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static NewBrandGroupViewHold build(Context context, AttributeSet attrs) {
        NewBrandGroupViewHold_ instance = new NewBrandGroupViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        img_entrypic = ((ImageView) hasViews.internalFindViewById(R.id.img_entrypic));
        img_collect = ((ImageView) hasViews.internalFindViewById(R.id.img_collect));
        tv_lasttime = ((TextView) hasViews.internalFindViewById(R.id.tv_lasttime));
        mHoRecyclerVIew = ((RecyclerView) hasViews.internalFindViewById(R.id.mHoRecyclerVIew));
        // The three product ids must be declared in the layout as
        // NewBrandGroupItemNewProductViewHold or a subtype, or these casts throw.
        productOne = ((NewBrandGroupItemNewProductViewHold) hasViews.internalFindViewById(R.id.product_one));
        productTwo = ((NewBrandGroupItemNewProductViewHold) hasViews.internalFindViewById(R.id.product_two));
        productThree = ((NewBrandGroupItemNewProductViewHold) hasViews.internalFindViewById(R.id.product_three));
        llProducts = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_products));
        // afterView runs last, so every field is assigned before it runs.
        afterView();
    }

}
