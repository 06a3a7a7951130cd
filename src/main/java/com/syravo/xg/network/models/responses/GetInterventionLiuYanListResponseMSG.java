/*
 * Read-only message with its creation date as text and a list of picture strings; the list is null
 * when never set.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class GetInterventionLiuYanListResponseMSG implements Serializable {
    String message;
    String createDate;
    List<String> picList;

    public String getMessage() {
        return message;
    }

    public String getCreateDate() {
        return createDate;
    }

    public List<String> getPicList() {
        return picList;
    }
}
