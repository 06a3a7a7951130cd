package com.syravo.xg.interfaces;

public class SelectAddress {
    public String addressResponse;
}
