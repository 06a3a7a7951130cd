/* Stand-in for the youth banner 1.4 fork (com.youth.banner), which no registry serves: only the members this app and its banner helpers call. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
