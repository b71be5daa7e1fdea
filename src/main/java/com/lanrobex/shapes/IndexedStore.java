package com.lanrobex.shapes;

/**
 * Values kept under int keys.
 */
public interface IndexedStore<T> {
	T get(int key);

	int size();

	/** The keys in ascending order. */
	int[] keys();
}
