/*
 * Builds a QR code bitmap for a URL on a background thread, overlays the app icon, and reports the
 * result to a listener on the main thread.
 */
package com.syravo.xg.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.syravo.xg.MyApplication;
import com.syravo.xg.R;
import com.syravo.xg.utils.ZxingUtil;

public class CreateQRCodeTask extends AsyncTask<String, Integer, Bitmap> {
    String url;
    int width;
    int height;
    private CeateSuccessListener createSuccessListener;


    public CeateSuccessListener getCreateSuccessListener() {
        return createSuccessListener;
    }

    public void setCreateSuccessListener(CeateSuccessListener createSuccessListener) {
        this.createSuccessListener = createSuccessListener;
    }

    /**
     * All inputs come from here; doInBackground ignores the arguments passed to execute.
     */
    public CreateQRCodeTask(String url, CeateSuccessListener createSuccessListener, int width, int height) {
        this.createSuccessListener = createSuccessListener;
        this.width = width;
        this.height = height;
        this.url = url;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (createSuccessListener != null) {
            // A null bitmap, from an empty URL or from ZxingUtil, is reported as failure.
            if (bitmap == null) {
                createSuccessListener.createSuccess(false, null);
            } else {
                createSuccessListener.createSuccess(true, bitmap);
            }

        }
    }

    @Override
    protected Bitmap doInBackground(String... strings) {
        // A null or empty url skips encoding entirely and leads to the failure callback.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // The logo is decoded on every run; addLogo takes the QR bitmap and returns the combined
        // one.
        Bitmap logo = BitmapFactory.decodeResource(MyApplication.getInstance().getResources(), R.drawable.icon_app);
        Bitmap creatBitmap = ZxingUtil.createQRcodeImage(url, width, height);
        creatBitmap = ZxingUtil.addLogo(creatBitmap, logo);
        return creatBitmap;
    }

    public interface CeateSuccessListener {
        void createSuccess(boolean isSuccess, Bitmap bitmap);
    }
}
