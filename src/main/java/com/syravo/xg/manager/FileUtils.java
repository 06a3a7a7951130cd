package com.syravo.xg.manager;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {

    /**
     * The app's cache folder of that name, external when mounted, ending with a separator.
     */
    public static String getDiskCacheDir(Context context, String name) {
        File cache = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && context.getExternalCacheDir() != null
                ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(cache, name).getPath() + File.separator;
    }
}
