/*
 * Concrete coupon row used at runtime: it inflates adapter_preferential_dialog_coupon_list_new
 * into itself and fills the parent's view fields from it. It then wires the arrow and claim-button
 * clicks and runs afterViews. Construction registers the row with its own notifier;
 * onFinishInflate then inflates and notifies, which calls onViewChanged. Create rows in code
 * through build, since the constructors alone do not inflate.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.FolderTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PreferentialDialogCouponHold_
    extends PreferentialDialogCouponHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents inflating the layout twice when onFinishInflate runs both from build and from the
     * framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PreferentialDialogCouponHold_(Context context) {
        super(context);
        init_();
    }

    public PreferentialDialogCouponHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static PreferentialDialogCouponHold build(Context context) {
        PreferentialDialogCouponHold_ instance = new PreferentialDialogCouponHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_preferential_dialog_coupon_list_new, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener adds to the currently installed notifier. This row's
        // notifier is therefore swapped in for the call and the previous one restored, keeping the
        // registration tied to this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static PreferentialDialogCouponHold build(Context context, AttributeSet attrs) {
        PreferentialDialogCouponHold_ instance = new PreferentialDialogCouponHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Runs once after inflation; any id absent from the layout leaves its field null.
     */
    public void onViewChanged(HasViews hasViews) {
        couponTypename = ((TextView) hasViews.internalFindViewById(R.id.couponTypename));
        couponMoney = ((TextView) hasViews.internalFindViewById(R.id.couponMoney));
        preferentialInfo = ((TextView) hasViews.internalFindViewById(R.id.preferentialInfo));
        timeDescrip = ((TextView) hasViews.internalFindViewById(R.id.timeDescrip));
        userIntent = ((TextView) hasViews.internalFindViewById(R.id.userIntent));
        ivarrow = ((ImageView) hasViews.internalFindViewById(R.id.ivarrow));
        llTitle = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_title));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvDescribe = ((TextView) hasViews.internalFindViewById(R.id.tv_describe));
        foldertv = ((FolderTextView) hasViews.internalFindViewById(R.id.foldertv));
        // Listeners are attached only to views that exist, so a layout without the arrow or button
        // loses that click instead of crashing here.
        if (ivarrow!= null) {
            ivarrow.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    PreferentialDialogCouponHold_.this.ivarrowClick();
                }

            });
        }
        if (userIntent!= null) {
            userIntent.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    PreferentialDialogCouponHold_.this.intentClick();
                }

            });
        }
        // Called last because the TextWatcher it installs needs foldertv already assigned.
        afterViews();
    }

}
