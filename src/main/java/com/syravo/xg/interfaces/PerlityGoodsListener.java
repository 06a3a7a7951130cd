/*
 * Declares one callback that passes the clicked GoodsProductModel to the implementer.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.models.GoodsProductModel;

public interface PerlityGoodsListener {
    void onGoodsProductClick(GoodsProductModel product);
}
