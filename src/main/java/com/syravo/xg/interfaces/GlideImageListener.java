/*
 * Reports the width and height of an image once a Glide load finishes.
 */
package com.syravo.xg.interfaces;

public interface GlideImageListener {
    void finishGlideLoad(int width,int height);
}
