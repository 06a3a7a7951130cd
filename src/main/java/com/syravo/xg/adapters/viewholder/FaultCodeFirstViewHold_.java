/*
 * Inflates the category tab layout into FaultCodeFirstViewHold and fills its homeTitle and line
 * fields. The constructors register the instance with its own OnViewChangedNotifier.
 * onFinishInflate inflates once and notifies it, and onViewChanged then looks up both views. Views
 * made in code should come from the build factories, since they run the inflation.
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

public final class FaultCodeFirstViewHold_
        extends FaultCodeFirstViewHold
        implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflation when onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FaultCodeFirstViewHold_(Context context) {
        super(context);
        init_();
    }

    public FaultCodeFirstViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static FaultCodeFirstViewHold build(Context context) {
        FaultCodeFirstViewHold_ instance = new FaultCodeFirstViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_faultcode_adpter, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Briefly installs the private notifier as the current one to register this, then restores
        // whichever was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T)findViewById(id);
    }

    public static FaultCodeFirstViewHold build(Context context, AttributeSet attrs) {
        FaultCodeFirstViewHold_ instance = new FaultCodeFirstViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        homeTitle = ((TextView) hasViews.internalFindViewById(R.id.homeTitle));
        // line is kept as a plain View, since only its visibility is changed.
        line = hasViews.internalFindViewById(R.id.line);
    }

}
