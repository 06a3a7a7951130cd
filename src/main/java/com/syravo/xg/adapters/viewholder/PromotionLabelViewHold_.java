/*
 * Makes PromotionLabelViewHold usable by inflating adapter_promotion_label into it and assigning
 * tvLabel. The constructors register the view on its own notifier. onFinishInflate inflates once
 * and fires that notifier, which runs onViewChanged to find the label by id. Because the build
 * factories call onFinishInflate right after construction, a label made in code is ready for bind.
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

public final class PromotionLabelViewHold_
        extends PromotionLabelViewHold
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating twice when onFinishInflate is reached both through build and again
     * later.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PromotionLabelViewHold_(Context context) {
        super(context);
        init_();
    }

    public PromotionLabelViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static PromotionLabelViewHold build(Context context) {
        PromotionLabelViewHold_ instance = new PromotionLabelViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_promotion_label, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Makes this instance's notifier current just long enough to register this view on it, then
     * restores the notifier that was current before.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static PromotionLabelViewHold build(Context context, AttributeSet attrs) {
        PromotionLabelViewHold_ instance = new PromotionLabelViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvLabel = (TextView) hasViews.internalFindViewById(R.id.tv_label);
    }

}
