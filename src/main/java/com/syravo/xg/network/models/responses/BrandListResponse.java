/*
 * Holds a brand list of name and value entries, exposed through one getter.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.NameAndValueMode;

import java.io.Serializable;
import java.util.List;

public class BrandListResponse implements Serializable {
    List<NameAndValueMode> brandList;

    public List<NameAndValueMode> getBrandList() {
        return brandList;
    }
}
