/*
 * One picture string with a getter and setter; the setter replaces the value, including with null.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class MainCategoryResponse implements Serializable {
    String newUserEnjoyPic;

    public String getNewUserEnjoyPic() {
        return newUserEnjoyPic;
    }

    public void setNewUserEnjoyPic(String newUserEnjoyPic) {
        this.newUserEnjoyPic = newUserEnjoyPic;
    }
}
