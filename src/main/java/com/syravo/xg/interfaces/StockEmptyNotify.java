package com.syravo.xg.interfaces;

public class StockEmptyNotify {
    public String fromPage;
    public String productId;
}
