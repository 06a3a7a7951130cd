/*
 * Subclass of TrailerCouponSecondVH that inflates adapter_trailer_parentsecond into itself and
 * fills the parent's view fields through the androidannotations view notifier. Construction
 * registers the object for view-change events. The first onFinishInflate then inflates the layout
 * and fires the notifier, and onViewChanged looks up each view by id. Create instances through
 * build so the fields exist before any bind.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrailerCouponSecondVH_
    extends TrailerCouponSecondVH
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keeps the layout from being added twice, because onFinishInflate can run both from build and
     * from the framework when the view comes from XML.
     */
    private boolean alreadyInflated_ = false;

    public TrailerCouponSecondVH_(Context context) {
        super(context);
        init_();
    }

    public TrailerCouponSecondVH_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * A view created in code gets no onFinishInflate from the framework. build therefore calls it
     * to inflate the layout and assign the fields before returning.
     */
    public static TrailerCouponSecondVH build(Context context) {
        TrailerCouponSecondVH_ instance = new TrailerCouponSecondVH_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_trailer_parentsecond, this);
            // This runs after inflate, so the lookups in onViewChanged can find the new children.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Installs this instance's notifier only long enough to register the view as its listener.
        // It then restores the previous notifier, so registrations elsewhere are not redirected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Get built instance
     */
    public static TrailerCouponSecondVH build(Context context, AttributeSet attrs) {
        TrailerCouponSecondVH_ instance = new TrailerCouponSecondVH_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The ids must match the layout. The second slot's get label is textView87 and its money
        // is textView88, so the fields do not follow id order.
        txtSecond1CouponMoney = (TextView) hasViews.internalFindViewById(R.id.textView84);
        txtSecond1CouponLimit = (TextView) hasViews.internalFindViewById(R.id.textView85);
        txtSecond1CouponGet = (TextView) hasViews.internalFindViewById(R.id.textView86);
        txtSecond2CouponMoney = (TextView) hasViews.internalFindViewById(R.id.textView88);
        txtSecond2CouponGet = (TextView) hasViews.internalFindViewById(R.id.textView87);
        txtSecond2CouponLimit = (TextView) hasViews.internalFindViewById(R.id.textView90);
        relaFirst = (RelativeLayout) hasViews.internalFindViewById(R.id.relaFirst);
        relaSecond = (RelativeLayout) hasViews.internalFindViewById(R.id.relaSecond);
        linearLayoutFirst = (LinearLayout) hasViews.internalFindViewById(R.id.lineTwoFirst);
        linearLayoutSecond = (LinearLayout) hasViews.internalFindViewById(R.id.lineSecond);
        relaFirstBg = (RelativeLayout) hasViews.internalFindViewById(R.id.relaFirstBg);
        relaSecondBg = (RelativeLayout) hasViews.internalFindViewById(R.id.relaSecondBg);
    }

}
