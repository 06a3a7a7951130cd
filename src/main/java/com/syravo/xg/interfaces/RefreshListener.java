package com.syravo.xg.interfaces;

public class RefreshListener {
    public String isfresh;
    public String Tag;
}
