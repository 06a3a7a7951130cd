/*
 * Declares one callback that passes the clicked ShopMallClazzItem and its position.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.models.ShopMallClazzItem;

public interface ShopMallClazzClickListener {
    void onItemClick(ShopMallClazzItem item, int position);
}
