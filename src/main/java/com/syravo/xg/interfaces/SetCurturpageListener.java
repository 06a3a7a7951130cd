package com.syravo.xg.interfaces;

public class SetCurturpageListener {
    public String curturnpage;
}
