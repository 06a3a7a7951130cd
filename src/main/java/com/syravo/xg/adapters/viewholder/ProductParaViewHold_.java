/*
 * Inflates viewhold_productpara into this view and fills the name and value fields of the parent
 * class. Each constructor registers the instance with its own OnViewChangedNotifier.
 * onFinishInflate inflates the layout once and fires that notifier, whose call to onViewChanged
 * looks up both views by id. build returns an instance that has already been through
 * onFinishInflate.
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

public final class ProductParaViewHold_
    extends ProductParaViewHold
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ProductParaViewHold_(Context context) {
        super(context);
        init_();
    }

    public ProductParaViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Calling onFinishInflate here is needed because views created in code do not get that
     * callback from XML inflation; without it the fields stay null.
     */
    public static ProductParaViewHold build(Context context) {
        ProductParaViewHold_ instance = new ProductParaViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static ProductParaViewHold build(Context context, AttributeSet attrs) {
        ProductParaViewHold_ instance = new ProductParaViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as root attaches the inflated children directly to this LinearLayout.
            inflate(getContext(), R.layout.viewhold_productpara, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches only this view's own hierarchy.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_name = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        tv_value = ((TextView) hasViews.internalFindViewById(R.id.tv_value));
    }

}
