/*
 * Builds the profile header of a "mine" page: a logged-in panel with avatar, name, grade and
 * invite code, a logged-out panel with login and register buttons, an svip strip, a message icon
 * and a trial tip. Its view fields start null and are filled in by MineUserMsgView_ after that
 * subclass inflates its layout, so every setter here must run only after that binding. The
 * package-private click methods are wired to child views by the same subclass. Each one forwards
 * to the NavBarMine.OnLoginRegistClickListener given to setOnLoginRegistClickListener, and does
 * nothing while no listener is set.
 */
package com.syravo.xg.views.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.utils.ImageLoader;

public class MineUserMsgView extends LinearLayout {

    RelativeLayout relaShowUser;
    ImageView topCiclePic;
    TextView txtUserName;
    TextView txtGrade;
    RelativeLayout relaHideUser;
    ImageView topHCiclePic;
    TextView btnLogin;
    TextView btnRegist;
    LinearLayout llSvip;
    TextView tvSvipContent;
    ImageView ivMineSvipIntroduct;

    TextView tv_invite_code;

    ItemHomeIcTeIc itemIconMessage;


    TextView tv_trailTip;

    ImageView iv_trailTip;


    /**
     * Single receiver for every click this view forwards; while it is null, clicks are dropped.
     */
    private NavBarMine.OnLoginRegistClickListener mLoginRegistClickListener;
    public MineUserMsgView(Context context) {
        super(context);
    }

    public MineUserMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoginRegistClickListener(NavBarMine.OnLoginRegistClickListener listener){
        this.mLoginRegistClickListener = listener;
    }


    /**
     * Exactly one of the two panels is shown at a time: true shows the logged-in panel and hides
     * the login/register panel, and false does the reverse.
     */
    public void isUserLogin(boolean isLogin) {
        if (isLogin) {
            relaHideUser.setVisibility(GONE);
            relaShowUser.setVisibility(VISIBLE);
        }else {
            relaHideUser.setVisibility(VISIBLE);
            relaShowUser.setVisibility(GONE);
        }
    }

    void setOnShowUserMsg(View view){
        if (mLoginRegistClickListener != null){
            mLoginRegistClickListener.onShowUserMsg(view);
        }
    }

    void onLogin(View view){
        if (mLoginRegistClickListener != null){
            mLoginRegistClickListener.onLoginClick(view);
        }
    }

    void setMessageClick(View view){
        if (mLoginRegistClickListener != null){
            mLoginRegistClickListener.onMessageClick(view);
        }
    }

    /**
     * Shared by three views in MineUserMsgView_: the grade text, the trial tip image and the svip
     * intro image all end up in onGradeClick.
     */
    void onGrideClick(View view){
        if (mLoginRegistClickListener != null){
            mLoginRegistClickListener.onGradeClick(view);
        }
    }

    void onRegist(View view){
        if (mLoginRegistClickListener != null){
            mLoginRegistClickListener.onRegistClick(view);
        }
    }


    void onSvip(View view){
        if (mLoginRegistClickListener != null){
            mLoginRegistClickListener.onSvipClick(view);
        }
    }

    void setOnInviteCode(View view){
        if (mLoginRegistClickListener != null){
            mLoginRegistClickListener.onIniteCodeClick(view);
        }
    }



    /**
     * Loads imgUrl into the logged-in avatar as a circular image through ImageLoader; noDataImage
     * is passed through unchanged as a drawable resource id.
     */
    public void setBackgroundHasdata(String imgUrl,int noDataImage) {
        ImageLoader.loadCircleImage(imgUrl,topCiclePic,noDataImage);
    }

    public void setUserName(String userName) {
        txtUserName.setText(userName);
    }

    /**
     * Takes a color resource id, not a color value; it is resolved through getResources().getColor
     * before being applied.
     */
    public void setUserNameTextColor(int userNameTextColor) {
        txtUserName.setTextColor(getResources().getColor(userNameTextColor));
    }

    public void setGrade(String grade) {
        txtGrade.setText(grade);
    }

    /**
     * Sets the avatar of the logged-out panel, not the logged-in one.
     */
    public void setBackgroundNodata(int defaultDrawable) {
        topHCiclePic.setImageResource(defaultDrawable);
    }

