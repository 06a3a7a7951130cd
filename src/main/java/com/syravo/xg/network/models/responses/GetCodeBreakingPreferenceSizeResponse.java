/*
 * Wraps a list of BreakCodePreferentialSizeItem entries; the getter returns this same list, null
 * when never set.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.BreakCodePreferentialSizeItem;

import java.io.Serializable;
import java.util.List;

public class GetCodeBreakingPreferenceSizeResponse implements Serializable {
    List<BreakCodePreferentialSizeItem> sizeList;

    public List<BreakCodePreferentialSizeItem> getSizeList() {
        return sizeList;
    }
}
