/*
 * Inflates the adapter_home_tablayout layout into an IntegralMallTablayoutViewHold and assigns its
 * tv_tab field, so bind can be called on instances made by build or from XML. Construction
 * registers the view with a private OnViewChangedNotifier. onFinishInflate inflates once and fires
 * it, and onViewChanged then finds tv_tab by id.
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

public final class IntegralMallTablayoutViewHold_ extends IntegralMallTablayoutViewHold implements HasViews, OnViewChangedListener {

    /**
     * True after the first inflation. A repeat onFinishInflate skips inflating but still calls the
     * parent method.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IntegralMallTablayoutViewHold_(Context context) {
        super(context);
        init_();
    }

    public IntegralMallTablayoutViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static IntegralMallTablayoutViewHold build(Context context) {
        IntegralMallTablayoutViewHold_ instance = new IntegralMallTablayoutViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_home_tablayout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier slot is pointed at this view's notifier only for the registration
        // call, then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static IntegralMallTablayoutViewHold build(Context context, AttributeSet attrs) {
        IntegralMallTablayoutViewHold_ instance = new IntegralMallTablayoutViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // tv_tab must be an id in adapter_home_tablayout, because bind uses the field without a
        // null check.
        tv_tab = hasViews.internalFindViewById(R.id.tv_tab);
    }
}
