/*
 * Serializable condition group with a type, a name and a list of NameAndValueMode entries. It also
 * has a showoing flag, which is the only field with a setter and defaults to false.
 */
package com.syravo.xg.models;

import java.io.Serializable;
import java.util.List;

public class CondutionModel implements Serializable {
    private String type;
    private boolean showoing;
    private String name;
    private List<NameAndValueMode> productList;

    public String getType() {
        return type;
    }

    public void setShowoing(boolean showoing) {
        this.showoing = showoing;
    }

    public boolean isShowoing() {
        return showoing;
    }

    public String getName() {
        return name;
    }

    public List<NameAndValueMode> getProductList() {
        return productList;
    }
}
