/*
 * Holds one themePavilions string, which its getter reads and its setter replaces.
 */
package com.syravo.xg.models;

public class ThemePavilionModel {
    private String themePavilions;

    public String getThemePavilions() {
        return themePavilions;
    }

    public void setThemePavilions(String themePavilions) {
        this.themePavilions = themePavilions;
    }
}
