package com.syravo.xg.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Base64;

import com.syravo.xg.constants.Constant;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Local files: existence, folders, copies, compressed pictures and video length.
 */
public class FileUtil {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    public static boolean isFileExists(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    /**
     * The file at path, made with its folders when missing.
     */
    public static File createFile(String path) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        return file;
    }

    /**
     * Deletes the files in the folder, all but the one at keepPath.
     */
    public static void deleteDir(File dir, String keepPath) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                deleteDir(file, keepPath);
            } else if (!file.getAbsolutePath().equals(keepPath)) {
                file.delete();
            }
        }
    }

    public static void copy(File source, File target) throws IOException {
        target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) out.write(buffer, 0, len);
        }
    }

    /**
     * The picture shrunk to at most MAX_SIDE px a side, as JPEG bytes, or null when it can't be
     * read.
     */
    private static byte[] compress(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) return null;
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) sample *= 2;
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        return out.toByteArray();
    }

    /**
     * The compressed picture as Base64 text for upload, or "" when it can't be read.
     */
    public static String scal(String path) {
        byte[] bytes = compress(path);
        return bytes == null ? "" : Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public static String scaleFile(String path) {
        return scaleFile(path, Constant.PRODUCT_DETAIL_SHARE_PICTURE_SCALE);
    }

    /**
     * Writes the compressed picture into the folder and returns its path, or the given path when
     * it can't be read.
     */
    public static String scaleFile(String path, String folder) {
        byte[] bytes = compress(path);
        if (bytes == null) return path;
        File target = new File(folder, new File(path).getName());
        target.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(target)) {
            out.write(bytes);
            return target.getPath();
        } catch (IOException e) {
            return path;
        }
    }

    /**
     * Writes the bitmap as a JPEG file and returns its path, or "" on failure.
     */
    static String saveBitmap(Bitmap bitmap, File target) {
        if (bitmap == null) return "";
        target.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return target.getPath();
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Saves the bitmap in the share folder and tells the gallery of it.
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        notifyGallery(context, Tool.saveImageToGallery(bitmap));
    }

    /**
     * Tells the gallery of a picture already saved at path.
     */
    public static void saveImageToGallery(Context context, String path) {
        notifyGallery(context, path);
    }

    private static void notifyGallery(Context context, String path) {
        if (isFileExists(path)) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        }
    }

    /**
     * The video's length in seconds, or -1 when it can't be read.
     */
    public static long getLocalVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? -1 : Long.parseLong(duration) / 1000;
        } catch (RuntimeException e) {
            return -1;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
