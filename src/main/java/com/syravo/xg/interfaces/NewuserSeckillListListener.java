/*
 * Declares three callbacks: a top image click that passes a BundlePictureResponse, an item click
 * that passes a SingleNewEnjoyActivityListResponse, and refreshCurturnData, which takes no
 * arguments.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.network.models.responses.BundlePictureResponse;
import com.syravo.xg.network.models.responses.SingleNewEnjoyActivityListResponse;

public interface NewuserSeckillListListener {
    void setOnTopimgClickListener(BundlePictureResponse response);

    void setOnItemClickListener(SingleNewEnjoyActivityListResponse sekSingleProductVO);

    void refreshCurturnData();
}
