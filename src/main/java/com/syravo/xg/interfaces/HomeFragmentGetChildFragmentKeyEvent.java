package com.syravo.xg.interfaces;

public class HomeFragmentGetChildFragmentKeyEvent {
    private String key;
    private String childFragmentKey;

    public String getKey() {
        return key;
    }

    public String getChildFragmentKey() {
        return childFragmentKey;
    }
}
