/*
 * Inflates adapter_svip_privileg_pic into the view, assigns imageView, and then calls initView, so
 * the tile is sized as soon as the layout exists. Each constructor registers the instance with its
 * own notifier. The first onFinishInflate inflates once and notifies, which triggers
 * onViewChanged. The build factories make that call before returning the instance.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SvipPrivilegPicViewHold_ extends SvipPrivilegPicViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate. Any later call then skips the inflate, so no duplicate
     * children are added and initView is not run again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SvipPrivilegPicViewHold_(Context context) {
        super(context);
        init_();
    }

    public SvipPrivilegPicViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static SvipPrivilegPicViewHold build(Context context) {
        SvipPrivilegPicViewHold_ instance = new SvipPrivilegPicViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_svip_privileg_pic, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Swaps in this instance's notifier only for the registration call, then restores the previous
     * one so that outer registrations are left as they were.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static SvipPrivilegPicViewHold build(Context context, AttributeSet attrs) {
        SvipPrivilegPicViewHold_ instance = new SvipPrivilegPicViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        imageView = ((ImageView) hasViews.internalFindViewById(R.id.iv_picture));
        // initView must come after the assignment above, because it reads the image view's layout
        // params. Those params exist because inflate attached the child to this view.
        initView();
    }

}
