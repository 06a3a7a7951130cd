/*
 * Serializable holder for two freight template strings, a total freight and a name, read through
 * getters only; nothing in the class assigns them.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class FreightCustom implements Serializable {
    private String freightTemplateTotalFreight;
    private String freightTemplateName;

    public String getFreightTemplateTotalFreight() {
        return freightTemplateTotalFreight;
    }

    public String getFreightTemplateName() {
        return freightTemplateName;
    }
}
