package com.syravo.xg.interfaces;

public class ShopmallFramentFinishListener {
    public String fragmentName;
    public String finishFragment;
}
