/*
 * Subclass that inflates the adapter_flowselect layout into itself and assigns the title, tag
 * grid, toggle area and arrow image that bind uses. Each constructor registers this instance as a
 * listener on its own change notifier. onFinishInflate inflates once and fires the notifier, which
 * calls onViewChanged to look up the four views. The build methods construct the view and call
 * onFinishInflate directly, so the fields are set before bind.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FlowSelectProductViewHold_ extends FlowSelectProductViewHold
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FlowSelectProductViewHold_(Context context) {
        super(context);
        init_();
    }

    public FlowSelectProductViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // Without this flag, a second call from build and then from the framework would inflate
        // the layout into the view again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_flowselect, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swapping the notifier in only for the registration ties this listener to this instance,
        // then restores whatever notifier was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: a view of another type fails only where onViewChanged casts the
        // result.
        return ((T)(findViewById(id)));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        title = ((TextView) hasViews.internalFindViewById(R.id.textView12));
        flowlayout = ((TagFlowLayout) hasViews.internalFindViewById(R.id.id_flowlayoutsize));
        relaRight = ((RelativeLayout) hasViews.internalFindViewById(R.id.relaRight));
        imgAlow = ((ImageView) hasViews.internalFindViewById(R.id.imageView26));
    }

    public static FlowSelectProductViewHold build(Context context, AttributeSet attrs) {
        FlowSelectProductViewHold_ instance = new FlowSelectProductViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static FlowSelectProductViewHold build(Context context) {
        FlowSelectProductViewHold_ instance = new FlowSelectProductViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

}
