/*
 * Stores serializable values under int keys in an Android SparseArray; get returns null for an
 * absent key, and keys lists the stored keys in ascending order since SparseArray keeps them
 * sorted.
 */
package com.lanrobex.shapes;

import android.util.SparseArray;

import java.io.Serializable;

public class SparseObjectList<T extends Serializable> implements IndexedStore<T> {

    private SparseArray<T> values = new SparseArray(5);

    @Override
    public final T get(int key) {
        return values.get(key);
    }

    public final void put(int key, T value) {
        values.put(key, value);
    }

    @Override
    public final int size() {
        return values.size();
    }

    @Override
    public final int[] keys() {
        int[] keys = new int[values.size()];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = values.keyAt(i);
        }
        return keys;
    }

}
