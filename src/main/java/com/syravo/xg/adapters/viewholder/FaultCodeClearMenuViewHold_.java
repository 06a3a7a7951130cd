/*
 * Inflates the menu bar layout into FaultCodeClearMenuViewHold and fills its menuView field. Each
 * constructor registers the instance with a private OnViewChangedNotifier. onFinishInflate
 * inflates the layout a single time and notifies that notifier, whose callback onViewChanged looks
 * up the menu view. The build factories call onFinishInflate directly, so views made in code have
 * menuView set before bind is called.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.FaultCodeClearMenuView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FaultCodeClearMenuViewHold_
        extends FaultCodeClearMenuViewHold
        implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FaultCodeClearMenuViewHold_(Context context) {
        super(context);
        init_();
    }

    public FaultCodeClearMenuViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static FaultCodeClearMenuViewHold build(Context context) {
        FaultCodeClearMenuViewHold_ instance = new FaultCodeClearMenuViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflation runs at most once per instance, while super.onFinishInflate still runs on
        // every call.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_fault_code_clear_menu_bottom, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes the private notifier current only while registering, then restores the previous
        // one so the registration does not reach other views.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T)findViewById(id);
    }

    public static FaultCodeClearMenuViewHold build(Context context, AttributeSet attrs) {
        FaultCodeClearMenuViewHold_ instance = new FaultCodeClearMenuViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only the menu view is looked up; all its click handling is set later in bind.
        menuView = ((FaultCodeClearMenuView) hasViews.internalFindViewById(R.id.mMenuView));
    }

}
