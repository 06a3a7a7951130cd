/*
 * Inflates adapter_svip_welfare into the view and assigns ivWelfare and tvButton for
 * SvipWelfareViewHold. Each constructor registers the instance with its own OnViewChangedNotifier.
 * The first onFinishInflate inflates the layout and notifies, which runs onViewChanged. The build
 * factories make that call before returning the instance.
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

public final class SvipWelfareViewHold_ extends SvipWelfareViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so that the layout is inflated only once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SvipWelfareViewHold_(Context context) {
        super(context);
        init_();
    }

    public SvipWelfareViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static SvipWelfareViewHold build(Context context) {
        SvipWelfareViewHold_ instance = new SvipWelfareViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_svip_welfare, this);
            // The notify step must follow inflate so the two lookups find the children.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Switches to this instance's notifier just for the registration call, then restores the
        // previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static SvipWelfareViewHold build(Context context, AttributeSet attrs) {
        SvipWelfareViewHold_ instance = new SvipWelfareViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * A call to setTvButton after this point replaces the button assigned here.
     */
    public void onViewChanged(HasViews hasViews) {
        ivWelfare = ((ImageView) hasViews.internalFindViewById(R.id.iv_welfare));
        tvButton = ((TextView) hasViews.internalFindViewById(R.id.tv_button));
    }

}
