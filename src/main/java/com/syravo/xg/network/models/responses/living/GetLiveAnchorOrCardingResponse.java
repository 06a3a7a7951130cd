/*
 * Holds an id and a status string. Only status has a setter, so it can change in place while id
 * stays as filled.
 */
package com.syravo.xg.network.models.responses.living;

import java.io.Serializable;

public class GetLiveAnchorOrCardingResponse implements Serializable {
    String id;
    String status;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
