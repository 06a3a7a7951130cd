/*
 * Inflates adapter_svip_level into the view and assigns the six view fields that
 * SvipLevelViewHold.bind uses. Each constructor registers the instance as a listener on its own
 * OnViewChangedNotifier. The first onFinishInflate then inflates the layout and notifies that
 * notifier, which runs onViewChanged to look up the children. The build factories call
 * onFinishInflate themselves, so an instance they return is ready for bind. An instance created
 * from XML gets the same call from the framework once inflation ends.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SvipLevelViewHold_ extends SvipLevelViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so that a later call does not inflate the layout a second
     * time or add duplicate children.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SvipLevelViewHold_(Context context) {
        super(context);
        init_();
    }

    public SvipLevelViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static SvipLevelViewHold build(Context context) {
        SvipLevelViewHold_ instance = new SvipLevelViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_svip_level, this);
            // Runs only after inflate has attached the children, so the lookups in onViewChanged
            // can find them.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the current one just long enough for
        // registerOnViewChangedListener to attach this view to it, then restores the previous
        // notifier so any registration already in progress elsewhere is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static SvipLevelViewHold build(Context context, AttributeSet attrs) {
        SvipLevelViewHold_ instance = new SvipLevelViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        // Each lookup gives null if the inflated layout lacks that id, and bind would then fail
        // when it uses the field.
        llSvipLevel = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_svip_level));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvYuan = ((TextView) hasViews.internalFindViewById(R.id.tv_yuan));
        tvNum = ((TextView) hasViews.internalFindViewById(R.id.tv_num));
        tvBottom = ((TextView) hasViews.internalFindViewById(R.id.tv_bottom));
        tvSaveMoney = ((TextView) hasViews.internalFindViewById(R.id.tv_save_money));
    }

}
