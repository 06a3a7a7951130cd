/*
 * Subclass that inflates menu_taobaoke into itself and binds the parent's four view fields. The
 * constructors register this instance on its private change notifier. onFinishInflate, reached
 * either from layout inflation or from build(), inflates once and fires that notifier, which calls
 * onViewChanged to look up each child by id and then init().
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TaokeMenuView_
    extends TaokeMenuView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating twice when build() and the framework both call onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TaokeMenuView_(Context context) {
        super(context);
        init_();
    }

    public TaokeMenuView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * For creation in code: no layout inflation will call onFinishInflate, so it is called here to
     * inflate and bind.
     */
    public static TaokeMenuView build(Context context) {
        TaokeMenuView_ instance = new TaokeMenuView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.menu_taobaoke, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is swapped in only so that registration targets this instance's
        // notifier; the previous one is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The cast is unchecked, so a view of the wrong type fails with ClassCastException where the
     * result is assigned.
     */
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static TaokeMenuView build(Context context, AttributeSet attrs) {
        TaokeMenuView_ instance = new TaokeMenuView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        txtComposite = hasViews.internalFindViewById(R.id.txtComposite);
        txtSales = hasViews.internalFindViewById(R.id.txtSales);
        mtrailerMenu2 = hasViews.internalFindViewById(R.id.mtrailerMenu2);
        // The coupon field is bound to the txtHaveCoupon id.
        txtHasCoupon = hasViews.internalFindViewById(R.id.txtHaveCoupon);
        // init() must follow the binding because it dereferences the price menu.
        init();
    }

}
