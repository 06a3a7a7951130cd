/*
 * Inflates adapter_edit_address into an EditAddressViewHold and fills its three text fields. Each
 * constructor calls init_, which registers the row on its own notifier. onFinishInflate then
 * inflates the layout a single time and notifies, and that reaches onViewChanged, which looks up
 * tv_name, tv_phone and tv_address. build makes the onFinishInflate call itself, so a row made in
 * code is ready for bind as soon as build returns.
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

public final class EditAddressViewHold_
    extends EditAddressViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate call, so a repeat call neither adds a second copy of the
     * layout nor looks the views up again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public EditAddressViewHold_(Context context) {
        super(context);
        init_();
    }

    public static EditAddressViewHold build(Context context) {
        EditAddressViewHold_ instance = new EditAddressViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    public EditAddressViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static EditAddressViewHold build(Context context, AttributeSet attrs) {
        EditAddressViewHold_ instance = new EditAddressViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_edit_address, this);
            // Fired after inflate so that findViewById in onViewChanged can see the new child
            // views.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to the notifier that is current at the time of the call, so this row's
        // notifier is current just for that call and the one before it is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast puts the type choice on the caller; a wrong type fails where the
        // result is used.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These assignments are what make bind usable; before them all three fields are null.
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        tvPhone = ((TextView) hasViews.internalFindViewById(R.id.tv_phone));
        tvAddress = ((TextView) hasViews.internalFindViewById(R.id.tv_address));
    }
}
