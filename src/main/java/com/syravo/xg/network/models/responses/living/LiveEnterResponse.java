/*
 * Read-only response carrying a single type string.
 */
package com.syravo.xg.network.models.responses.living;

import java.io.Serializable;

public class LiveEnterResponse implements Serializable {
    String type;

    public String getType() {
        return type;
    }
}
