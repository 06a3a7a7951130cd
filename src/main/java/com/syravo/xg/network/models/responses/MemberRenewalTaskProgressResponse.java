/*
 * Wraps one list of NewStarItemModel tasks, sharing its item type with
 * MemberRenewalProgressLogResponse.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.NewStarItemModel;
import java.io.Serializable;
import java.util.List;

public class MemberRenewalTaskProgressResponse implements Serializable {
    List<NewStarItemModel> renewalTaskList;

    public List<NewStarItemModel> getRenewalTaskList() {
        return renewalTaskList;
    }
}
