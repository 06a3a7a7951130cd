package com.syravo.xg.interfaces;

public class ShowOrHiddenListener {
    public String height;
}
