/*
 * Paged message data: an int page count plus two lists, app messages and selected activities. The
 * page count reads 0 when unset, and the two lists are independent, with no shared length or
 * order.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.AppMessageModel;
import com.syravo.xg.models.SelectedActivitiesModel;
import java.io.Serializable;
import java.util.List;

public class MemberMsgResponse implements Serializable {
    int totalPage;
    List<AppMessageModel> sysAppMessage;
    List<SelectedActivitiesModel> activitySelectionList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<AppMessageModel> getSysAppMessage() {
        return sysAppMessage;
    }

    public List<SelectedActivitiesModel> getActivitySelectionList() {
        return activitySelectionList;
    }
}
