/*
 * Builds a Shop1ItemVHSize2 whose content is the adapter_shop_one_itemsize2 layout, and fills the
 * inherited view fields from that layout. Each constructor registers the new instance with its own
 * OnViewChangedNotifier. onFinishInflate then inflates the layout once and fires that notifier,
 * which calls onViewChanged to look up every child by id. The static build methods construct an
 * instance and call onFinishInflate straight away, so callers get a view whose fields are already
 * bound.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Shop1ItemVHSize2_
        extends Shop1ItemVHSize2
        implements HasViews, OnViewChangedListener {

    /**
     * Makes the layout attach and the fields bind at most once per instance, however many times
     * onFinishInflate runs.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Each instance has its own notifier, so notifyViewChanged reaches only this view's
     * onViewChanged and not other views built at the same time.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    public Shop1ItemVHSize2_(Context context) {
        super(context);
        init_();
    }

    public Shop1ItemVHSize2_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static Shop1ItemVHSize2 build(Context context) {
        Shop1ItemVHSize2_ instance = new Shop1ItemVHSize2_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The children must exist before the notifier fires, or every lookup in onViewChanged
            // would return null.
            inflate(getContext(), R.layout.adapter_shop_one_itemsize2, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Sits outside the guard, so the parent's own finishing step still runs on every call.
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier swaps the shared current notifier and returns the old one. Registering
        // between the two swaps ties this view to its own notifier, and the restore leaves any
        // enclosing build's notifier in place.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type decides T, so a type mismatch only fails at the
        // caller's assignment. An id absent from this hierarchy yields null.
        return (T) findViewById(id);
    }

    public static Shop1ItemVHSize2 build(Context context, AttributeSet attrs) {
        Shop1ItemVHSize2_ instance = new Shop1ItemVHSize2_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view whose class differs from the cast throws ClassCastException here, and an id
        // missing from the layout leaves its field null.
        shop_oneitem_rl = ((RelativeLayout) hasViews.internalFindViewById(R.id.shop_oneitem_rl));
        shop_oneitem_rl1 = ((RelativeLayout) hasViews.internalFindViewById(R.id.shop_oneitem_rl1));
        shop_oneitem_rl2 = ((RelativeLayout) hasViews.internalFindViewById(R.id.shop_oneitem_rl2));
        shop_oneitem_rl3 = ((RelativeLayout) hasViews.internalFindViewById(R.id.shop_oneitem_rl3));
        shop_oneitem_text = ((TextView) hasViews.internalFindViewById(R.id.shop_oneitem_text));
        shop_oneitem_money = ((TextView) hasViews.internalFindViewById(R.id.shop_oneitem_money));
        shop_oneitem_text1 = ((TextView) hasViews.internalFindViewById(R.id.shop_oneitem_text1));
        shop_oneitem_money1 = ((TextView) hasViews.internalFindViewById(R.id.shop_oneitem_money1));
        shop_oneitem_text2 = ((TextView) hasViews.internalFindViewById(R.id.shop_oneitem_text2));
        shop_oneitem_money2 = ((TextView) hasViews.internalFindViewById(R.id.shop_oneitem_money2));
        shop_oneitem_text3 = ((TextView) hasViews.internalFindViewById(R.id.shop_oneitem_text3));
        shop_oneitem_money3 = ((TextView) hasViews.internalFindViewById(R.id.shop_oneitem_money3));
        imageView61 = ((ImageView) hasViews.internalFindViewById(R.id.imageView61));
    }

}
