/*
 * Builds a VideoPlayViewHold from the adapter_video_play layout, fills twenty-seven view fields
 * declared in that parent, among them a VideoPlayJzvdStd and a JustifyTextView, and then calls
 * afterView. The constructors register the instance with a private notifier, and onFinishInflate
 * inflates once and has that notifier call onViewChanged. The build factories run onFinishInflate
 * themselves, so a view made in code is fully set up on return. No click handlers are set here.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoPlayViewHold_
    extends VideoPlayViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so later calls neither inflate again nor call afterView a
     * second time.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public VideoPlayViewHold_(Context context) {
        super(context);
        init_();
    }

    /**
     * Without the onFinishInflate call, a view built in code would never inflate its layout and
     * every field would stay null.
     */
    public static VideoPlayViewHold build(Context context) {
        VideoPlayViewHold_ instance = new VideoPlayViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    public VideoPlayViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static VideoPlayViewHold build(Context context, AttributeSet attrs) {
        VideoPlayViewHold_ instance = new VideoPlayViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_video_play, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs on every call, including ones that skip inflation.
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier only while registering, then restores whatever was current
        // before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast lets callers assign the result to any View type; a mismatch only
        // fails at the explicit casts in onViewChanged.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Types are written fully qualified. Each cast throws ClassCastException if the layout
        // puts a different widget under that id, and a missing id leaves the field null.
        parentVideo = ((android.widget.RelativeLayout) hasViews.internalFindViewById(R.id.parentVideo));
        rlProductList = ((android.widget.RelativeLayout) hasViews.internalFindViewById(R.id.rlProductList));
        ivAttation = ((android.widget.ImageView) hasViews.internalFindViewById(R.id.ivAttation));
        rlPointzan = ((android.widget.RelativeLayout) hasViews.internalFindViewById(R.id.rlPointzan));
        mVideoPlayJzvdStd = ((com.syravo.xg.video.VideoPlayJzvdStd) hasViews.internalFindViewById(R.id.mVideoPlayJzvdStd));
        llMechatMessage = ((android.widget.LinearLayout) hasViews.internalFindViewById(R.id.llMechatMessage));
        tvProductName = ((android.widget.TextView) hasViews.internalFindViewById(R.id.tvProductName));
        ivProduct = ((android.widget.ImageView) hasViews.internalFindViewById(R.id.ivProduct));
        tvProductMoney = ((android.widget.TextView) hasViews.internalFindViewById(R.id.tvProductMoney));
        rlShare = ((android.widget.RelativeLayout) hasViews.internalFindViewById(R.id.rlShare));
        tvMechatDes = ((com.syravo.xg.views.widget.JustifyTextView) hasViews.internalFindViewById(R.id.tvMechatDes));
        rlComment = ((android.widget.RelativeLayout) hasViews.internalFindViewById(R.id.rlComment));
        tvMessageCount = ((android.widget.TextView) hasViews.internalFindViewById(R.id.tvMessageCount));
        tvLikeCount = ((android.widget.TextView) hasViews.internalFindViewById(R.id.tvLikeCount));
        tvMechatName = ((android.widget.TextView) hasViews.internalFindViewById(R.id.tvMechatName));
        ivLogo = ((android.widget.ImageView) hasViews.internalFindViewById(R.id.ivLogo));
        ivGoodzan = ((android.widget.ImageView) hasViews.internalFindViewById(R.id.ivGoodzan));
        tvProductCount = ((android.widget.TextView) hasViews.internalFindViewById(R.id.tvProductCount));
        rlAction = ((android.widget.RelativeLayout) hasViews.internalFindViewById(R.id.rlAction));
        rlProductReconmmend = ((android.widget.RelativeLayout) hasViews.internalFindViewById(R.id.rlProductReconmmend));
        tvConcern = ((android.widget.TextView) hasViews.internalFindViewById(R.id.tvConcern));
        llBottom = ((android.widget.LinearLayout) hasViews.internalFindViewById(R.id.llBottom));
        tv_jindian = ((android.widget.TextView) hasViews.internalFindViewById(R.id.tv_jindian));
        ivProductXJ = ((android.widget.ImageView) hasViews.internalFindViewById(R.id.ivProductXJ));
        ivShop = ((android.widget.ImageView) hasViews.internalFindViewById(R.id.ivShop));
        tvOpenText = ((android.widget.TextView) hasViews.internalFindViewById(R.id.tvOpenText));
        tvMechatDesCopy = ((android.widget.TextView) hasViews.internalFindViewById(R.id.tvMechatDesCopy));
        // Runs last, after all twenty-seven fields are assigned, so the parent's afterView can use
        // any of them.
        afterView();
    }
}
