/*
 * A bank entry with a name and an id, each behind a getter.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class BankItem implements Serializable {
    String name;
    String id;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
