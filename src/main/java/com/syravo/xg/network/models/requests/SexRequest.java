/*
 * Wraps a single sex value given at construction.
 */
package com.syravo.xg.network.models.requests;

public class SexRequest {
    String sex;

    public SexRequest(String sex) {
        this.sex = sex;
    }
}
