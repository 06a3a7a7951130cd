package com.syravo.xg.utils.picture;

public class PictureSelector {}
