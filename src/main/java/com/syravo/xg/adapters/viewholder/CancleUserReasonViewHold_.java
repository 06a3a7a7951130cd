/*
 * Builds a ready-to-use CancleUserReasonViewHold. Each constructor registers this object with a
 * private OnViewChangedNotifier. onFinishInflate inflates the cancel-reason layout into the view
 * once, then fires the notifier. The notifier's callback, onViewChanged, fills img_select and
 * tv_reasondes for the parent's bind. The static build methods call onFinishInflate right after
 * construction, so the returned instance is ready to bind.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CancleUserReasonViewHold_
    extends CancleUserReasonViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so a repeated call does not add a second copy of the
     * layout.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CancleUserReasonViewHold_(Context context) {
        super(context);
        init_();
    }

    public CancleUserReasonViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static CancleUserReasonViewHold build(Context context) {
        CancleUserReasonViewHold_ instance = new CancleUserReasonViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_cancle_reason, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The previous notifier is put back after registering, so other views' registrations are
        // not redirected to this one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T)(findViewById(id)));
    }

    public static CancleUserReasonViewHold build(Context context, AttributeSet attrs) {
        CancleUserReasonViewHold_ instance = new CancleUserReasonViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        // Both lookups must succeed before bind is called; bind dereferences each field without a
        // check.
        img_select = ((ImageView) hasViews.internalFindViewById(R.id.img_select));
        tv_reasondes = ((TextView) hasViews.internalFindViewById(R.id.tv_reasondes));
    }

}
