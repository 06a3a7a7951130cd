/*
 * Builds the shop-comment row view as a subclass of MyCommentShopViewHold: its first
 * onFinishInflate inflates item_mycomment_bottom into itself and then fires its own view-changed
 * notifier. The static build factories construct an instance and call onFinishInflate at once, so
 * callers receive a row whose children already exist.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyCommentShopViewHold_
        extends MyCommentShopViewHold implements HasViews {

    /**
     * Guards inflation so that a second onFinishInflate call, for example from a layout inflater
     * after build, does not add the layout's children twice.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MyCommentShopViewHold_(Context context) {
        super(context);
        init_();
    }

    public MyCommentShopViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static MyCommentShopViewHold build(Context context) {
        MyCommentShopViewHold_ instance = new MyCommentShopViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_mycomment_bottom, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier and restores the previous one straight away; nothing
        // is registered in between, so notifyViewChanged has no listener to call here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static MyCommentShopViewHold build(Context context, AttributeSet attrs) {
        MyCommentShopViewHold_ instance = new MyCommentShopViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

}
