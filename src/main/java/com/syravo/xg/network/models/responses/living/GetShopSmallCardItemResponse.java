/*
 * Response pairing a live-scene product id with a small-card flag kept as text. Only the flag can
 * be changed after parsing.
 */
package com.syravo.xg.network.models.responses.living;

import java.io.Serializable;

public class GetShopSmallCardItemResponse implements Serializable {
    String liveSceneProductId;
    String isSmallCard;

    public String getLiveSceneProductId() {
        return liveSceneProductId;
    }

    public String getIsSmallCard() {
        return isSmallCard;
    }

    public void setIsSmallCard(String isSmallCard) {
        this.isSmallCard = isSmallCard;
    }
}
