/*
 * Inflates nomal_empty_layout into an EmptyViewHold, fills its four view fields and wires the
 * button's click to emptyButtonClick. The constructors register the row on its own notifier
 * through init_. onFinishInflate inflates the layout a single time and notifies, and that runs
 * onViewChanged. build performs that onFinishInflate call for rows made in code.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EmptyViewHold_
    extends EmptyViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes onFinishInflate idempotent: only the first call inflates and binds, and later calls go
     * straight to super.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public EmptyViewHold_(Context context) {
        super(context);
        init_();
    }

    public static EmptyViewHold build(Context context) {
        EmptyViewHold_ instance = new EmptyViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    public EmptyViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static EmptyViewHold build(Context context, AttributeSet attrs) {
        EmptyViewHold_ instance = new EmptyViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating into this row makes the layout's views its children, which the lookups in
            // onViewChanged depend on.
            inflate(getContext(), R.layout.nomal_empty_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The current notifier is a shared slot, so it is swapped only around the register call
        // and restored right after.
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
        // No casts here: each result takes the field's declared type through the generic
        // internalFindViewById.
        rlRoot = hasViews.internalFindViewById(R.id.relaEmpty);
        imageView = hasViews.internalFindViewById(R.id.imageView50);
        tvContent = hasViews.internalFindViewById(R.id.textView191);
        txtGoshopping = hasViews.internalFindViewById(R.id.txtGoshopping);
        {
            // Looked up a second time for the click wiring; if the layout has no txtGoshopping, no
            // listener is set and the field stays null.
            View view = hasViews.internalFindViewById(R.id.txtGoshopping);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Calls through the outer instance, so the listener choice in
                        // emptyButtonClick applies to every click.
                        EmptyViewHold_.this.emptyButtonClick();
                    }
                });
            }
        }
    }
}
