/*
 * List item holding content, releaseId, releaseMemberId and productId strings, read through
 * getters only.
 */
package com.syravo.xg.network.models.responses.living;

import java.io.Serializable;

public class GetReleaseDynamicListItemResponse implements Serializable {
    /**
     * Declared apart from the other three fields but handled the same way.
     */
    String content;

    public String getContent() {
        return content;
    }
    String releaseId;
    String releaseMemberId;
    String productId;

    public String getReleaseId() {
        return releaseId;
    }

    public String getReleaseMemberId() {
        return releaseMemberId;
    }

    public String getProductId() {
        return productId;
    }
}
