/*
 * The item click passes a position and an untyped Object; the view, right and left clicks each
 * pass a BundlePictureResponse.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.network.models.responses.BundlePictureResponse;

public interface PLAdapterListener {
    void setOnItemClickListener(int position,Object object);

    void setOnViewClickListener(BundlePictureResponse response);

    void setOnRightListener(BundlePictureResponse response);

    void setOnLeftListener(BundlePictureResponse response);
}
