/*
 * selectAreaClick is overloaded: it takes a ModuleMapListModel alone or together with a
 * DecorateModuleListModel. Implementers must provide both overloads plus refreshCurData.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.models.DecorateModuleListModel;
import com.syravo.xg.models.ModuleMapListModel;

public interface SelectAreaClickListener {
    void selectAreaClick(ModuleMapListModel moduleMapListModel);

    void selectAreaClick(ModuleMapListModel moduleMapListModel, DecorateModuleListModel decorateModuleListModel);

    void refreshCurData();
}
