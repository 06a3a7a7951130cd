package com.syravo.xg.manager.interactive;

public class InteractiveWithHtmlFactory {}
