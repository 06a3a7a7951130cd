/*
 * Hot circle list callbacks. Image taps pass the image strings and an index; item, detail, copy,
 * share and avatar callbacks pass the item and its position, and copy and share add a text
 * argument.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.models.GetCircleItem;

import java.util.ArrayList;

public interface FindFunSendCircleHotAdapterClickListener<T> {
    void onItemClick(ArrayList<String> p,int  position);
    void onClick(GetCircleItem item,int position);
    void onDetail(GetCircleItem item,int position);
    void copy(GetCircleItem item,int position,String desc);
    void share(GetCircleItem item,int position,String desc);
    void onHeadClick(GetCircleItem item,int position);
}
