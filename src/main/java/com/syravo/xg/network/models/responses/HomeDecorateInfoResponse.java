/*
 * Wraps the decorate area list that HomeDataResponse exposes through getDecorateInfo. The getter
 * returns the list itself.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.DecorateAreaListModel;
import java.io.Serializable;
import java.util.List;

public class HomeDecorateInfoResponse implements Serializable {
    List<DecorateAreaListModel> decorateAreaList;

    public List<DecorateAreaListModel> getDecorateAreaList() {
        return decorateAreaList;
    }
}
