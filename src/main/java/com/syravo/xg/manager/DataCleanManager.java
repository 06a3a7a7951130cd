/*
 * getTotalCacheSize adds the recursive folderSize of the internal and external cache trees and
 * turns the byte count into text with formatSize. clearAllCache and clearWebViewCache both use the
 * recursive deleteDir, and the latter also removes two named web view databases. Every method is
 * static and holds no state, so calls may come in any order.
 */
package com.syravo.xg.manager;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Measures and clears the app's caches.
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir returns null when external storage is unavailable; folderSize counts
        // null as 0, so the total is then only the internal cache.
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        // Clears the internal cache before the external one; a null external dir is skipped by
        // deleteDir's null check.
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    /**
     * Drops the web view's databases and cache.
     */
    public static void clearWebViewCache(Context context) {
        // deleteDatabase returns false instead of throwing when the named database is absent, so
        // both calls are safe to repeat.
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
        // The parent of getFilesDir is the app's data folder, so this targets app_webview next to
        // files.
        deleteDir(new File(context.getFilesDir().getParentFile(), "app_webview"));
        deleteDir(new File(context.getCacheDir(), "webviewCache"));
    }

    private static long folderSize(File file) {
        // Returns 0 for a null or missing path, so callers need no checks of their own.
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        // listFiles returns null on an I/O error, which is why the loop is guarded.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += folderSize(child);
        }
        return size;
    }

    /**
     * Walks the tree depth first and deletes files at each level as it meets them.
     */
    private static void deleteDir(File file) {
        if (file == null || !file.exists()) return;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) deleteDir(child);
                else child.delete();
            }
        }
    }

    /**
     * Bytes as "0K", "12.50KB", "3.20MB" or "1.05GB".
     */
    private static String formatSize(long size) {
        // Example: 13,107,200 bytes gives kb 12800, then mb 12.5, and gb is below 1, so the result
        // is 12.50MB; anything under 1024 bytes gives 0K.
        double kb = size / 1024d;
        if (kb < 1) return "0K";
        double mb = kb / 1024;
        // Rounds the double half-up to two places; toPlainString keeps the result out of exponent
        // form.
        if (mb < 1) return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        double gb = mb / 1024;
        if (gb < 1) return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
