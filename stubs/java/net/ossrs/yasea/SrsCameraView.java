/* Stand-in for yasea's SrsCameraView (net.ossrs.yasea), which no registry serves. Camera streaming is not rebuilt: the view opens no camera, so its callbacks are never called. */
package net.ossrs.yasea;

import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class SrsCameraView extends GLSurfaceView {
    private CameraCallbacksHandler mCameraCallbacksHandler;

    public abstract static class CameraCallbacksHandler {
        public void onCameraParameters(Camera.Parameters params) {
        }
    }

    public SrsCameraView(Context context) {
        super(context);
    }

    public SrsCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraCallbacksHandler(CameraCallbacksHandler handler) {
        mCameraCallbacksHandler = handler;
    }
}
