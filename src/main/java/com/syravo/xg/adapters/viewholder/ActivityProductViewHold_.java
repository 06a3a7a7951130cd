/*
 * Builds the activity product cell in code or from XML, inflates its layout once, then finds its
 * child views and attaches the product click. Construction registers this view with its own
 * notifier, and onFinishInflate fires that notifier after inflating, which runs onViewChanged to
 * assign the parent's fields and the click listener.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravo.xg.views.widget.MiddleLineTextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Use build() when creating the cell in code, because the plain constructors do not inflate the
 * layout.
 */
public final class ActivityProductViewHold_
    extends ActivityProductViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating twice, since onFinishInflate runs once through build and again if
     * the framework inflates this view from XML.
     */
    private boolean alreadyInflated_ = false;
    /**
     * Notifier private to this instance; init_ registers this view on it, and onFinishInflate
     * fires it after inflating.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ActivityProductViewHold_(Context context) {
        super(context);
        init_();
    }

    /**
     * Calls onFinishInflate by hand, because a view created with new is not inflated by the
     * framework, so without this call the fields stay null.
     */
    public static ActivityProductViewHold build(Context context) {
        ActivityProductViewHold_ instance = new ActivityProductViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    public ActivityProductViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static ActivityProductViewHold build(Context context, AttributeSet attrs) {
        ActivityProductViewHold_ instance = new ActivityProductViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The layout is inflated into this view itself, and its children become children of
            // this LinearLayout.
            inflate(getContext(), R.layout.adapter_activity_product, this);
            // Runs onViewChanged right after inflating, so the fields are set before any bind
            // call.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent's onFinishInflate still runs on every call, even when inflating was skipped.
        super.onFinishInflate();
    }

    private void init_() {
        // The shared current notifier is swapped for this instance's own while registering, then
        // restored, so this view is registered only with its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast gives each caller the view type it expects; a wrong type fails with
        // ClassCastException where the result is used.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imgProduct = ((ImageView) hasViews.internalFindViewById(R.id.imgProduct));
        imgWaterMark = ((ImageView) hasViews.internalFindViewById(R.id.imgWaterMark));
        txtName = ((TextView) hasViews.internalFindViewById(R.id.txtName));
        txtSalePrice = ((TextView) hasViews.internalFindViewById(R.id.txtSalePrice));
        txtTagPrice = ((MiddleLineTextView) hasViews.internalFindViewById(R.id.txtTagPrice));
        {
            // If the layout has no rlProduct view, the cell has no click handling at all.
            View view = hasViews.internalFindViewById(R.id.rlProduct);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityProductViewHold_.this.productClick();
                    }
                });
            }
        }
    }
}
