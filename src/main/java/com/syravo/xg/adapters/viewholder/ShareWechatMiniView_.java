/*
 * Inflates view_share_video_wechat_mini into a ShareWechatMiniView and fills the cover, logo and
 * three text fields. Construction registers the view on its own notifier through init_. The first
 * onFinishInflate inflates the layout and notifies, which runs onViewChanged. bindView writes to
 * all five fields, so a view made in code should come from build, which performs that
 * onFinishInflate call.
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

public final class ShareWechatMiniView_
    extends ShareWechatMiniView
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second onFinishInflate call from adding another copy of the layout.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ShareWechatMiniView_(Context context) {
        super(context);
        init_();
    }

    public static ShareWechatMiniView build(Context context) {
        ShareWechatMiniView_ instance = new ShareWechatMiniView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public ShareWechatMiniView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static ShareWechatMiniView build(Context context, AttributeSet attrs) {
        ShareWechatMiniView_ instance = new ShareWechatMiniView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_share_video_wechat_mini, this);
            // Runs after inflate so that the ids looked up in onViewChanged are already present as
            // children.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The current notifier is a shared slot, so this view's notifier fills it only for the
        // register call and the earlier notifier is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches within this view only; the unchecked cast leaves the type to the caller.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The layout ids carry a Mini prefix that the field names lack; each must name an
        // ImageView or a TextView as cast.
        ivVideoCover = ((ImageView) hasViews.internalFindViewById(R.id.ivMiniVideoCover));
        ivShopLogo = ((ImageView) hasViews.internalFindViewById(R.id.ivMiniShopLogo));
        tvShopName = ((TextView) hasViews.internalFindViewById(R.id.tvMiniShopName));
        tvCommentCount = ((TextView) hasViews.internalFindViewById(R.id.tvMiniCommentCount));
        tvLikeCount = ((TextView) hasViews.internalFindViewById(R.id.tvMiniLikeCount));
    }
}
