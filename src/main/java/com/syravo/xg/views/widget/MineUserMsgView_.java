/*
 * Concrete MineUserMsgView built on AndroidAnnotations view support: it inflates view_mine_usermsg
 * into itself, looks up each child by id into the parent's fields and attaches click listeners
 * that call the parent's forwarding methods. Construction registers this object with its own
 * OnViewChangedNotifier. onFinishInflate then inflates once and fires that notifier, which calls
 * onViewChanged to do the binding. Code that creates the view in Java should go through build,
 * which runs onFinishInflate itself; inflation from XML reaches onFinishInflate through the
 * framework.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MineUserMsgView_
    extends MineUserMsgView
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier private to this instance; only this view is registered on it, so notifyViewChanged
     * reaches only this onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Ensures the layout is inflated and bound only once, even if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    public MineUserMsgView_(Context context) {
        super(context);
        init_();
    }

    public MineUserMsgView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Needed when the view is not inflated from XML, since nothing else would call onFinishInflate
     * and every view field would stay null.
     */
    public static MineUserMsgView build(Context context) {
        MineUserMsgView_ instance = new MineUserMsgView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Adds the layout's views as children of this view before binding, so the id lookups
            // in onViewChanged can find them.
            inflate(getContext(), R.layout.view_mine_usermsg, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener adds the listener to whichever notifier is current, so
        // this instance's notifier is swapped in just for the registration and the previous one is
        // restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked"
    })
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a view of the wrong type only fails with ClassCastException at the cast
        // in onViewChanged.
        return ((T) findViewById(id));
    }

    public static MineUserMsgView build(Context context, AttributeSet attrs) {
        MineUserMsgView_ instance = new MineUserMsgView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        // The ids are looked up in the views inflated above. Several field names differ from their
        // ids; for example, txtUserName comes from textView205 and btnLogin from button7.
        relaShowUser = ((RelativeLayout) hasViews.internalFindViewById(R.id.relaShowUser));
        topCiclePic = ((ImageView) hasViews.internalFindViewById(R.id.topCiclePic));
        txtUserName = ((TextView) hasViews.internalFindViewById(R.id.textView205));
        txtGrade = ((TextView) hasViews.internalFindViewById(R.id.textView206));
        relaHideUser = ((RelativeLayout) hasViews.internalFindViewById(R.id.relaHideUser));
        topHCiclePic = ((ImageView) hasViews.internalFindViewById(R.id.topHCiclePic));
        btnLogin = ((TextView) hasViews.internalFindViewById(R.id.button7));
        btnRegist = ((TextView) hasViews.internalFindViewById(R.id.button8));
        llSvip = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_svip));
        tvSvipContent = ((TextView) hasViews.internalFindViewById(R.id.tv_svip_content));
        ivMineSvipIntroduct = ((ImageView) hasViews.internalFindViewById(R.id.iv_mine_svip_introduct));
        tv_invite_code = ((TextView) hasViews.internalFindViewById(R.id.tv_invite_code));
        itemIconMessage = ((ItemHomeIcTeIc) hasViews.internalFindViewById(R.id.itemIconMessage));
        tv_trailTip = ((TextView) hasViews.internalFindViewById(R.id.tv_trailTip));
        iv_trailTip = ((ImageView) hasViews.internalFindViewById(R.id.iv_trailTip));
        // Each listener is attached only if its view was found, so a layout without that id leaves
        // the field null without failing here.
        if (relaShowUser!= null) {
            relaShowUser.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    MineUserMsgView_.this.setOnShowUserMsg(view);
                }

            });
        }
        if (btnLogin!= null) {
            btnLogin.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    MineUserMsgView_.this.onLogin(view);
                }

            });
        }
        if (itemIconMessage!= null) {
            itemIconMessage.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    MineUserMsgView_.this.setMessageClick(view);
                }

            });
        }
        // This listener and the next two all call onGrideClick, so the grade text, the trial tip
        // image and the svip intro image raise the same grade callback.
        if (txtGrade!= null) {
            txtGrade.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    MineUserMsgView_.this.onGrideClick(view);
                }

            });
        }
        if (iv_trailTip!= null) {
            iv_trailTip.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    MineUserMsgView_.this.onGrideClick(view);
                }

            });
        }
        if (ivMineSvipIntroduct!= null) {
            ivMineSvipIntroduct.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    MineUserMsgView_.this.onGrideClick(view);
                }

            });
        }
        if (btnRegist!= null) {
            btnRegist.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    MineUserMsgView_.this.onRegist(view);
                }

            });
        }
        if (llSvip!= null) {
            llSvip.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    MineUserMsgView_.this.onSvip(view);
                }

            });
        }
        if (tv_invite_code!= null) {
            tv_invite_code.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    MineUserMsgView_.this.setOnInviteCode(view);
                }

            });
        }
    }

}
