/*
 * Int codes for the picker's media: forResult offers images and videos for TYPE_ALL, images
 * otherwise.
 */
package com.syravo.xg.utils.picture.config;

/**
 * Which media the picker offers.
 */
public class PictureMimeType {

    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;

    public static int ofAll() {
        return TYPE_ALL;
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
