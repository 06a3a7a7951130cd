/*
 * Read-only response wrapping a list of LiveSceneListBean items. The getter returns the stored
 * list object itself.
 */
package com.syravo.xg.network.models.responses.living;

import java.io.Serializable;
import java.util.List;

public class LivingGetLiveSceneListResponse implements Serializable {
    List<LiveSceneListBean> liveSceneList;

    public List<LiveSceneListBean> getLiveSceneList() {
        return liveSceneList;
    }
}
