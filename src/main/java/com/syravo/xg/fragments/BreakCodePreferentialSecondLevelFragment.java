package com.syravo.xg.fragments;

/**
 * Break-code offers of one second-level class (argument productType2Id) or one brand (brandId),
 * shown on a page of their own; it loads as soon as its view exists.
 */
public class BreakCodePreferentialSecondLevelFragment extends BreakCodePreferentialFragment {
}
