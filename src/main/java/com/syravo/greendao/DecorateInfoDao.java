package com.syravo.greendao;

public class DecorateInfoDao {}
