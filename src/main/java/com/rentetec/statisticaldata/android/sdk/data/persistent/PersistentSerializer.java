/*
 * Turns a stored string into an item and an item back into a string, and makes a new item.
 */
package com.rentetec.statisticaldata.android.sdk.data.persistent;

interface PersistentSerializer<T> {

    T load(String value);

    String save(T item);

    T create();
}
