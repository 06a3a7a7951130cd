/*
 * Wires MyCommentSizeViewHold to the item_mycomment layout. Each constructor registers this
 * instance as a listener on its own notifier. build then calls onFinishInflate, which inflates the
 * layout once and fires the notifier, and onViewChanged copies the child views into the parent's
 * fields. Until that sequence has run those fields are null, so bind must not be called on an
 * instance that skipped onFinishInflate.
 */
package com.syravo.xg.adapters.viewholder;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyCommentSizeViewHold_ extends MyCommentSizeViewHold implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MyCommentSizeViewHold_(Activity activiy) {
        super(activiy);
        init_();
    }

    public MyCommentSizeViewHold_(Activity activiy, AttributeSet attrs) {
        super(activiy, attrs);
        init_();
    }

    public static MyCommentSizeViewHold build(Activity context) {
        MyCommentSizeViewHold_ instance = new MyCommentSizeViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation happen at most once, even though build calls onFinishInflate
        // and the framework may call it again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_mycomment, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to whichever notifier is current, so this one is swapped in just for
        // the register call. The previous one is then put back, leaving other views' notifiers
        // untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static MyCommentSizeViewHold build(Activity context, AttributeSet attrs) {
        MyCommentSizeViewHold_ instance = new MyCommentSizeViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup searches this view's inflated children by id. An id absent from
        // item_mycomment leaves its field null, and bind would then fail on it.
        myImageView = hasViews.internalFindViewById(R.id.myImageView);
        tv_mycomment_content = hasViews.internalFindViewById(R.id.tv_mycomment_content);
        rv_mycomment_comment = hasViews.internalFindViewById(R.id.rv_mycomment_comment);
        tv_mycomment_info = hasViews.internalFindViewById(R.id.tv_mycomment_info);
        tv_mycomment_review = hasViews.internalFindViewById(R.id.tv_mycomment_review);
        tv_mycomment_reviewcontent = hasViews.internalFindViewById(R.id.tv_mycomment_reviewcontent);
        rv_mycomment_review = hasViews.internalFindViewById(R.id.rv_mycomment_review);
        ll_mycomment_buttomview = hasViews.internalFindViewById(R.id.ll_mycomment_buttomview);
        relaShopmalComment = hasViews.internalFindViewById(R.id.relaShopmalComment);
        txtShopmalCommentComment = hasViews.internalFindViewById(R.id.txtShopmalCommentComment);
    }
}
