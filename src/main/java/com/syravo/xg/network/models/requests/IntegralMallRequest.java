/*
 * Holds member id, type and page string, all set once by the constructor.
 */
package com.syravo.xg.network.models.requests;

public class IntegralMallRequest {
    String memberId;
    String type;
    String currentPage;

    public IntegralMallRequest(String memberId, String type, String currentPage) {
        this.memberId = memberId;
        this.type = type;
        this.currentPage = currentPage;
    }
}
