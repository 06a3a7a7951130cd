package com.syravo.xg.utils;

public interface KeyboardHeightObserver {}
