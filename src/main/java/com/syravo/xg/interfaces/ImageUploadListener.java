/*
 * Reports a finished upload with its image path and an int tag.
 */
package com.syravo.xg.interfaces;

public interface ImageUploadListener {
    void finishLoading(String imagePath, int tag);
}
