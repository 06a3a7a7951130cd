package com.syravo.xg.utils;

public class LiveWindowVideoUtil {}
