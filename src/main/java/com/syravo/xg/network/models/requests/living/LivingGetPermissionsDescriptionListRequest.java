/*
 * Carries only the member id, as a public field.
 */
package com.syravo.xg.network.models.requests.living;

public class LivingGetPermissionsDescriptionListRequest {
    public String memberId;
}
