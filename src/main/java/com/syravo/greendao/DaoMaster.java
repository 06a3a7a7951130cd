package com.syravo.greendao;

public class DaoMaster {}
