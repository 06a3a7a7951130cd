package com.syravo.xg.utils;

import android.util.LruCache;

import pl.droidsonroids.gif.GifDrawable;

/**
 * The GIFs loaded so far, by URL.
 */
public class GifUtil {

    public static final LruCache<String, GifDrawable> cache = new LruCache<>(20);
}
