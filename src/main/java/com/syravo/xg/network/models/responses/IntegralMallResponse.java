/*
 * Wraps one list of IntegralMallModel entries, the same type IntegralMallResponseModel holds in
 * its data field.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.IntegralMallModel;
import java.io.Serializable;
import java.util.List;

public class IntegralMallResponse implements Serializable {
    List<IntegralMallModel> data;

    public List<IntegralMallModel> getData() {
        return data;
    }
}
