/*
 * Inflates the adapter_home_decorate layout into this row and looks up mDrawPathView and
 * mGifImageView. Each constructor registers the row with its own notifier. onFinishInflate then
 * inflates the layout a single time and fires that notifier, which calls onViewChanged to fill the
 * two fields. Rows made in code must come from build, because build makes the onFinishInflate call
 * that the framework makes for rows inflated from XML.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syravo.xg.views.widget.DrawPathView;

import pl.droidsonroids.gif.GifImageView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DecorateModuleViewHold_
    extends DecorateModuleViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against a second onFinishInflate call inflating the layout into the row again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DecorateModuleViewHold_(Context context) {
        super(context);
        init_();
    }

    public static DecorateModuleViewHold build(Context context) {
        DecorateModuleViewHold_ instance = new DecorateModuleViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    public DecorateModuleViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static DecorateModuleViewHold build(Context context, AttributeSet attrs) {
        DecorateModuleViewHold_ instance = new DecorateModuleViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_home_decorate, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The super call runs on every call, inflated or not, so the framework's own
        // onFinishInflate handling is kept.
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener adds to whichever notifier is current, so this row's
        // notifier is swapped in only for that call and the previous one is put back afterwards.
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
        // Both casts expect the ids to name a DrawPathView and a GifImageView; an id not found in
        // the layout leaves the field null.
        mDrawPathView = ((DrawPathView) hasViews.internalFindViewById(R.id.mDrawPathView));
        mGifImageView = ((GifImageView) hasViews.internalFindViewById(R.id.mGifImageView));
    }
}
