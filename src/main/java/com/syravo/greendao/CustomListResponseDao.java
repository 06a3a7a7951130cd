package com.syravo.greendao;

public class CustomListResponseDao {}
