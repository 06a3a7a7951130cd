package com.syravo.greendao;

public class MainCategoryIdDao {}
