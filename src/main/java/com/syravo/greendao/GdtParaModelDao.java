package com.syravo.greendao;

public class GdtParaModelDao {}
