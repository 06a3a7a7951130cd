/*
 * Reads the value from the shared preferences once, then serves it from memory, converting it to
 * and from its stored string through the serializer. get and commit lock on the shared Future, so
 * subclasses built on one handle do not interleave their reads and writes.
 */
package com.rentetec.statisticaldata.android.sdk.data.persistent;

import android.content.SharedPreferences;

import com.rentetec.statisticaldata.android.sdk.SALog;

import java.util.concurrent.Future;

/**
 * One value kept in SharedPreferences under a key. The first get() without a stored value takes
 * the serializer's create() and stores it.
 */
public abstract class PersistentIdentity<T> {

    private final Future<SharedPreferences> loadStoredPreferences;
    private final PersistentSerializer<T> serializer;
    private final String persistentKey;
    /**
     * Null means not loaded yet; a stored string that loads as null is read again on the next get.
     */
    private T item;

    PersistentIdentity(Future<SharedPreferences> loadStoredPreferences, String persistentKey, PersistentSerializer<T> serializer) {
        this.loadStoredPreferences = loadStoredPreferences;
        this.serializer = serializer;
        this.persistentKey = persistentKey;
    }

    public T get() {
        // Fast path without the lock once a value is cached.
        if (this.item == null) {
            synchronized (loadStoredPreferences) {
                String data = null;
                try {
                    data = loadStoredPreferences.get().getString(persistentKey, null);
                } catch (Exception e) {
                    // A failed read is logged and treated as absent, so create() runs.
                    SALog.printStackTrace(e);
                }
                if (data == null) {
                    item = serializer.create();
                    if (item != null) {
                        // A freshly created value is written back at once so later loads find it.
                        commit(item);
                    }
                } else {
                    item = serializer.load(data);
                }
            }
        }
        return this.item;
    }

    public void commit(T item) {
        // The cache is updated before the lock is taken; commit(null) removes the key, so the next
        // get calls create() again.
        this.item = item;
        synchronized (loadStoredPreferences) {
            try {
                SharedPreferences.Editor editor = loadStoredPreferences.get().edit();
                if (this.item == null) {
                    editor.remove(persistentKey);
                } else {
                    editor.putString(persistentKey, serializer.save(this.item));
                }
                // apply updates memory at once and writes to disk in the background.
                editor.apply();
            } catch (Exception e) {
                SALog.printStackTrace(e);
            }
        }
    }
}
