package com.syravo.xg.utils.picture.config;

public class PictureMimeType {}
