/*
 * Reports whether the address list is empty, with a separate dialog flag that stays false until it
 * is set through setShowDialog.
 */
package com.syravo.xg.interfaces;

public class EmptyChange {

    public boolean addressEmpty;

    public boolean isShowDialog = false;

    public boolean isShowDialog() {
        return isShowDialog;
    }

    public void setShowDialog(boolean showDialog) {
        isShowDialog = showDialog;
    }

    public EmptyChange(boolean addressEmpty) {
        this.addressEmpty = addressEmpty;
    }

}
