/*
 * A read-only holder of a list of PageInfoResponse.AnchorInfo entries; getAnchorInfoList returns
 * null when the list is absent.
 */
package com.syravo.xg.models.socket;

import com.syravo.xg.network.models.responses.living.PageInfoResponse;
import java.util.List;

public class MessageLiverupdateMsgModel {
    private List<PageInfoResponse.AnchorInfo> anchorInfoList;

    public List<PageInfoResponse.AnchorInfo> getAnchorInfoList() {
        return anchorInfoList;
    }
}
