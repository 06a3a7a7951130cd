package com.syravo.xg.interfaces;

/**
 * Told whether the runtime permissions that were asked for were granted.
 */
public interface PermissionInterface {
    void acceptpermission();

    void failpermission();
}
