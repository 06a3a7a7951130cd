/*
 * Supplies the layout and the view lookups for MechatStoryItemViewHold through the
 * AndroidAnnotations view API. Each constructor registers this object with its own
 * OnViewChangedNotifier. onFinishInflate then inflates adapter_mechat_story_item into this view
 * and fires that notifier, which calls onViewChanged to assign llStory, tvContent and ivContent.
 * The static build methods run this sequence at once, so the view they return is ready for bind.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MechatStoryItemViewHold_
        extends MechatStoryItemViewHold
        implements HasViews, OnViewChangedListener {

    /**
     * Makes onFinishInflate inflate and notify at most once per instance, however often it is
     * called.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MechatStoryItemViewHold_(Context context) {
        super(context);
        init_();
    }

    public MechatStoryItemViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static MechatStoryItemViewHold build(Context context) {
        MechatStoryItemViewHold_ instance = new MechatStoryItemViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_mechat_story_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier so that the static registration attaches this listener
        // to it. The previous notifier is then restored so that other views being set up keep
        // their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This is an unchecked cast. The field being assigned must match the real view type at
        // that id, or a ClassCastException is thrown.
        return (T) findViewById(id);
    }

    public static MechatStoryItemViewHold build(Context context, AttributeSet attrs) {
        MechatStoryItemViewHold_ instance = new MechatStoryItemViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        llStory = hasViews.internalFindViewById(R.id.ll_mechat_story);
        tvContent = hasViews.internalFindViewById(R.id.tv_content);
        ivContent = hasViews.internalFindViewById(R.id.iv_content);
    }

}
