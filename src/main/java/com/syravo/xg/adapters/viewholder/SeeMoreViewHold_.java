/*
 * Makes SeeMoreViewHold usable. Each build method constructs the view and calls onFinishInflate,
 * which inflates the see-more layout into it once. It then notifies the registered listener, which
 * is this instance, so onViewChanged can look up the text and root views and run afterView. Both
 * constructors register that listener through init_ before any inflation can happen.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SeeMoreViewHold_ extends com.syravo.xg.adapters.viewholder.SeeMoreViewHold
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SeeMoreViewHold_(Context context) {
        super(context);
        init_();
    }

    public SeeMoreViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static com.syravo.xg.adapters.viewholder.SeeMoreViewHold build(Context context) {
        SeeMoreViewHold_ instance = new SeeMoreViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated twice, since build calls this method
        // directly and the framework calls it again after inflating the view from XML.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_holder_see_more_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps this view's notifier in as the static current one only long enough to register,
        // then restores the previous one so that registrations made elsewhere are not redirected
        // here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static com.syravo.xg.adapters.viewholder.SeeMoreViewHold build(Context context, AttributeSet attrs) {
        SeeMoreViewHold_ instance = new SeeMoreViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_see_more = ((TextView) hasViews.internalFindViewById(R.id.tv_see_more));
        mRoot = ((RelativeLayout) hasViews.internalFindViewById(R.id.mRoot));
        afterView();
    }

}
