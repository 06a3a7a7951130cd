/*
 * Item click and collect callbacks for an ActivityCustomListDTO; the collect one adds an int named
 * isfocuspos.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.network.models.responses.XgselfproductAdinfoResponse;

public interface XgselfproductGroupListener {
    void setItemClickListener(XgselfproductAdinfoResponse.ActivityCustomListDTO activityCustomListDTO);

    void setCollectListener(XgselfproductAdinfoResponse.ActivityCustomListDTO activityCustomListDTO, int isfocuspos);
}
