package com.syravo.xg.models;

public class ShaixuanModel {
    public String listValue;
}
