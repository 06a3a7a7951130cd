/*
 * The select callback passes a position, a StandardMapModle and a ColorModle together, while the
 * cancel callback passes only the StandardMapModle.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.models.ColorModle;
import com.syravo.xg.models.StandardMapModle;

public interface OnSelectListener {
    void onSelected(int position, StandardMapModle standardMapModle, ColorModle colorModle);

    void cancleSelect(StandardMapModle standardMapModle);
}
