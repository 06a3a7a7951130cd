package com.syravo.xg.views.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

/**
 * Stand-in for the ID-card camera: the device camera is not rebuilt here, so openCamera starts
 * IDCardCameraActivity, which has the system camera app write the shot to a file whose path
 * getImagePath returns.
 */
public class IDCardCamera {
    public static final int RESULT_CODE = 17;
    public static final String IMAGE_PATH = "image_path";
    private final Activity mActivity;
    private static String sImagePath;

    private IDCardCamera(Activity activity) {
        mActivity = activity;
    }

    public static IDCardCamera create(Activity activity) {
        return new IDCardCamera(activity);
    }

    public void openCamera(int requestCode) {
        File file = new File(mActivity.getExternalCacheDir(), "idcard_" + requestCode + ".jpg");
        sImagePath = file.getAbsolutePath();
        mActivity.startActivityForResult(new Intent(mActivity, IDCardCameraActivity.class).putExtra(IMAGE_PATH, sImagePath), requestCode);
    }

    public static String getImagePath(Intent data) {
        String path = data == null ? null : data.getStringExtra(IMAGE_PATH);
        return path != null ? path : (sImagePath == null ? "" : sImagePath);
    }
}
