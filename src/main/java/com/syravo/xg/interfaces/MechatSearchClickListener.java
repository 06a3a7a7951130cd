package com.syravo.xg.interfaces;

import com.syravo.xg.models.MechatListModel;

public interface MechatSearchClickListener {
    void setFlowClickListener(Object arg0, MechatListModel arg1);
}
