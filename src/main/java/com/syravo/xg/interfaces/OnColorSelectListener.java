/*
 * Declares a select callback and a cancel callback for a ColorModle; each also passes an isChecked
 * flag.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.models.ColorModle;

public interface OnColorSelectListener {
    void onSelected(int position, ColorModle modle, boolean isChecked);

    void cancleSelect(ColorModle modle, boolean isChecked);
}
