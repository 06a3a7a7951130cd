/*
 * Callbacks for adding or removing a live-scene product, each reporting its list position and the
 * item.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.models.ProductForLiveSceneModel;

public interface AddGoodsItemClickListener {
    void addGoodsClick(int position, ProductForLiveSceneModel item);
    void removeGoodsClick(int position, ProductForLiveSceneModel item);
}
