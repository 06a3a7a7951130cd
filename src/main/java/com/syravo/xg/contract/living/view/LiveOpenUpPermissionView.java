/*
 * Declares a view that receives the list of live permission description entries to show.
 */
package com.syravo.xg.contract.living.view;

import com.syravo.xg.base.BaseVPView;
import com.syravo.xg.models.LivingPermissionsDescriptionBean;

import java.util.List;

public interface LiveOpenUpPermissionView extends BaseVPView {
    void setDate(List<LivingPermissionsDescriptionBean> bodyBean);
}
