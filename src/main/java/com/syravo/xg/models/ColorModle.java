/*
 * Serializable, mutable option value with an id, value text, a spec picture and three independent
 * flags: click, status and selection. Each flag defaults to false and has its own setter, so
 * setting one never changes another.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class ColorModle implements Serializable {
    private String propValId;
    private String propValue;
    private boolean click;
    /**
     * Read-only: only a getter exists, and nothing in the class assigns it.
     */
    private String specPic;
    private boolean status;
    private boolean selection;

    public String getPropValId() {
        return propValId;
    }

    public String getPropValue() {
        return propValue;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public String getSpecPic() {
        return specPic;
    }

    public boolean isStatus() {
        return status;
    }

    public boolean isClick() {
        return click;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setPropValId(String propValId) {
        this.propValId = propValId;
    }

    public void setPropValue(String propValue) {
        this.propValue = propValue;
    }

    public boolean isSelection() {
        return selection;
    }

    public void setSelection(boolean selection) {
        this.selection = selection;
    }
}
