/*
 * Builds a TrailerViewHolde from the adapter_trailer layout and fills txtName and imageView3, the
 * two views its bind writes to. Each constructor registers the instance with a private notifier,
 * and onFinishInflate inflates once and has that notifier call onViewChanged. No tap is wired
 * here, so the public imageView3 gets no click handler from this class.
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

public final class TrailerViewHolde_
    extends TrailerViewHolde
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is inflated and the fields bound only once.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TrailerViewHolde_(Context context) {
        super(context);
        init_();
    }

    /**
     * Runs onFinishInflate before returning, since the framework does not finish a view built in
     * code.
     */
    public static TrailerViewHolde build(Context context) {
        TrailerViewHolde_ instance = new TrailerViewHolde_(context);
        instance.onFinishInflate();
        return instance;
    }

    public TrailerViewHolde_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static TrailerViewHolde build(Context context, AttributeSet attrs) {
        TrailerViewHolde_ instance = new TrailerViewHolde_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_trailer, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to the current notifier, so this instance's notifier is made current
        // and the previous one is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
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
        txtName = ((TextView) hasViews.internalFindViewById(R.id.txtName));
        imageView3 = ((ImageView) hasViews.internalFindViewById(R.id.imageView3));
    }
}
