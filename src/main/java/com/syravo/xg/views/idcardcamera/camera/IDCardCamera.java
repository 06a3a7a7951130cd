package com.syravo.xg.views.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Stand-in for the ID-card camera: the device camera is not rebuilt here, so openCamera hands the
 * shot to the system camera app, writing to a file whose path getImagePath returns.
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
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mActivity, "com.syravo.xg.fileProvider", file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(IMAGE_PATH, file.getAbsolutePath());
        sImagePath = file.getAbsolutePath();
        if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
            mActivity.startActivityForResult(intent, requestCode);
        }
    }

    public static String getImagePath(Intent data) {
        String path = data == null ? null : data.getStringExtra(IMAGE_PATH);
        return path != null ? path : (sImagePath == null ? "" : sImagePath);
    }
}
