/*
 * Serializable title and content pair; the fields are package-private, so classes in this package
 * can assign them directly.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class LivingPermissionsDescriptionBean implements Serializable {
    String title;
    String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
