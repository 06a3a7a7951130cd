/*
 * Adapter callback pair: one method passes the row position and the item, the other passes only
 * the item.
 */
package com.syravo.xg.interfaces;

public interface AdapterClickListener<T> {
    void setOnItemClickListener(int position, T item);
    void setOnViewClickListener(T item);
}
