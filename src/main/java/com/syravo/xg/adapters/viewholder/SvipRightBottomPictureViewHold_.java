/*
 * Inflates adapter_svip_right_bottom_picture_picture into the view and assigns ll_content,
 * ivPicture and tvTitle for SvipRightBottomPictureViewHold. Each constructor registers the
 * instance with its own OnViewChangedNotifier. The first onFinishInflate inflates and notifies,
 * and that runs onViewChanged. The build factories call onFinishInflate before returning, so their
 * instances are ready for bind.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SvipRightBottomPictureViewHold_ extends SvipRightBottomPictureViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate. A later call then skips inflation, so the children are not
     * added twice.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SvipRightBottomPictureViewHold_(Context context) {
        super(context);
        init_();
    }

    public SvipRightBottomPictureViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static SvipRightBottomPictureViewHold build(Context context) {
        SvipRightBottomPictureViewHold_ instance = new SvipRightBottomPictureViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_svip_right_bottom_picture_picture, this);
            // Notifying only after inflate ensures the three lookups find the inflated children.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this view with its own notifier by swapping it in and then restoring whatever
        // notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static SvipRightBottomPictureViewHold build(Context context, AttributeSet attrs) {
        SvipRightBottomPictureViewHold_ instance = new SvipRightBottomPictureViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * bind uses all three fields, and ll_content also receives the click listener, so an id
     * missing from the layout causes a NullPointerException on bind.
     */
    public void onViewChanged(HasViews hasViews) {
        ll_content = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_content));
        ivPicture = ((ImageView) hasViews.internalFindViewById(R.id.iv_picture));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
    }

}
