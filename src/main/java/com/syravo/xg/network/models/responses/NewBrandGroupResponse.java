/*
 * Holds a list of AdBrandModel entries and a nested holder for a DecorateAreaListModel list. No
 * code here sets any field, so each one stays null until something assigns it.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.AdBrandModel;
import com.syravo.xg.models.DecorateAreaListModel;
import java.io.Serializable;
import java.util.List;

public class NewBrandGroupResponse implements Serializable {
    List<AdBrandModel> adList;
    DecorateInfoMapBean decorateInfoMap;

    public List<AdBrandModel> getAdList() {
        return adList;
    }

    public DecorateInfoMapBean getDecorateInfoMap() {
        return decorateInfoMap;
    }

    /**
     * Because this class is static, it keeps no reference to an outer instance. Serializing it
     * therefore does not pull in an enclosing NewBrandGroupResponse.
     */
    public static class DecorateInfoMapBean implements Serializable {
        List<DecorateAreaListModel> decorateAreaList;

        public List<DecorateAreaListModel> getDecorateAreaList() {
            return decorateAreaList;
        }
    }
}
