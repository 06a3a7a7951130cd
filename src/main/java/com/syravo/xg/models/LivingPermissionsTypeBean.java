/*
 * Serializable name and status pair with package-private fields, readable through getters and
 * writable directly only within this package.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class LivingPermissionsTypeBean implements Serializable {
    String name;
    String status;

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }
}
