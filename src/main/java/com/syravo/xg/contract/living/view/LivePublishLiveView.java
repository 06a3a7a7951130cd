/*
 * Declares the view for publishing a live scene: it learns of a successful add, fills the tag
 * options, loads an existing scene's data and shows a cover picture.
 */
package com.syravo.xg.contract.living.view;

import com.syravo.xg.base.BaseVPView;
import com.syravo.xg.models.LivingTagBean;
import com.syravo.xg.network.models.responses.living.LivingGetLiveSceneResponse;

import java.util.List;

public interface LivePublishLiveView extends BaseVPView {
    void addSceneSuccess(String landingUrl);

    void initTagOptions(List<LivingTagBean> livingTagBeanList);

    void initLiveScene(LivingGetLiveSceneResponse bodyBean);

    void setPic(String liveSceneCover);
}
