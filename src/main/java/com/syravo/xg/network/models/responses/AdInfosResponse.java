/*
 * Wraps one list of picture entries, returned as stored.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class AdInfosResponse implements Serializable {
    List<BundlePictureResponse> data;

    public List<BundlePictureResponse> getData() {
        return data;
    }
}
