/*
 * Gives a wheel picker indexed access to its items and an item's position.
 */
package com.syravo.xg.adapters.wheel;

public interface WheelAdapter<T> {

	T getItem(int index);

	int getItemsCount();

	int indexOf(T item);
}
