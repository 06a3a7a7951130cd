/*
 * Holds one dailyType string, set only by the constructor.
 */
package com.syravo.xg.network.models.requests;

public class GetProductCategoryManageRequest {
    String dailyType;

    public GetProductCategoryManageRequest(String dailyType) {
        this.dailyType = dailyType;
    }
}
