package com.syravo.xg.interfaces;

public class ShaixuanListener {
    public String isEmpty;
    public String namedes;
    public String salePriceMin;
    public String salePriceMax;
    public String productTypeId;
    public String suitGroup;
    public String suitSex;
    public String _size;
}
