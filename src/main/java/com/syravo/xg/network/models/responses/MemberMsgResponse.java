package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.AppMessageModel;
import java.io.Serializable;
import java.util.List;

public class MemberMsgResponse implements Serializable {
    int totalPage;
    List<AppMessageModel> sysAppMessage;

    public int getTotalPage() {
        return totalPage;
    }

    public List<AppMessageModel> getSysAppMessage() {
        return sysAppMessage;
    }
}
