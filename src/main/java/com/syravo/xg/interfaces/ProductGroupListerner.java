/*
 * Declares one callback, gotoTop, which takes no arguments and returns nothing.
 */
package com.syravo.xg.interfaces;

public interface ProductGroupListerner {
    void gotoTop();
}
