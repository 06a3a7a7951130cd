/*
 * Builds a ready-to-use BreakCodePreferentialCatalogueViewHold by inflating its menu-item layout
 * into itself and filling the parent's view fields from that layout. Each constructor registers
 * this object as the listener of its own OnViewChangedNotifier. onFinishInflate inflates the
 * layout once and fires that notifier, which calls onViewChanged to look up the divider, the text
 * and the row container. The static build methods run a constructor and then onFinishInflate, so
 * the fields are set before the instance is returned.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BreakCodePreferentialCatalogueViewHold_
    extends BreakCodePreferentialCatalogueViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so later calls skip the inflate and the lookup and only
     * reach the superclass.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BreakCodePreferentialCatalogueViewHold_(Context context) {
        super(context);
        init_();
    }

    public BreakCodePreferentialCatalogueViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static BreakCodePreferentialCatalogueViewHold build(Context context) {
        BreakCodePreferentialCatalogueViewHold_ instance = new BreakCodePreferentialCatalogueViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_break_code_prefential_catagoryl_menu, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this object's notifier current only long enough to register the listener, then
        // restores the previous one, so the registration lands on onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T)(findViewById(id)));
    }

    public static BreakCodePreferentialCatalogueViewHold build(Context context, AttributeSet attrs) {
        BreakCodePreferentialCatalogueViewHold_ instance = new BreakCodePreferentialCatalogueViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        // The generic return type of internalFindViewById lets this assignment take the field's
        // type without a cast.
        viewReaLine = hasViews.internalFindViewById(R.id.view17);
        txtMenuItem = ((TextView) hasViews.internalFindViewById(R.id.txtMenuItem));
        relaItem = ((RelativeLayout) hasViews.internalFindViewById(R.id.relaItem));
    }

}
