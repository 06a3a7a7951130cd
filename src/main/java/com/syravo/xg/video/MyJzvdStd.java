/*
 * Extends the standard player with two image buttons added in init: one at the bottom right asks
 * the listener to open full screen, and one at the top right, hidden at first, asks it to leave.
 * Both report to the single VideoBtnClickListener, which is also told before each start. The
 * library's fullscreenButton is kept hidden in both screen modes. When the library copies the
 * player into another parent, cloneAJzvd hands the listener to the copy.
 */
package com.syravo.xg.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syravo.xg.R;
import com.syravo.xg.utils.Utils;

import cn.jzvd.JzvdStd;

/**
 * Banner video with its own full-screen button (the photo pop-up) and a cancel button shown while
 * it is there.
 */
public class MyJzvdStd extends JzvdStd {
    private ImageView ivMyFullscreen;
    private ImageView ivCancleFullScreen;
    private VideoBtnClickListener videoBtnClickListener;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // 36 dp; at a density of 2.0 that is (int) (72 + 0.5) = 72 pixels.
        int size = Utils.dip2px(context, 36f);
        ivMyFullscreen = new ImageView(context);
        ivMyFullscreen.setImageResource(R.drawable.jz_enlarge);
        // The gravity in the FrameLayout params pins each button to its corner of the player.
        addView(ivMyFullscreen, new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.RIGHT));
        ivMyFullscreen.setOnClickListener(v -> {
            if (videoBtnClickListener != null) {
                videoBtnClickListener.openFullScreenListener(this);
            }
        });
        ivCancleFullScreen = new ImageView(context);
        ivCancleFullScreen.setImageResource(R.drawable.jz_shrink);
        ivCancleFullScreen.setVisibility(GONE);
        addView(ivCancleFullScreen, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
        ivCancleFullScreen.setOnClickListener(v -> {
            if (videoBtnClickListener != null) {
                videoBtnClickListener.setCancleFullScreemListener(this);
            }
        });
        // Hidden so that ivMyFullscreen is the only way into full screen.
        fullscreenButton.setVisibility(GONE);
    }

    public void setVideoBtnClickListener(VideoBtnClickListener videoBtnClickListener) {
        this.videoBtnClickListener = videoBtnClickListener;
    }

    public void setMyFullscreenVisable(int visibility) {
        ivMyFullscreen.setVisibility(visibility);
    }

    public void setCancleFullScreenImageVisiabe(int visibility) {
        ivCancleFullScreen.setVisibility(visibility);
    }

    @Override
    public void startVideo() {
        if (videoBtnClickListener != null) {
            // The listener hears of every start, including those made through definStartVideo,
            // before the base begins playback.
            videoBtnClickListener.startVideoListener(this);
        }
        super.startVideo();
    }

    /**
     * Plays again after the page came back, unless it is already playing or paused by the member.
     */
    public void definStartVideo() {
        // Any other state, such as idle, complete or error, starts the video again.
        if (state != STATE_PLAYING && state != STATE_PAUSE) {
            startVideo();
        }
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        // After super restores the normal layout, the library button is hidden again, enlarge is
        // shown and shrink is hidden.
        fullscreenButton.setVisibility(GONE);
        ivMyFullscreen.setVisibility(VISIBLE);
        ivCancleFullScreen.setVisibility(GONE);
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        // Hidden after super so the full-screen layout also keeps the library's button off.
        fullscreenButton.setVisibility(GONE);
    }

    @Override
    public void cloneAJzvd(android.view.ViewGroup vg) {
        super.cloneAJzvd(vg);
        // The clone is taken as vg's last child after super.cloneAJzvd, and the instanceof check
        // skips anything else found there; passing the listener makes the copy's buttons and
        // starts report to the same place.
        View copy = vg.getChildAt(vg.getChildCount() - 1);
        if (copy instanceof MyJzvdStd) {
            ((MyJzvdStd) copy).setVideoBtnClickListener(videoBtnClickListener);
        }
    }
}
