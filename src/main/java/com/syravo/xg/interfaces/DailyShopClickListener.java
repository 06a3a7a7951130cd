/*
 * Empty generic interface; it declares no callbacks, so implementing it adds only a type.
 */
package com.syravo.xg.interfaces;

public interface DailyShopClickListener<T> {
}
