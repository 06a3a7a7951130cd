package com.syravo.xg.activities.living.player;

import android.hardware.Camera;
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
    private int cameraFace = Camera.CameraInfo.CAMERA_FACING_FRONT;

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

    /**
     * Turns to the other camera (front or back).
     */
    public void switchCameraFace() {
        cameraFace = cameraFace == Camera.CameraInfo.CAMERA_FACING_FRONT ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public int getCameraFace() {
        return cameraFace;
    }

    public void stopPublish() {
        publishing = false;
    }
}
