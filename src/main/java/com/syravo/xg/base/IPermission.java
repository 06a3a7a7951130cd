/*
 * Callback for each outcome of a permission request: granted, denied, or denied-remind-again.
 */
package com.syravo.xg.base;

public interface IPermission {

    void permissionsGranted(String permission);

    void permissionsDenied(String permission);

    void permissionsDeniedRemindAgain(String permission);
}
