/*
 * Turns a FriendHomeViewHold into a usable view. The constructors register this object with its
 * own OnViewChangedNotifier, onFinishInflate inflates item_friend_home into itself once and fires
 * that notifier, and onViewChanged then fills the parent's view fields and wires the click
 * listeners. Every listener passes the tapped view to the parent's clickmethod, so click handling
 * stays in one place. Views created in code must go through build, which runs onFinishInflate
 * directly; views inflated from XML get that call from the framework.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FriendHomeViewHold_
    extends FriendHomeViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is inflated and the fields are bound only once, even if
     * the method runs both from build and from the framework.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Holds the single listener registered in init_; calling notifyViewChanged on it calls
     * onViewChanged with this view.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FriendHomeViewHold_(Context context) {
        super(context);
        init_();
    }

    public FriendHomeViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * The framework never calls onFinishInflate on views created in code, so this calls it
     * directly; without it every view field stays null.
     */
    public static FriendHomeViewHold build(Context context) {
        FriendHomeViewHold_ instance = new FriendHomeViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Attaches the layout's children directly to this view, so later findViewById lookups
            // search this view's own subtree.
            inflate(getContext(), R.layout.item_friend_home, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this view's notifier the current one just long enough to register this object as
        // its listener. It then restores the previous notifier, so another view being built at the
        // same time keeps its own registration.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The cast is unchecked and the caller's target type decides it. An id bound to a field of a
     * different view type fails with ClassCastException in onViewChanged, and an id absent from
     * the layout yields null.
     */
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static FriendHomeViewHold build(Context context, AttributeSet attrs) {
        FriendHomeViewHold_ instance = new FriendHomeViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Runs once after inflation. Fields whose ids are not in the layout stay null, which is why
     * each listener is attached only behind a null check.
     */
    public void onViewChanged(HasViews hasViews) {
        topCiclePic = ((ImageView) hasViews.internalFindViewById(R.id.topCiclePic));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        tvTime = ((TextView) hasViews.internalFindViewById(R.id.tv_time));
        tvForward = ((TextView) hasViews.internalFindViewById(R.id.tv_forward));
        tvDetail = ((TextView) hasViews.internalFindViewById(R.id.tv_detail));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycleview));
        llForward = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_forward));
        llLike = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_like));
        ivForward = ((ImageView) hasViews.internalFindViewById(R.id.iv_forward));
        ivLike = ((ImageView) hasViews.internalFindViewById(R.id.iv_like));
        tvForwardNum = ((TextView) hasViews.internalFindViewById(R.id.tv_forward_num));
        tvLikeNum = ((TextView) hasViews.internalFindViewById(R.id.tv_like_num));
        ivDown = ((ImageView) hasViews.internalFindViewById(R.id.iv_down));
        tvGotoShop = ((TextView) hasViews.internalFindViewById(R.id.tv_gotoshop));
        tvReadNum = ((TextView) hasViews.internalFindViewById(R.id.tv_read_num));
        tvLookAll = ((TextView) hasViews.internalFindViewById(R.id.tv_look_all));
        // The top row is needed only for its click listener, so it is kept in a local variable
        // rather than a field.
        View view_top = hasViews.internalFindViewById(R.id.ll_top);
        if (llForward!= null) {
            llForward.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FriendHomeViewHold_.this.clickmethod(view);
                }

            });
        }
        if (llLike!= null) {
            llLike.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FriendHomeViewHold_.this.clickmethod(view);
                }

            });
        }
        if (tvDetail!= null) {
            tvDetail.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FriendHomeViewHold_.this.clickmethod(view);
                }

            });
            tvDetail.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FriendHomeViewHold_.this.clickmethod(view);
                }

            });
        }
        if (tvForward!= null) {
            tvForward.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FriendHomeViewHold_.this.clickmethod(view);
                }

            });
        }
        if (view_top!= null) {
            view_top.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FriendHomeViewHold_.this.clickmethod(view);
                }

            });
        }
        if (ivDown!= null) {
            ivDown.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FriendHomeViewHold_.this.clickmethod(view);
                }

            });
        }
        if (tvLookAll!= null) {
            tvLookAll.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FriendHomeViewHold_.this.clickmethod(view);
                }

            });
        }
        if (tvGotoShop!= null) {
            tvGotoShop.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FriendHomeViewHold_.this.clickmethod(view);
                }

            });
        }
    }

}
