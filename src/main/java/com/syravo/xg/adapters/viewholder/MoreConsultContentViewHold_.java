/*
 * Inflates adapter_moreconsultcontent into this view and assigns the two TextViews and the
 * RecyclerView that bind uses. Each constructor registers this instance with its private
 * OnViewChangedNotifier. The first onFinishInflate inflates the layout and notifies, which runs
 * onViewChanged. The build methods call onFinishInflate directly, so a view created in code is
 * ready for bind when returned.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MoreConsultContentViewHold_
        extends MoreConsultContentViewHold
        implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MoreConsultContentViewHold_(Context context) {
        super(context);
        init_();
    }

    public MoreConsultContentViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static MoreConsultContentViewHold build(Context context) {
        MoreConsultContentViewHold_ instance = new MoreConsultContentViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second onFinishInflate, from build and then the framework, from
        // inflating the layout twice.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_moreconsultcontent, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier only for the register call, then restores the earlier
        // one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static MoreConsultContentViewHold build(Context context, AttributeSet attrs) {
        MoreConsultContentViewHold_ instance = new MoreConsultContentViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only assigns fields; there are no listeners or after-view step. findViewById returns
        // null for any id missing from the layout.
        tv_interventiondetail_liuyan = ((TextView) hasViews.internalFindViewById(R.id.tv_interventiondetail_liuyan));
        tv_interventiondetail_time = ((TextView) hasViews.internalFindViewById(R.id.tv_interventiondetail_time));
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView));
    }

}
