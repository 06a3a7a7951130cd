package com.syravo.greendao;

public class BundlePictureResponseDao {}
