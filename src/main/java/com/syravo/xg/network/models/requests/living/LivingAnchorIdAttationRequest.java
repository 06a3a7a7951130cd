/*
 * Anchor id, member id and a type string, all public fields.
 */
package com.syravo.xg.network.models.requests.living;

public class LivingAnchorIdAttationRequest {
    public String anchorId;
    public String memberId;
    public String type;
}
