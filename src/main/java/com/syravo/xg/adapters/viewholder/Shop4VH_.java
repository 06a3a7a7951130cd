/*
 * Creates a Shop4VH that shows the adapter_shop_4_item layout and binds its seven view fields.
 * Each constructor registers the new instance with a private OnViewChangedNotifier. On the first
 * onFinishInflate the layout is attached and that notifier fires, so onViewChanged can resolve the
 * product image, the text views, the struck-price view and the badge image by id. The build
 * factories construct an instance and complete inflation in one step. Until that happens the
 * fields are null and bind cannot be used.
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

public final class Shop4VH_
        extends Shop4VH
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against adding the layout's children twice if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Owned by this instance, so a notify here binds only this view's fields.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    public Shop4VH_(Context context) {
        super(context);
        init_();
    }

    public Shop4VH_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static Shop4VH build(Context context) {
        Shop4VH_ instance = new Shop4VH_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The children must be attached before the notifier fires, since each lookup in
            // onViewChanged searches this view's hierarchy.
            inflate(getContext(), R.layout.adapter_shop_4_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on every call, outside the guard.
        super.onFinishInflate();
    }

    private void init_() {
        // While this view's notifier is the current one, the static register call adds this view
        // to it; restoring the previous one keeps an enclosing build's registrations separate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The caller's target type fixes T without a check; a missing id gives null.
        return (T) findViewById(id);
    }

    public static Shop4VH build(Context context, AttributeSet attrs) {
        Shop4VH_ instance = new Shop4VH_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast must match the class used in the layout or ClassCastException is thrown.
        // Missing ids leave their fields null, and bind then throws on first use.
        priductImg = ((ImageView) hasViews.internalFindViewById(R.id.priductImg));
        textView96 = ((TextView) hasViews.internalFindViewById(R.id.textView96));
        textView97 = ((TextView) hasViews.internalFindViewById(R.id.textView97));
        mMiddleLineTextView = ((MiddleLineTextView) hasViews.internalFindViewById(R.id.mMiddleLineTextView));
        textView99 = ((TextView) hasViews.internalFindViewById(R.id.textView99));
        imageView44 = ((ImageView) hasViews.internalFindViewById(R.id.imageView44));
        tv_brand = ((TextView) hasViews.internalFindViewById(R.id.tv_brand));
    }

}
