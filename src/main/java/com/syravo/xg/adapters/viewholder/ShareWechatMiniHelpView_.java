/*
 * Makes ShareWechatMiniHelpView usable. build creates the view and calls onFinishInflate, which
 * inflates its layout into it once. It then notifies this instance, registered as listener in the
 * constructors, so onViewChanged assigns the picture and price views that bindView uses.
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

public final class ShareWechatMiniHelpView_
        extends ShareWechatMiniHelpView
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ShareWechatMiniHelpView_(Context context) {
        super(context);
        init_();
    }

    public ShareWechatMiniHelpView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static ShareWechatMiniHelpView build(Context context) {
        ShareWechatMiniHelpView_ instance = new ShareWechatMiniHelpView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating twice, because build calls this method itself and the framework
        // calls it again for views from XML.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_share_help_wechat_mini, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The previous static notifier is saved, this view's own notifier is installed just for
        // the registration, and the saved one is restored afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: an id of a different view type throws ClassCastException at the caller's
        // cast.
        return (T) findViewById(id);
    }

    public static ShareWechatMiniHelpView build(Context context, AttributeSet attrs) {
        ShareWechatMiniHelpView_ instance = new ShareWechatMiniHelpView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        img_product_pic = (ImageView) hasViews.internalFindViewById(R.id.img_product_pic);
        tv_product_price = (TextView) hasViews.internalFindViewById(R.id.tv_product_price);
    }

}
