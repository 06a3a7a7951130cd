package com.syravo.xg.network.models.requests;

import com.syravo.xg.models.EmptyPage;

/**
 * The empty-list row of the product adapters: an EmptyPage that the adapters tell apart by its type.
 */
public class NoDataResquest extends EmptyPage {

    public static NoDataResquest getEmptyInstance() {
        NoDataResquest resquest = new NoDataResquest();
        resquest.setReturnCode(RETURNCODE_SUCCESS);
        return resquest;
    }

    public static NoDataResquest getEroorInstance() {
        NoDataResquest resquest = new NoDataResquest();
        resquest.setReturnCode(RETURNCODE_FIALED);
        return resquest;
    }
}
