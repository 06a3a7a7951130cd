/*
 * Read-only response for one live scene: its name, introduction, mchtId and cover as strings, plus
 * its products as a list of GetReleaseProduct. The getter hands back that list itself, so any
 * change made through it is seen by every holder.
 */
package com.syravo.xg.network.models.responses.living;

import com.syravo.xg.models.GetReleaseProduct;
import java.io.Serializable;
import java.util.List;

public class LivingGetLiveSceneResponse implements Serializable {
    String name;
    String introduction;
    String mchtId;
    String sceneCover;
    List<GetReleaseProduct> sceneProductViewList;

    public String getName() {
        return name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getMchtId() {
        return mchtId;
    }

    public String getSceneCover() {
        return sceneCover;
    }

    public List<GetReleaseProduct> getSceneProductViewList() {
        return sceneProductViewList;
    }
}
