package com.syravo.xg.activities.living.player;

import android.text.TextUtils;

import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.video.JZMediaIjk;
import com.syravo.xg.video.LivingJzvdStd;

import cn.jzvd.Jzvd;

/**
 * A screen that plays a live room: it holds the stream address and the room's live status, and
 * plays the stream in the screen's player.
 */
public abstract class LivePlayerBaseActivity extends BaseActivity {
    protected String rtmpUrl = "";
    protected String liveStatu = "";

    protected abstract LivingJzvdStd getPlayer();

    /**
     * Called when the stream starts again, to take the error state away.
     */
    protected void hideErrorView() {
    }

    protected void startLiving() {
        LivingJzvdStd player = getPlayer();
        if (player == null || TextUtils.isEmpty(rtmpUrl)) {
            return;
        }
        hideErrorView();
        player.setUp(rtmpUrl, "", Jzvd.SCREEN_NORMAL, JZMediaIjk.class);
        player.startVideo();
    }
}
