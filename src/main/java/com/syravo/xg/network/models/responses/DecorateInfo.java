/*
 * Mutable, serializable pair of an id and a decoration string, set either through the two-argument
 * constructor or through the setters.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class DecorateInfo implements Serializable {
    /**
     * Boxed Long, so the id can be null, as it is after the no-argument constructor.
     */
    Long id;
    String decorateInfo;

    public DecorateInfo() {
    }

    public DecorateInfo(Long id, String decorateInfo) {
        this.id = id;
        this.decorateInfo = decorateInfo;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDecorateInfo() {
        return decorateInfo;
    }

    public void setDecorateInfo(String decorateInfo) {
        this.decorateInfo = decorateInfo;
    }
}
