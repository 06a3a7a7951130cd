/*
 * Setter-only holder: areaId and bankId stay null until their setters run.
 */
package com.syravo.xg.network.models.requests;

public class GetBankBranchRequest {
    String areaId;
    String bankId;

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }
}
