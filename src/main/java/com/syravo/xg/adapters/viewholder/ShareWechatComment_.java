/*
 * Makes ShareWechatComment usable. build creates the view and calls onFinishInflate, which
 * inflates the share-card layout into it once. It then notifies this instance so that
 * onViewChanged assigns the cover, QR code and shop text views. The constructors register that
 * listener with init_, and bindView depends on the fields this chain sets.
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

public final class ShareWechatComment_
        extends ShareWechatComment
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ShareWechatComment_(Context context) {
        super(context);
        init_();
    }

    public ShareWechatComment_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static ShareWechatComment build(Context context) {
        com.syravo.xg.adapters.viewholder.ShareWechatComment_ instance = new com.syravo.xg.adapters.viewholder.ShareWechatComment_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second inflation, since build calls this method directly and the
        // framework calls it again for views inflated from XML.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_share_video_wechat_qrcod, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this view's notifier the static current one only while registering, then restores
        // the earlier one so that other views keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a mismatched view type surfaces as a ClassCastException at the caller's
        // cast.
        return (T) findViewById(id);
    }

    public static ShareWechatComment build(Context context, AttributeSet attrs) {
        com.syravo.xg.adapters.viewholder.ShareWechatComment_ instance = new com.syravo.xg.adapters.viewholder.ShareWechatComment_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ivVideoCover = (ImageView) hasViews.internalFindViewById(R.id.ivVideoCover);
        ivShareQrcode = (ImageView) hasViews.internalFindViewById(R.id.ivShareQrcode);
        tvShopName = (TextView) hasViews.internalFindViewById(R.id.tvShopName);
        tvShopDes = (TextView) hasViews.internalFindViewById(R.id.tvShopDes);
    }

}
