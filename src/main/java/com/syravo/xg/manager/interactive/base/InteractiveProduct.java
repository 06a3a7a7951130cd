package com.syravo.xg.manager.interactive.base;

public abstract class InteractiveProduct {}
