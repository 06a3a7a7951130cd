package com.syravo.xg.interfaces;

public class JupshReceiveListener {
    public String bundle;
}
