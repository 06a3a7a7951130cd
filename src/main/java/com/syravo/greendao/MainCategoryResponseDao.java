package com.syravo.greendao;

public class MainCategoryResponseDao {}
