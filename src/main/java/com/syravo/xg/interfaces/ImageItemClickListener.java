/*
 * Reports a tap on one image, along with the full path list and its index.
 */
package com.syravo.xg.interfaces;

import java.util.ArrayList;

public interface ImageItemClickListener {
    void onItemClick(ArrayList<String> path, int position);
}
