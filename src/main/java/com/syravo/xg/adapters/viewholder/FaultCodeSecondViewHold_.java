/*
 * Inflates the second-level chip layout into FaultCodeSecondViewHold and fills its homeTitle
 * field. The constructors register the instance with a private OnViewChangedNotifier.
 * onFinishInflate inflates once and notifies it, and onViewChanged looks up the title. The build
 * factories trigger that inflation for views created in code.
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

public final class FaultCodeSecondViewHold_
        extends FaultCodeSecondViewHold
        implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first inflation so repeated onFinishInflate calls do not add the layout twice.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FaultCodeSecondViewHold_(Context context) {
        super(context);
        init_();
    }

    public FaultCodeSecondViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static FaultCodeSecondViewHold build(Context context) {
        FaultCodeSecondViewHold_ instance = new FaultCodeSecondViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_faultcode_second, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes the private notifier current only while this registers with it, then puts the
        // previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a mismatched view type fails with ClassCastException where onViewChanged
        // casts it.
        return (T)findViewById(id);
    }

    public static FaultCodeSecondViewHold build(Context context, AttributeSet attrs) {
        FaultCodeSecondViewHold_ instance = new FaultCodeSecondViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        homeTitle = ((TextView) hasViews.internalFindViewById(R.id.homeTitle));
    }

}
