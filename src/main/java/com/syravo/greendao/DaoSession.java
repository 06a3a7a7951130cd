package com.syravo.greendao;

public class DaoSession {}
