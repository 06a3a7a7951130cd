/*
 * Read-only response carrying a share count as a string, not as a number.
 */
package com.syravo.xg.network.models.responses.living;

import java.io.Serializable;

public class ShareCircleCountResponse implements Serializable {
    String shareCount;

    public String getShareCount() {
        return shareCount;
    }
}
