/*
 * Wraps a list of GetSingleBrokenCodeClearingActivityProductResponse entries; getList returns that
 * list, null when never set.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class GetSingleBrokenCodeClearingActivityListResponse implements Serializable {
    List<GetSingleBrokenCodeClearingActivityProductResponse> list;

    public List<GetSingleBrokenCodeClearingActivityProductResponse> getList() {
        return list;
    }
}
