package com.syravo.xg.video;

/**
 * Clicks of a banner video: its own full-screen and cancel buttons, and the start of playback.
 */
public interface VideoBtnClickListener {
    void openFullScreenListener(MyJzvdStd jzvdStd);

    void setCancleFullScreemListener(MyJzvdStd jzvdStd);

    void startVideoListener(MyJzvdStd jzvdStd);
}
