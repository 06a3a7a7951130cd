/*
 * Drives InviteFriendActivity's setup so that its views are bound as soon as content is set.
 * onCreate swaps in this instance's notifier, registers itself as listener, runs the parent
 * onCreate, restores the earlier notifier, and then sets activity_invite_friend. Each
 * setContentView overload then fires onViewChanged, which looks up the fields, attaches one shared
 * click handler and calls afterView.
 */
package com.syravo.xg.activities.memberShareProfit;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import com.syravo.xg.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views of InviteFriendActivity, wires save, share and copy to clickmethod, then runs afterView.
 */
public final class InviteFriendActivity_ extends InviteFriendActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to this instance's notifier. Restoring the previous one afterwards
        // leaves any outer notifier untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent onCreate has finished, so afterView runs on a
        // fully created activity.
        setContentView(R.layout.activity_invite_friend);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any later setContentView call rebinds the fields and runs afterView again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mNavbar = hasViews.internalFindViewById(R.id.mNavbar);
        wbDetail = hasViews.internalFindViewById(R.id.wbDetail);
        tvInviteCode = hasViews.internalFindViewById(R.id.tvInviteCode);
        ivZxing = hasViews.internalFindViewById(R.id.ivZxing);
        img_invite_share = hasViews.internalFindViewById(R.id.img_invite_share);
        img_invite_save = hasViews.internalFindViewById(R.id.img_invite_save);
        tv_copy_invitecode = hasViews.internalFindViewById(R.id.tv_copy_invitecode);
        View.OnClickListener clickmethodListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickmethod(view);
            }
        };
        // Each clickable id is looked up again and skipped if null, so a layout without that view
        // simply gets no listener for it.
        View v_img_invite_save = hasViews.internalFindViewById(R.id.img_invite_save);
        if (v_img_invite_save != null) {
            v_img_invite_save.setOnClickListener(clickmethodListener);
        }
        View v_img_invite_share = hasViews.internalFindViewById(R.id.img_invite_share);
        if (v_img_invite_share != null) {
            v_img_invite_share.setOnClickListener(clickmethodListener);
        }
        View v_tv_copy_invitecode = hasViews.internalFindViewById(R.id.tv_copy_invitecode);
        if (v_tv_copy_invitecode != null) {
            v_tv_copy_invitecode.setOnClickListener(clickmethodListener);
        }
        afterView();
    }
}
