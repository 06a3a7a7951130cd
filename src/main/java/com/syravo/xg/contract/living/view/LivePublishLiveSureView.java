/*
 * Declares a view that is told when adding a live scene succeeds.
 */
package com.syravo.xg.contract.living.view;

import com.syravo.xg.base.BaseVPView;

public interface LivePublishLiveSureView extends BaseVPView {
    void addSceneSuccess(String landingUrl);
}
