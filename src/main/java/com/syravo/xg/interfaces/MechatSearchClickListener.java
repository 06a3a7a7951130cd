/*
 * Declares one callback that takes a clicked item as a plain Object together with its
 * MechatListModel group, so any type-specific use of the item needs a cast.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.models.MechatListModel;

public interface MechatSearchClickListener {
    void setFlowClickListener(Object item, MechatListModel group);
}
