/*
 * Pairs a property value id with its display text; both are plain Strings that stay null until
 * set.
 */
package com.syravo.xg.network.models.responses;

public class GetProductPropItemResponse {

    /**
     * Neither field is checked, so an id with no value, or a value with no id, is stored as given.
     */
    String propValId;

    String propValue;

    public String getPropValId() {
        return propValId;
    }

    public void setPropValId(String propValId) {
        this.propValId = propValId;
    }

    public String getPropValue() {
        return propValue;
    }

    public void setPropValue(String propValue) {
        this.propValue = propValue;
    }
}
