/*
 * Builds a ready-to-use BundleViewHold. Each constructor registers this object on a private
 * OnViewChangedNotifier. onFinishInflate inflates the home bundle layout into this view once and
 * fires that notifier. The notifier's callback, onViewChanged, finds the roll pager and then runs
 * the parent's afaterView hook. The static build methods call onFinishInflate right after
 * construction, so mRollPagerView is set before the parent's bind can use it.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.MyRollPagerView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BundleViewHold_
    extends BundleViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice when onFinishInflate runs more than once.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BundleViewHold_(Context context) {
        super(context);
        init_();
    }

    public BundleViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static BundleViewHold build(Context context) {
        BundleViewHold_ instance = new BundleViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_viewhold_home_bundle, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier is swapped in and restored around the registration, so this listener is
        // tied to onViewChangedNotifier_ alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T)(findViewById(id)));
    }

    public static BundleViewHold build(Context context, AttributeSet attrs) {
        BundleViewHold_ instance = new BundleViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        // The pager must be assigned before afaterView runs, because anything the hook does with
        // the pager depends on it.
        mRollPagerView = ((MyRollPagerView) hasViews.internalFindViewById(R.id.roll_view_pager));
        afaterView();
    }

}
