/*
 * Wraps a list of PreheatModle entries. The list is null, not empty, until something assigns it.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.PreheatModle;
import java.io.Serializable;
import java.util.List;

public class PreheatListResponse implements Serializable {
    List<PreheatModle> rows;

    public List<PreheatModle> getRows() {
        return rows;
    }
}
