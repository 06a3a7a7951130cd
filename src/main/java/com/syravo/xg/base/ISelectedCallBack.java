/*
 * Reports the item a user picked, typed by T; BaseDialogFragment keeps one.
 */
package com.syravo.xg.base;

public interface ISelectedCallBack<T> {

    void selected(T selected);
}
