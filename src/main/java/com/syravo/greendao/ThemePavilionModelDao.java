package com.syravo.greendao;

public class ThemePavilionModelDao {}
