/*
 * Read-only reply carrying a recordId and a rainType, both as Strings.
 */
package com.syravo.xg.models;

public class CouponRainParticipateResponse {
    private String recordId;
    private String rainType;

    public String getRecordId() {
        return recordId;
    }

    public String getRainType() {
        return rainType;
    }
}
