/*
 * Reports a load result: the Bitmap, or a failure with no detail.
 */
package com.syravo.xg.interfaces;

import android.graphics.Bitmap;

public interface ImageLoadListener {
    void onSuccess(Bitmap bitmap);

    void onFail();
}
