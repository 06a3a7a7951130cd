/*
 * Inflates view_newbrandgroup_item into the parent tile and fills its four view fields through the
 * AndroidAnnotations notifier. Each constructor registers this object on its own notifier.
 * onFinishInflate then inflates the layout once and notifies, which runs onViewChanged to look the
 * views up by id. Views made in code should come from build, because a bare constructor leaves the
 * fields null until onFinishInflate runs.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.MiddleLineTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewBrandGroupItemProductViewHold_
        extends NewBrandGroupItemProductViewHold
        implements HasViews, OnViewChangedListener {

    /**
     * Makes sure the layout is inflated only once, even when onFinishInflate is reached both from
     * build and from the framework after XML inflation.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NewBrandGroupItemProductViewHold_(Context context) {
        super(context);
        init_();
    }

    public NewBrandGroupItemProductViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * A view created in code is never inflated by the framework, so build calls onFinishInflate
     * itself. Without it, bind would hit null view fields.
     */
    public static NewBrandGroupItemProductViewHold build(Context context) {
        NewBrandGroupItemProductViewHold_ instance = new NewBrandGroupItemProductViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_newbrandgroup_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static current notifier is swapped so that registerOnViewChangedListener attaches
        // this object to its own notifier. The previous notifier is then restored for whatever was
        // being set up before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static NewBrandGroupItemProductViewHold build(Context context, AttributeSet attrs) {
        NewBrandGroupItemProductViewHold_ instance = new NewBrandGroupItemProductViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each id must exist in the layout with a matching type. A missing id leaves the field
        // null, and a view of a different type throws ClassCastException here.
        productImg = ((ImageView) hasViews.internalFindViewById(R.id.productImg));
        tv_product_price = ((TextView) hasViews.internalFindViewById(R.id.tv_product_price));
        tv_product_targetprice = ((MiddleLineTextView) hasViews.internalFindViewById(R.id.tv_product_targetprice));
        tv_name = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
    }

}
