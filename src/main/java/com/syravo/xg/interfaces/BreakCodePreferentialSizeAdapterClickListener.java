/*
 * Reports a tapped size option together with its position in the size list.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.models.BreakCodePreferentialSizeItem;

public interface BreakCodePreferentialSizeAdapterClickListener<T> {
    void onSizeClick(BreakCodePreferentialSizeItem size, int position);
}
