/*
 * Style entry whose id, picture and name are read-only, plus a check flag.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class GetStyleResponse implements Serializable {
    /**
     * The only mutable field, starting false; setCheck lets a caller mark or unmark the style
     * locally.
     */
    boolean check;
    String styleId;
    String stylePic;
    String styleName;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getStyleId() {
        return styleId;
    }

    public String getStylePic() {
        return stylePic;
    }

    public String getStyleName() {
        return styleName;
    }
}
