/*
 * Subclass of ViewSwitch that inflates view_modle_iconswitch into itself and binds txt_title and
 * mid_rightImg. The constructors register the instance with its own OnViewChangedNotifier.
 * onFinishInflate inflates the layout only on its first call and then notifies, which runs
 * onViewChanged and fills the fields. The build factories trigger that step right after
 * construction, so the switch methods can be called on what they return.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ViewSwitch_ extends ViewSwitch implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Stops a second onFinishInflate call from adding the layout's views again.
     */
    private boolean alreadyInflated_ = false;

    public ViewSwitch_(Context context) {
        super(context);
        init_();
    }

    public ViewSwitch_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Inflates and binds immediately; skip this and the fields stay null.
     */
    public static ViewSwitch build(Context context) {
        ViewSwitch_ instance = new ViewSwitch_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_modle_iconswitch, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in the instance notifier only for the registration call, then restores the
        // previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static ViewSwitch build(Context context, AttributeSet attrs) {
        ViewSwitch_ instance = new ViewSwitch_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        txt_title = hasViews.internalFindViewById(R.id.txt_title);
        mid_rightImg = hasViews.internalFindViewById(R.id.mid_rightImg);
    }

}
