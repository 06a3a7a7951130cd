package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.SystemMsgModel;
import java.io.Serializable;
import java.util.List;

public class MemberMsgResponse implements Serializable {
    int totalPage;
    List<SystemMsgModel> sysAppMessage;

    public int getTotalPage() {
        return totalPage;
    }

    public List<SystemMsgModel> getSysAppMessage() {
        return sysAppMessage;
    }
}
