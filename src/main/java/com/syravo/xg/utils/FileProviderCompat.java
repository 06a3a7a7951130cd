/*
 * Turns a uri into a local file path. File uris and scheme-less ones give their path, and content
 * uris give the media store's data column. Any other uri gives null.
 */
package com.syravo.xg.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class FileProviderCompat {

    /**
     * The file path behind a file: or content: uri, or null.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) return null;
        String scheme = uri.getScheme();
        // A scheme-less uri such as /sdcard/a.jpg is treated as a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) return uri.getPath();
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // try-with-resources closes the cursor when done, and a null cursor is simply skipped
            // on close.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) return cursor.getString(index);
                }
            }
        }
        return null;
    }
}
