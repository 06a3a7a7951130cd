/*
 * Creates a HomeBulletinViewHold from view_holder_bulletin_layout. Construction registers the view
 * with its own OnViewChangedNotifier, the first onFinishInflate inflates the layout and notifies,
 * and onViewChanged binds the flipper, title image and search field before calling afterView. A
 * view made in code must come from build so the flipper exists before bind is called; otherwise
 * bind shows nothing.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeBulletinViewHold_
    extends HomeBulletinViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the layout is added only once per view.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HomeBulletinViewHold_(Context context) {
        super(context);
        init_();
    }

    public HomeBulletinViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Makes the onFinishInflate call that the framework makes only for views inflated from XML.
     */
    public static HomeBulletinViewHold build(Context context) {
        HomeBulletinViewHold_ instance = new HomeBulletinViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_holder_bulletin_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static HomeBulletinViewHold build(Context context, AttributeSet attrs) {
        HomeBulletinViewHold_ instance = new HomeBulletinViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * If marquee_view is not in the layout, the flipper stays null and the parent's methods return
     * without doing anything.
     */
    public void onViewChanged(HasViews hasViews) {
        marqueeView = ((ViewFlipper) hasViews.internalFindViewById(R.id.marquee_view));
        ivTitle = ((ImageView) hasViews.internalFindViewById(R.id.iv_pic));
        txtSearchMsg = ((EditText) hasViews.internalFindViewById(R.id.txtSearchMsg));
        afterView();
    }

}
