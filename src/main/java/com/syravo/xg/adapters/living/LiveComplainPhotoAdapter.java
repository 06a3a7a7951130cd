/*
 * A PhotoAdapte subclass with no added behaviour; its one constructor passes context, photos,
 * maxSize, editable and the click listener straight to PhotoAdapte.
 */
package com.syravo.xg.adapters.living;

import android.content.Context;

import com.syravo.xg.adapters.PhotoAdapte;

import java.util.List;

/**
 * Picture grid with upload, as PhotoAdapte.
 */
public class LiveComplainPhotoAdapter extends PhotoAdapte {

    public LiveComplainPhotoAdapter(Context context, List<String> photos, int maxSize, boolean editable, ItemClickListener itemClickListener) {
        super(context, photos, maxSize, editable, itemClickListener);
    }
}
