/*
 * Plays a countdown animation before a red packet rain, then either hands the rain data to the
 * caller or sends a user who is not logged in to the login screen. Each show builds one Runnable
 * and schedules it for the end of the animation. The animation is the GIF file at the path stored
 * in UserSpreManager when that file exists and decodes, and otherwise the bundled frame animation.
 * The Runnable checks the login state, notifies the RedBagRainCountDownDialogCountDownEndListener
 * with the current CouponRainInfoModel, and dismisses. Any dismissal removes the pending Runnable
 * and clears it, so the next show starts fresh.
 */
package com.syravo.xg.views.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.syravo.xg.R;
import com.syravo.xg.activities.LoginNewActivity_;
import com.syravo.xg.interfaces.RedBagRainCountDownDialogCountDownEndListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.CouponRainInfoModel;

import java.io.File;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 *
 * 红包雨倒计时
 */

public class RedBagRainCountDownDialog extends Dialog {

    private Activity mActivity;
    private AnimationDrawable animationDrawable;
    private ImageView ivClose;
    private GifImageView ivCountdown;
    private RedBagRainCountDownDialogCountDownEndListener redBagRainCountDownDialogCountDownEndListener;
    private CouponRainInfoModel couponRainInfoModel;
    private int duration;
    /**
     * Created with the dialog on the constructing thread's Looper, so the Runnable runs on that
     * thread.
     */
    private Handler handler = new Handler();
    private Runnable couponRainInfoRunnable;
    private String redPacketStartGifPicture = "";

    public RedBagRainCountDownDialog(Activity mActivity, CouponRainInfoModel couponRainInfoModel, RedBagRainCountDownDialogCountDownEndListener redBagRainCountDownDialogCountDownEndListener) {
        super(mActivity, R.style.MyDialogTheme);
        this.mActivity = mActivity;
        this.redBagRainCountDownDialogCountDownEndListener = redBagRainCountDownDialogCountDownEndListener;
        this.couponRainInfoModel = couponRainInfoModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_redbagrain_countdown);
        this.setCanceledOnTouchOutside(true);
        redPacketStartGifPicture = UserSpreManager.getInstance().getRedPacketStartGifPicture();
        initView();
    }

    private void initView() {
        ivCountdown = findViewById(R.id.iv_redbagrain_countdown);
        ivClose = findViewById(R.id.iv_close);

        setOnShowListener(dialog -> {
            // Null on the first show and after each dismiss, so each showing has exactly one
            // Runnable.
            if (couponRainInfoRunnable == null) {
                couponRainInfoRunnable = () -> {

                    String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
                    String memberType = UserSpreManager.getInstance().getMemberType();
                    //未登录或会员类型为3、4时跳转到登录页
                    if (TextUtils.isEmpty(memberId) || "4".equals(memberType) || "3".equals(memberType)) {
                        Intent intent = new Intent(mActivity, LoginNewActivity_.class);
                        intent.putExtra("resultLogin", true);
                        mActivity.startActivity(intent);
                    } else {
                        // The callback only fires while the countdown view is visible and a model
                        // is set. In every branch the dialog is dismissed afterwards.
                        if (ivCountdown != null && ivCountdown.getVisibility() == View.VISIBLE) {
                            if (couponRainInfoModel != null) {
                                if (redBagRainCountDownDialogCountDownEndListener != null) {
                                    redBagRainCountDownDialogCountDownEndListener.animationEnd(couponRainInfoModel);
                                }
                                if (ivCountdown != null) {
                                    ivCountdown.clearAnimation();
                                }
                            }
                        }
                    }

                    dismiss();
                };
            }

            if (new File(redPacketStartGifPicture).exists()) {
                try {
                    GifDrawable gifDrawable = new GifDrawable(redPacketStartGifPicture);
                    // Plays one loop only, and the listener below fires when it ends. The extra
                    // delay is the last frame's duration; for example, 40 frames give index 39.
                    // The Runnable therefore runs after that final frame has been on screen.
                    gifDrawable.setLoopCount(1);
                    int remoteDuration = gifDrawable.getFrameDuration(gifDrawable.getNumberOfFrames() - 1);
                    gifDrawable.addAnimationListener(loopNumber -> {
                        handler.postDelayed(couponRainInfoRunnable, remoteDuration);
                    });
                    ivCountdown.setImageDrawable(gifDrawable);
                } catch (Exception e) {
                    e.printStackTrace();
                    setLocalGif();
                }
            } else {
                setLocalGif();
            }
        });

        setOnDismissListener(dialog -> {
            handler.removeCallbacks(couponRainInfoRunnable);
            couponRainInfoRunnable = null;
        });

        ivClose.setOnClickListener(v -> dismiss());

    }

    /**
     * Loads and times the bundled animation once; for example, frames of 500, 500 and 1000 ms give
     * a 2000 ms delay. Later shows reuse the cached drawable and duration, and restart the
     * animation only when it is not running.
     */
    private void setLocalGif() {
        if (animationDrawable == null) {
            animationDrawable = (AnimationDrawable) mActivity.getResources().getDrawable(R.drawable.gif_redbagrain_count_down);
            duration = 0;
            //累加每一帧的时长
            for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
                duration += animationDrawable.getDuration(i);
            }
            ivCountdown.setImageDrawable(animationDrawable);
        }

        handler.postDelayed(couponRainInfoRunnable, duration);
        if (!animationDrawable.isRunning()) {
            animationDrawable.start();
        }

    }

    /**
     * The Runnable reads this field at the moment it runs, so a model set after show is the one
     * the listener receives.
     */
    public void setCouponRainInfoModel(CouponRainInfoModel couponRainInfoModel) {
        this.couponRainInfoModel = couponRainInfoModel;
    }

    public CouponRainInfoModel getCouponRainInfoModel() {
        return couponRainInfoModel;
    }
}
