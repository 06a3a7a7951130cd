/*
 * Creates a Shop3VH that shows the adapter_shop_3 layout and binds its menu view field. Each
 * constructor registers the instance with a private OnViewChangedNotifier. The first
 * onFinishInflate attaches the layout and fires that notifier, and onViewChanged then resolves
 * mShopMenuView by id. The build factories construct an instance and finish inflation immediately,
 * so bind can be called on the result.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.ShopMenuView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Shop3VH_
        extends Shop3VH
        implements HasViews, OnViewChangedListener {

    /**
     * Ensures the layout is attached and the field bound only on the first onFinishInflate call.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Per-instance notifier, so a notify reaches only this view.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    public Shop3VH_(Context context) {
        super(context);
        init_();
    }

    public Shop3VH_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static Shop3VH build(Context context) {
        Shop3VH_ instance = new Shop3VH_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The menu view only exists after this call, so it must come before the notify.
            inflate(getContext(), R.layout.adapter_shop_3, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs every time, including repeat calls that skip inflation.
        super.onFinishInflate();
    }

    private void init_() {
        // The static register call acts on whichever notifier is current; the swap and restore
        // make that this view's own notifier for just this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast decided by the caller; a missing id gives null.
        return (T) findViewById(id);
    }

    public static Shop3VH build(Context context, AttributeSet attrs) {
        Shop3VH_ instance = new Shop3VH_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A type mismatch with the layout throws ClassCastException; a missing id leaves the field
        // null, and bind would then throw.
        mShopMenuView = ((ShopMenuView) hasViews.internalFindViewById(R.id.mShopMenuView));
    }

}
