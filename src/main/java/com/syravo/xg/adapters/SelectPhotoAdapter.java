/*
 * Gives PhotoAdapte's picture grid another name; both constructors pass the photos, maximum size,
 * editable flag and click listener on to PhotoAdapte.
 */
package com.syravo.xg.adapters;

import android.content.Context;

import java.util.List;

/**
 * Picture grid with upload, as PhotoAdapte.
 */
public class SelectPhotoAdapter extends PhotoAdapte {

    public SelectPhotoAdapter(Context context, List<String> photos, int maxSize, boolean editable, ItemClickListener itemClickListener) {
        super(context, photos, maxSize, editable, itemClickListener);
    }

    public SelectPhotoAdapter(Context context, List<String> photos, int maxSize, boolean editable, ItemClickListener itemClickListener, boolean comment) {
        super(context, photos, maxSize, editable, itemClickListener);
    }
}
