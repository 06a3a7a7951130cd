/*
 * Builds its layout in code, decodes the source file once, crops it and keeps the crop in mCropped
 * for save() to write when the button is tapped. An unreadable source or a failed write closes the
 * screen without setting any result.
 */
package com.syravo.xg.views.idcardcamera.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the picture named by the extra cropImagePic, cut to an ID card's 1.58:1 frame around its
 * centre; "确定" saves the cut and returns its path with result code 273.
 */
public class CropImageActivity extends Activity {
    public static final int RESULT_CODE = 273;
    public static final String IMAGE_PATH = "image_path";
    private Bitmap mCropped;

    public static String getImagePath(Intent data) {
        // Gives an empty string only when there is no intent; an intent without the extra gives
        // null.
        return data == null ? "" : data.getStringExtra(IMAGE_PATH);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        TextView sure = new TextView(this);
        sure.setText("确定");
        sure.setGravity(Gravity.CENTER);
        sure.setPadding(0, 40, 0, 40);
        root.addView(sure, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        // decodeFile returns null for a missing or undecodable file, and the screen then closes
        // before any click listener is set.
        Bitmap source = BitmapFactory.decodeFile(getIntent().getStringExtra("cropImagePic"));
        if (source == null) {
            finish();
            return;
        }
        mCropped = crop(source);
        imageView.setImageBitmap(mCropped);
        sure.setOnClickListener(v -> save());
    }

    /**
     * Keeps the full width if the height allows it, else the full height, and centres the cut. For
     * example 4000x3000 gives 4000x2531 at top offset 234, and 1000x500 gives 790x500 at left
     * offset 105.
     */
    static Bitmap crop(Bitmap source) {
        int w = source.getWidth();
        int h = (int) (w / 1.58f);
        if (h > source.getHeight()) {
            h = source.getHeight();
            w = (int) (h * 1.58f);
        }
        return Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
    }

    private void save() {
        // The name depends only on take_type, default 0, so a later save with the same type
        // overwrites the earlier file.
        File file = new File(getCacheDir(), "crop_" + getIntent().getIntExtra("take_type", 0) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            mCropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            finish();
            return;
        }
        Intent data = new Intent();
        data.putExtra(IMAGE_PATH, file.getAbsolutePath());
        setResult(RESULT_CODE, data);
        finish();
    }
}
