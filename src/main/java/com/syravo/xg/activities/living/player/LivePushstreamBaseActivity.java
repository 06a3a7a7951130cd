package com.syravo.xg.activities.living.player;

import android.text.TextUtils;

import com.syravo.xg.activities.base.BaseActivity;

import net.ossrs.yasea.SrsCameraView;

/**
 * A screen that pushes the camera to a live room: it holds the push address and whether it is
 * pushing. The camera streaming itself is the yasea stand-in, which sends nothing.
 */
public abstract class LivePushstreamBaseActivity extends BaseActivity {
    private String rtmpUrl = "";
    private boolean publishing;

    protected abstract SrsCameraView getSrsCameraView();

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public boolean isPublishing() {
        return publishing;
    }

    public void startPush() {
        if (TextUtils.isEmpty(rtmpUrl) || getSrsCameraView() == null) {
            return;
        }
        publishing = true;
    }

    public void stopPublish() {
        publishing = false;
    }
}
