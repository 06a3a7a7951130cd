/* Stand-in for the youth banner 1.4 fork (com.youth.banner), which no registry serves: only the members this app and its banner helpers call. */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/** Makes the view of one banner page and shows an item in it. */
public interface ImageLoaderInterface<T extends View> extends Serializable {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);

    /** The page view for one item; a loader that shows items of several kinds picks it by the item. */
    default T createImageView(Context context, Object path) {
        return createImageView(context);
    }
}