    /**
     * Null or empty text leaves the previous svip text in place rather than clearing it.
     */
    public void setSvipContent(String svipContent) {
        if (!TextUtils.isEmpty(svipContent)){
            tvSvipContent.setText(svipContent);
        }
    }


    public void setInviteCode(String invite_code) {
        // Null or empty codes clear the text; any other code gets the label prefix, e.g. "AB12"
        // becomes "邀请码：AB12".
        String inviteCode = TextUtils.isEmpty(invite_code)?"":"邀请码："+invite_code;
        tv_invite_code.setText(inviteCode);
    }


    public void setInviteCodeColor(int inviteCodeColor) {
        tv_invite_code.setTextColor(getResources().getColor(inviteCodeColor));
    }


    /**
     * Chooses which one of three grade indicators is shown. With isShow true, only the svip intro
     * image shows. Otherwise a myGrade of "1" shows only the trial tip text and image. Any other
     * value, null included, shows only the grade text.
     */
    public void setSvipIficationIfVisible(boolean isShow, String myGrade) {
        if (isShow){
            ivMineSvipIntroduct.setVisibility(VISIBLE);
            txtGrade.setVisibility(View.GONE);
            tv_trailTip.setVisibility(View.GONE);
            iv_trailTip.setVisibility(View.GONE);
        }else {
            if ("1".equals(myGrade)){
                ivMineSvipIntroduct.setVisibility(View.GONE);
                txtGrade.setVisibility(View.GONE);
                tv_trailTip.setVisibility(VISIBLE);
                iv_trailTip.setVisibility(VISIBLE);
            }else {
                ivMineSvipIntroduct.setVisibility(View.GONE);
                txtGrade.setVisibility(VISIBLE);
                tv_trailTip.setVisibility(View.GONE);
                iv_trailTip.setVisibility(View.GONE);
            }
        }

    }

    public void startSvipAnimator() {
        // Sways the svip strip horizontally through -20, 0, 20, 0, -20 px. The 10000 ms duration
        // splits into four 2500 ms legs, and the sway repeats forever after a 1000 ms delay. Each
        // call creates and starts a new animator, and none is kept in a field.
        ObjectAnimator animator = ObjectAnimator.ofFloat(llSvip,"translationX",-20,0,20,0,-20);
        animator.setDuration(10000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setStartDelay(1000);
        animator.start();
    }

    public void setSvipVisibility(boolean isShow) {
        if (isShow){
            llSvip.setVisibility(VISIBLE);
        }else {
            llSvip.setVisibility(View.GONE);
        }
    }


    /**
     * Expects a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public void showMessageIconVisible(int visible) {
        itemIconMessage.setVisibility(visible);
    }

    public void setMessageIconImageViewBackGround(int messageDrawable) {
        itemIconMessage.setImageViewBackGround(messageDrawable);
    }

    public void setMessageIconBottomTextColor(int messageTextColor) {

        itemIconMessage.setBottomTextColor(messageTextColor);
    }

    public void setMessageIconBottomText(String messageText) {
        itemIconMessage.setBottomText(messageText);
    }

    /**
     * Passes the int through unchanged to the message icon's method of the same name.
     */
    public void setTxtCicleBackGroud(int date) {

        itemIconMessage.setTxtCicleBackGroud(date);
    }



    public ItemHomeIcTeIc getItemIconMessage() {
        return itemIconMessage;
    }

    /**
     * Replaces the held reference only; the new view is not added to the layout and gets no click
     * listener from this class.
     */
    public void setItemIconMessage(ItemHomeIcTeIc itemIconMessage) {
        this.itemIconMessage = itemIconMessage;
    }

    public TextView getTv_trailTip() {
        return tv_trailTip;
    }

    public void setTv_trailTip(TextView tv_trailTip) {
        this.tv_trailTip = tv_trailTip;
    }

    public ImageView getIv_trailTip() {
        return iv_trailTip;
    }

    public void setIv_trailTip(ImageView iv_trailTip) {
        this.iv_trailTip = iv_trailTip;
    }

    public TextView getTxtGrade() {
        return txtGrade;
    }

    public void setTxtGrade(TextView txtGrade) {
        this.txtGrade = txtGrade;
    }
}
