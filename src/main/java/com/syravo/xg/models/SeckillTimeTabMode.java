/*
 * Holds a list of time slots and a list of top ad pictures, both read-only.
 */
package com.syravo.xg.models;

import java.util.List;

public class SeckillTimeTabMode {
    private List<SeckillTimeTab> data;
    private List<AdBrandListModel> topPic;

    public List<SeckillTimeTab> getData() {
        return data;
    }

    public List<AdBrandListModel> getTopPic() {
        return topPic;
    }
}
