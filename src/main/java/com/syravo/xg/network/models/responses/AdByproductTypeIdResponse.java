/*
 * Three separate picture lists, each read through its own getter; any of them is null when not
 * assigned.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class AdByproductTypeIdResponse implements Serializable {
    List<BundlePictureResponse> topPic;
    List<BundlePictureResponse> topPic1;
    List<BundlePictureResponse> topPic2;

    public List<BundlePictureResponse> getTopPic() {
        return topPic;
    }

    public List<BundlePictureResponse> getTopPic1() {
        return topPic1;
    }

    public List<BundlePictureResponse> getTopPic2() {
        return topPic2;
    }
}
