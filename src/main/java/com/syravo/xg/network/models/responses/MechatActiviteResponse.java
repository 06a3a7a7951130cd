/*
 * Wraps one list of MechatActiviteModel entries; the getter returns it as stored, or null when
 * unset.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.MechatActiviteModel;

import java.io.Serializable;
import java.util.List;

public class MechatActiviteResponse implements Serializable {
    List<MechatActiviteModel> dataList;

    public List<MechatActiviteModel> getDataList() {
        return dataList;
    }
}
