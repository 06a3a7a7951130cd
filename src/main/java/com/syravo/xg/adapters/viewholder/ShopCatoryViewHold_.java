/*
 * Creates a ShopCatoryViewHold that shows the adapter_shopmall_select layout and binds its
 * txtSelect field. Each constructor registers the instance with a private OnViewChangedNotifier.
 * The first onFinishInflate attaches the layout and fires it, and onViewChanged resolves the label
 * by id. The build factories construct an instance and finish inflation immediately, so bind can
 * be called on the returned view.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopCatoryViewHold_
        extends ShopCatoryViewHold
        implements HasViews, OnViewChangedListener {

    /**
     * True after the first onFinishInflate, which stops the layout from being added again on a
     * later call.
     */
    private boolean alreadyInflated_ = false;

    /**
     * A separate notifier per instance, so notifying here binds only this view.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    public ShopCatoryViewHold_(Context context) {
        super(context);
        init_();
    }

    public ShopCatoryViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static ShopCatoryViewHold build(Context context) {
        ShopCatoryViewHold_ instance = new ShopCatoryViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The label only exists after this call, so it must precede the notify.
            inflate(getContext(), R.layout.adapter_shopmall_select, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on every call, whether or not inflation happened.
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to whichever notifier is current. Swapping this view's notifier in and
        // then restoring the previous one makes registration reach only this view's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's type; returns null if the id is absent.
        return (T) findViewById(id);
    }

    public static ShopCatoryViewHold build(Context context, AttributeSet attrs) {
        ShopCatoryViewHold_ instance = new ShopCatoryViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Throws ClassCastException if the view is not a TextView; a missing id leaves the field
        // null and bind then throws.
        txtSelect = ((TextView) hasViews.internalFindViewById(R.id.txtSelect));
    }

}
