/*
 * Wraps a single PayOrderInfoModel in a field named rows, which holds one object, not a list.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.PayOrderInfoModel;
import java.io.Serializable;

public class PayOrderInfoResponse implements Serializable {
    PayOrderInfoModel rows;

    public PayOrderInfoModel getRows() {
        return rows;
    }
}
