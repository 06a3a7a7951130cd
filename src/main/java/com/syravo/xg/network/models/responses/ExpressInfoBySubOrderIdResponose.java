/*
 * Read-only shipment tracking data for a sub-order: a carrier name and a list of trace entries.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.TactInfoModel;

import java.io.Serializable;
import java.util.List;

public class ExpressInfoBySubOrderIdResponose implements Serializable {
    private String expressName;
    /**
     * Private with no setter, so only reflection or this class can fill it; it stays null when
     * never set.
     */
    private List<TactInfoModel> traces;

    public String getExpressName() {
        return expressName;
    }

    public List<TactInfoModel> getTraces() {
        return traces;
    }
}
