/*
 * Paged integral history: a page count, a list of IntegralDtlResponse rows, a context string and a
 * total kept as text. The total is not computed from the rows here.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class MyIntegralResponse implements Serializable {
    int totalPage;
    List<IntegralDtlResponse> interalDtlList;
    String context;
    String totalIntegral;

    public int getTotalPage() {
        return totalPage;
    }

    public List<IntegralDtlResponse> getInteralDtlList() {
        return interalDtlList;
    }

    public String getContext() {
        return context;
    }

    public String getTotalIntegral() {
        return totalIntegral;
    }
}
