/*
 * Wraps one list of SingleNewEnjoyModel entries under the field data, read through getData. The
 * list is null when never set.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.SingleNewEnjoyModel;
import java.io.Serializable;
import java.util.List;

public class SingleNewEnjoyResponse implements Serializable {
    List<SingleNewEnjoyModel> data;

    public List<SingleNewEnjoyModel> getData() {
        return data;
    }
}
