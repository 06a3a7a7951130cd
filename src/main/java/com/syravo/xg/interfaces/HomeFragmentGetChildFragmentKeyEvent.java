package com.syravo.xg.interfaces;

/**
 * key is the brand team type id, empty for the home page; childFragmentKey names the child fragment.
 */
public class HomeFragmentGetChildFragmentKeyEvent {
    private String key;
    private String childFragmentKey;

    public HomeFragmentGetChildFragmentKeyEvent(String key, String childFragmentKey) {
        this.key = key;
        this.childFragmentKey = childFragmentKey;
    }

    public String getKey() {
        return key;
    }

    public String getChildFragmentKey() {
        return childFragmentKey;
    }
}
