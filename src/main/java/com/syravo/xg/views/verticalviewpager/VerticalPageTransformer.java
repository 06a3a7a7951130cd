/*
 * Cancels each page's sideways slide with translationX and shifts it by the same fraction of its
 * height instead, so position 1 sits one page below.
 */
package com.syravo.xg.views.verticalviewpager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Turns a ViewPager's horizontal page slide into a vertical one.
 */
public class VerticalPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Pages more than one page away are made fully transparent.
        if (position < -1 || position > 1) {
            page.setAlpha(0);
            return;
        }
        page.setAlpha(1);
        page.setTranslationX(page.getWidth() * -position);
        page.setTranslationY(page.getHeight() * position);
    }
}
