/*
 * Reports a tapped circle item and its position in the college list.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.models.GetCircleItem;

public interface FindFunSendCircleBusinessCollegeAdapterClickListener<T> {
    void onClick(GetCircleItem item,int position);
}
