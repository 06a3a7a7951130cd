/*
 * Holds one name string, read through a single getter.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class IDAndNameResponse implements Serializable {
    String name;

    public String getName() {
        return name;
    }
}
