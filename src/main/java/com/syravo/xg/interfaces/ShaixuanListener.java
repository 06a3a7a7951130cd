package com.syravo.xg.interfaces;

/**
 * The filter chosen on the trailer page; isEmpty when nothing is selected.
 */
public class ShaixuanListener {
    public boolean isEmpty;
    public String namedes;
    public String salePriceMin;
    public String salePriceMax;
    public String productTypeId;
    public String suitGroup;
    public String suitSex;
    public String _size;
}
