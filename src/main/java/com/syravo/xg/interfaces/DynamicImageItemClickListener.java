/*
 * Reports a tap on one image in a dynamic post, passing the whole product list and the index that
 * was tapped.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.network.models.responses.GetMemberDynamicItemProductResponse;

import java.util.ArrayList;

public interface DynamicImageItemClickListener {
    void onItemClick(ArrayList<GetMemberDynamicItemProductResponse> products, int clickPosition);
}
