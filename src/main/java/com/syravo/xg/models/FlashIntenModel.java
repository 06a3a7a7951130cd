/*
 * Pairs a BundlePictureResponse with a flag for whether its flash picture was downloaded. Both
 * fields are package-private, start as false and null, and change only through plain setters or
 * same-package access.
 */
package com.syravo.xg.models;

import com.syravo.xg.network.models.responses.BundlePictureResponse;

public class FlashIntenModel {

    boolean isDownLoadFlashPicture;
    BundlePictureResponse response;

    public boolean isDownLoadFlashPicture() {
        return isDownLoadFlashPicture;
    }

    public void setDownLoadFlashPicture(boolean downLoadFlashPicture) {
        isDownLoadFlashPicture = downLoadFlashPicture;
    }

    public BundlePictureResponse getResponse() {
        return response;
    }

    public void setResponse(BundlePictureResponse response) {
        this.response = response;
    }
}
