/*
 * Reads back what the app draws or saves. qrText decodes the QR code in a Bitmap's pixels with
 * ZXing. lastSaved finds the newest media-scan broadcast the app sent and loads the file it names
 * as a Bitmap, so a test can chain lastSaved into qrText.
 */
package com.syravo.xg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: what a QR code on screen or in a saved picture says, and the picture that the app saved last. */
public final class Pictures {

    private Pictures() {
    }

    public static String qrText(Bitmap bitmap) {
        // getPixels writes one ARGB int per pixel, row after row with the width as stride, so a
        // 200×100 bitmap needs 20000 entries.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            // HybridBinarizer turns the luminance into black and white for QRCodeReader.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        } catch (Exception e) {
            // Any decode failure, such as no code being found, becomes a test failure that carries
            // the cause.
            throw new AssertionError("no QR code in the picture", e);
        }
    }

    /** The picture file that the app last told the gallery of. */
    public static Bitmap lastSaved() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Walking from the end returns the latest scan request, so after two saves the second
        // picture is read.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.get(i).getAction())) {
                File file = new File(sent.get(i).getData().getPath());
                // A missing or empty file has length 0 and fails here with its path, before
                // decoding could return null.
                assertTrue(file + " was not written", file.length() > 0);
                try {
                    byte[] bytes = Files.readAllBytes(file.toPath());
                    return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("no picture was saved");
    }
}
