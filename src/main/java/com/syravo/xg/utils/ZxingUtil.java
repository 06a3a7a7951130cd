/*
 * Builds QR code bitmaps and can stamp a logo on them. createQRcodeImage encodes the text with
 * ZXing and copies each module of the resulting matrix into a pixel array. addLogo then takes such
 * a bitmap and draws a logo, scaled into a square, at its center.
 */
package com.syravo.xg.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR code pictures.
 */
public class ZxingUtil {

    /**
     * The text as a black-on-white QR code of the given size, or null when it can't be encoded.
     */
    public static Bitmap createQRcodeImage(String text, int width, int height) {
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // High error correction keeps the code readable when part of it is covered, such as by
            // the logo that addLogo draws over its middle.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // A quiet zone of one module, instead of ZXing's default of four, leaves more of the
            // requested size for the code itself.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
            // Pixels are stored row by row, so point (x, y) lands at y * width + x; with width
            // 300, point (2, 1) is index 302.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Draws the logo at a fifth of the code's width in its middle.
     */
    public static Bitmap addLogo(Bitmap src, Bitmap logo) {
        if (src == null || logo == null) return src;
        int width = src.getWidth();
        int height = src.getHeight();
        // For a 500-pixel-wide code the logo square is 100 pixels, with left = (500 - 100) / 2 =
        // 200.
        int logoSize = width / 5;
        // The copy is mutable because a Canvas can only draw into a mutable bitmap, and src is
        // left unchanged.
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        int left = (width - logoSize) / 2;
        // top uses the height, so a non-square code still gets its square logo centered.
        int top = (height - logoSize) / 2;
        // A null source rect takes the whole logo and scales it into the square, whatever its own
        // size.
        canvas.drawBitmap(logo, null, new Rect(left, top, left + logoSize, top + logoSize), null);
        return result;
    }
}
