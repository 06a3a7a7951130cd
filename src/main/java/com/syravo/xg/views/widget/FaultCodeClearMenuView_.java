/*
 * A subclass of FaultCodeClearMenuView that inflates R.layout.menu_fault_code_clear into itself
 * and assigns the seven child view fields the parent's methods depend on. The constructors
 * register this object with its own OnViewChangedNotifier. onFinishInflate inflates the layout
 * once and triggers that notifier, which runs onViewChanged to bind the fields and then calls the
 * parent's init. The build factories construct an instance and call onFinishInflate, so views
 * created in code are bound the same way as ones inflated from XML.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FaultCodeClearMenuView_
    extends FaultCodeClearMenuView
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a repeated onFinishInflate call from inflating the menu layout twice into the same
     * parent.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FaultCodeClearMenuView_(Context context) {
        super(context);
        init_();
    }

    public FaultCodeClearMenuView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static FaultCodeClearMenuView build(Context context) {
        FaultCodeClearMenuView_ instance_ = new FaultCodeClearMenuView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    public static FaultCodeClearMenuView build(Context context, AttributeSet attrs) {
        FaultCodeClearMenuView_ instance_ = new FaultCodeClearMenuView_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflation has to come before the notification, because the id lookups in
            // onViewChanged need the children to exist.
            inflate(getContext(), R.layout.menu_fault_code_clear, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps this instance's notifier in so the listener registers on it, then puts the
        // previous notifier back so no other view's setup is affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        txtCompositive = ((TextView) hasViews.internalFindViewById(R.id.txtCompositive));
        llCompositive = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_compositive));
        // Both menus must be BreakCodePreferentialSelectMenu instances in the layout, or this cast
        // fails.
        mMenuSales = ((BreakCodePreferentialSelectMenu) hasViews.internalFindViewById(R.id.mMenuSales));
        mMenuPrice = ((BreakCodePreferentialSelectMenu) hasViews.internalFindViewById(R.id.mMenuPrice));
        txtSize = ((TextView) hasViews.internalFindViewById(R.id.txtSize));
        ivSize = ((ImageView) hasViews.internalFindViewById(R.id.ivSize));
        llSize = ((LinearLayout) hasViews.internalFindViewById(R.id.llSize));
        // init runs last so that it sees every field already assigned.
        init();
    }

}
