/*
 * Inflates adapter_viewhold_mechatsearch into a MechatSearchViewhold and assigns its name text and
 * tag layout fields. build constructs the view and calls onFinishInflate. That call inflates the
 * layout once and fires the notifier, and the notifier calls onViewChanged to look up both views
 * by id. init_ registers the view on that notifier during construction.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MechatSearchViewhold_ extends MechatSearchViewhold
        implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second onFinishInflate from inflating the layout into this view again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MechatSearchViewhold_(Context context) {
        super(context);
        init_();
    }

    public MechatSearchViewhold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static MechatSearchViewhold build(Context context) {
        MechatSearchViewhold_ instance = new MechatSearchViewhold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;

            inflate(getContext(), R.layout.adapter_viewhold_mechatsearch, this);

            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier current only while registering, then restores the
        // previous one so other views are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static MechatSearchViewhold build(Context context, AttributeSet attrs) {
        MechatSearchViewhold_ instance = new MechatSearchViewhold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_itemname = hasViews.internalFindViewById(R.id.tv_itemname);
        // In the layout, the tag view has the id id_flowlayoutsize, but the class holds it as
        // mFlowLayout.
        mFlowLayout = hasViews.internalFindViewById(R.id.id_flowlayoutsize);
    }
}
