/*
 * Puts the dynamic-tab layout into place for its parent class. Using the same notifier pattern as
 * the bottom section, onFinishInflate inflates view_mine_dynamic_table once and triggers
 * onViewChanged. onViewChanged assigns mTabLayoutStatic and sends tv_publish_dynamic clicks to
 * publishDynamicClick. No setup step runs after the lookup, so the tab strip stays empty until
 * bind adds tabs.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.HomeTaobaokeSlidingTabLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MineDyanmicTableViewHold_ extends MineDyanmicTableViewHold
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice when onFinishInflate is reached by both a build
     * factory and the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MineDyanmicTableViewHold_(Context context) {
        super(context);
        init_();
    }

    public MineDyanmicTableViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * A view created in code gets no onFinishInflate from the framework, so build calls it to
     * inflate the layout and assign mTabLayoutStatic before returning.
     */
    public static MineDyanmicTableViewHold build(Context context) {
        MineDyanmicTableViewHold_ instance = new MineDyanmicTableViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_mine_dynamic_table, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Registers this view on its own notifier by swapping the static current notifier and then
     * restoring it.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static MineDyanmicTableViewHold build(Context context, AttributeSet attrs) {
        MineDyanmicTableViewHold_ instance = new MineDyanmicTableViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mTabLayoutStatic = hasViews.internalFindViewById(R.id.mTabLayoutStatic);
        {
            View view = hasViews.internalFindViewById(R.id.tv_publish_dynamic);
            // When the layout has no publish view, no click handler is set and nothing fails.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MineDyanmicTableViewHold_.this.publishDynamicClick();
                    }
                });
            }
        }
    }

}
