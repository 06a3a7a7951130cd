/*
 * A serializable, read-only holder of one picture string.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class ThirdPictureModel implements Serializable {
    private String pic;

    public String getPic() {
        return pic;
    }
}
