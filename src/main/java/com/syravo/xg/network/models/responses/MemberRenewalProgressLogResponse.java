/*
 * Wraps one list of NewStarItemModel log entries, the same item type the renewal task response
 * uses.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.NewStarItemModel;
import java.io.Serializable;
import java.util.List;

public class MemberRenewalProgressLogResponse implements Serializable {
    List<NewStarItemModel> progressLogList;

    public List<NewStarItemModel> getProgressLogList() {
        return progressLogList;
    }
}
