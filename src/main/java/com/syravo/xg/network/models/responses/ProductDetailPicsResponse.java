/*
 * Pairs a list of picture Strings with a list of VideoModel entries. The two lists are
 * independent, and each getter returns its stored list or null.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.VideoModel;
import java.io.Serializable;
import java.util.List;

public class ProductDetailPicsResponse implements Serializable {
    List<String> productDetailPics;
    List<VideoModel> productVideos;

    public List<String> getProductDetailPics() {
        return productDetailPics;
    }

    public List<VideoModel> getProductVideos() {
        return productVideos;
    }
}
