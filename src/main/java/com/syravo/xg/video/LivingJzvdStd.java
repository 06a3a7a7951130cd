/*
 * Extends the library's standard player. init puts an extra full-size background image beneath its
 * other views, and setAllControlsVisiblity overrides the controls for every state. onStateError
 * forwards errors to the listener set through setClickListener, and retryButton restarts only once
 * a data source has been set.
 */
package com.syravo.xg.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syravo.xg.interfaces.LivePlayerListener;
import com.syravo.xg.utils.ImageLoader;

import cn.jzvd.JzvdStd;

/**
 * Player of a live room: the stream without seek controls over a blurred back picture; a failed
 * stream is reported to the room so that it shows its error state and retry.
 */
public class LivingJzvdStd extends JzvdStd {
    private ImageView containerBcground;
    private LivePlayerListener livePlayerListener;

    public LivingJzvdStd(Context context) {
        super(context);
    }

    public LivingJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Relies on the base layout's first child being a RelativeLayout; the cast fails
        // otherwise.
        RelativeLayout root = (RelativeLayout) getChildAt(0);
        containerBcground = new ImageView(context);
        containerBcground.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Index 0 puts the background behind all other children, so the thumbnail and loading
        // spinner draw over it.
        root.addView(containerBcground, 0, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public void setClickListener(LivePlayerListener livePlayerListener) {
        this.livePlayerListener = livePlayerListener;
    }

    public void setThumbImageView(String url) {
        ImageLoader.loadImage(url, thumbImageView);
    }

    public ImageView getContainerBcground() {
        return containerBcground;
    }

    public int getVideoState() {
        return state;
    }

    public void retryButton() {
        // jzDataSource stays null until the player is set up, and startVideo would then have
        // nothing to play.
        if (jzDataSource != null) {
            startVideo();
        }
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int bottomPro, int retryLayout) {
        // Whatever the base passes, the top and bottom bars, start button, bottom progress and
        // retry layout stay hidden; only loading and thumbnail follow the state.
        super.setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE, loadingPro, thumbImg, INVISIBLE, INVISIBLE);
    }

    @Override
    public void onStateError() {
        // super runs first so the base error state is in place before the listener reacts.
        super.onStateError();
        if (livePlayerListener != null) {
            livePlayerListener.showErrorState();
        }
    }
}
