package com.syravo.xg.utils.picture.entity;

public class LocalMedia {}
