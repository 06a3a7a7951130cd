package com.syravo.xg.activities.living;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the phone's picture picker, outside the app, answering the picker that screen opened last with a new picture. */
public final class Gallery {

    private Gallery() {
    }

    public static void pick(Activity screen, String name) throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setDataAndType(Uri.fromFile(picture), "image/png"));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
