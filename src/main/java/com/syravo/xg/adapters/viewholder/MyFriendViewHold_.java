/*
 * Attaches MyFriendViewHold to the adapter_my_friend_list layout. Constructing an instance
 * registers it on its own notifier. build runs onFinishInflate to inflate the layout once and fire
 * that notifier. onViewChanged then fills the parent's view fields and routes clicks on the row
 * area and the more icon to clickmethod.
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

public final class MyFriendViewHold_ extends MyFriendViewHold implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MyFriendViewHold_(Context context) {
        super(context);
        init_();
    }

    public MyFriendViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static MyFriendViewHold build(Context context) {
        MyFriendViewHold_ instance = new MyFriendViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag guards inflation so a repeated onFinishInflate call does not add the layout's
        // children a second time.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_my_friend_list, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This instance's notifier replaces the current one only while registering, and then the
        // previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static MyFriendViewHold build(Context context, AttributeSet attrs) {
        MyFriendViewHold_ instance = new MyFriendViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        topCiclePic = hasViews.internalFindViewById(R.id.topCiclePic);
        ivMore = hasViews.internalFindViewById(R.id.iv_more);
        tvName = hasViews.internalFindViewById(R.id.tv_name);
        tvCity = hasViews.internalFindViewById(R.id.tv_city);
        tvPayNum = hasViews.internalFindViewById(R.id.tv_pay_num);
        ivGender = hasViews.internalFindViewById(R.id.iv_gender);
        tvfriendRelationship = hasViews.internalFindViewById(R.id.tvfriendRelationship);
        // rl_left is looked up only to attach a listener and is not stored in a field; a layout
        // without it simply gets no row click handler.
        View tmpView = hasViews.internalFindViewById(R.id.rl_left);
        if (tmpView != null) {
            tmpView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyFriendViewHold_.this.clickmethod(view);
                }
            });
        }
        // Both listeners pass the tapped view itself, so clickmethod can tell the two apart by
        // view id.
        if (ivMore != null) {
            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyFriendViewHold_.this.clickmethod(view);
                }
            });
        }
    }

}
