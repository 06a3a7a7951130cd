/*
 * Declares a view that receives the list of live permission types to show.
 */
package com.syravo.xg.contract.living.view;

import com.syravo.xg.base.BaseVPView;
import com.syravo.xg.models.LivingPermissionsTypeBean;

import java.util.List;

public interface LiveOpenUpPermissionsView extends BaseVPView {

    void setData(List<LivingPermissionsTypeBean> dataList);
}
