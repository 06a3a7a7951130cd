package com.syravo.xg.utils;

public class ShareManager {}
