/*
 * Builds a TrailerCouponThirdVH from the adapter_trailer_parentthird layout and fills eighteen
 * fields declared in that parent. Each of the First, Second and Third groups gets three TextViews,
 * one LinearLayout and two RelativeLayouts. The constructors register the instance with a private
 * notifier, and onFinishInflate inflates the layout once and has that notifier call onViewChanged.
 * No click handlers are set here, only view references.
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

public final class TrailerCouponThirdVH_
    extends TrailerCouponThirdVH
    implements HasViews, OnViewChangedListener
{

    /**
     * True after the first onFinishInflate, which keeps a second call from inflating the layout
     * again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TrailerCouponThirdVH_(Context context) {
        super(context);
        init_();
    }

    /**
     * Both factories call onFinishInflate directly, so the returned view already has its fields
     * filled even though the framework never inflated it from XML.
     */
    public static TrailerCouponThirdVH build(Context context) {
        TrailerCouponThirdVH_ instance = new TrailerCouponThirdVH_(context);
        instance.onFinishInflate();
        return instance;
    }

    public TrailerCouponThirdVH_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static TrailerCouponThirdVH build(Context context, AttributeSet attrs) {
        TrailerCouponThirdVH_ instance = new TrailerCouponThirdVH_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_trailer_parentthird, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs on every call, whether or not inflation was skipped.
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration goes to whichever notifier is current, so this one is swapped in around the
        // call and the previous one is restored.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast throws ClassCastException if the layout has a different widget type under that
        // id. An id missing from the layout yields null, which the cast passes through.
        txtPriceFirst = ((TextView) hasViews.internalFindViewById(R.id.txtPriceFirst));
        txtContextFirst = ((TextView) hasViews.internalFindViewById(R.id.txtContextFirst));
        btnGetconponFirst = ((TextView) hasViews.internalFindViewById(R.id.btnGetconponFirst));
        txtPriceSecond = ((TextView) hasViews.internalFindViewById(R.id.txtPriceSecond));
        txtContextSecond = ((TextView) hasViews.internalFindViewById(R.id.txtContextSecond));
        btnGetconponSecond = ((TextView) hasViews.internalFindViewById(R.id.btnGetconponSecond));
        txtPriceThird = ((TextView) hasViews.internalFindViewById(R.id.txtPriceThird));
        txtContextThird = ((TextView) hasViews.internalFindViewById(R.id.txtContextThird));
        btnGetconponThird = ((TextView) hasViews.internalFindViewById(R.id.btnGetconponThird));
        lineFirst = ((LinearLayout) hasViews.internalFindViewById(R.id.lineFirst));
        lineSecond = ((LinearLayout) hasViews.internalFindViewById(R.id.lineSecond));
        lineThird = ((LinearLayout) hasViews.internalFindViewById(R.id.lineThird));
        relaFirst = ((RelativeLayout) hasViews.internalFindViewById(R.id.relaFirst));
        relaSecond = ((RelativeLayout) hasViews.internalFindViewById(R.id.relaSecond));
        // Fields and ids are spelled the same, relaThrid included, and must match the layout's
        // ids.
        relaThrid = ((RelativeLayout) hasViews.internalFindViewById(R.id.relaThrid));
        relaFirstBg = ((RelativeLayout) hasViews.internalFindViewById(R.id.relaFirstBg));
        relaSecondBg = ((RelativeLayout) hasViews.internalFindViewById(R.id.relaSecondBg));
        relaThirdBg = ((RelativeLayout) hasViews.internalFindViewById(R.id.relaThirdBg));
    }
}
