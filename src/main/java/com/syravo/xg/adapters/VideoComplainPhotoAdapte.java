/*
 * A PhotoAdapte subclass that adds no behaviour of its own; its only constructor hands every
 * argument to PhotoAdapte unchanged.
 */
package com.syravo.xg.adapters;

import android.content.Context;

import java.util.List;

/**
 * Picture grid with upload, as PhotoAdapte.
 */
public class VideoComplainPhotoAdapte extends PhotoAdapte {

    public VideoComplainPhotoAdapte(Context context, List<String> photos, int maxSize, boolean editable, ItemClickListener itemClickListener) {
        super(context, photos, maxSize, editable, itemClickListener);
    }
}
