/*
 * Carries one list of settings entries, each a GetPurchaseSvipPageBuySvipModel, behind a single
 * getter.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class GetSvipBuyPageResponse implements Serializable {
    List<GetPurchaseSvipPageBuySvipModel> svipSettings;

    public List<GetPurchaseSvipPageBuySvipModel> getSvipSettings() {
        return svipSettings;
    }
}
