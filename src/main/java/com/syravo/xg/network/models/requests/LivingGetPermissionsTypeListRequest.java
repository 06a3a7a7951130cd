/*
 * Exposes one public memberId field, assigned directly since there is no constructor or setter.
 */
package com.syravo.xg.network.models.requests;

public class LivingGetPermissionsTypeListRequest {
    public String memberId;
}
