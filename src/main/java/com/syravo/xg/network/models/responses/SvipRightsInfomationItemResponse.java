/*
 * One item with an id, a picture and a picture description, plus a select flag.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class SvipRightsInfomationItemResponse implements Serializable {
    String id;
    /**
     * The only mutable field. It stays false until setSelect is called.
     */
    boolean select;
    String pic;
    String picDesc;

    public String getId() {
        return id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getPic() {
        return pic;
    }

    public String getPicDesc() {
        return picDesc;
    }
}
