package com.lanrobex.shapes;

import java.util.Iterator;

/**
 * Walks a property map run by run: each step yields the values of one run, and
 * {@link #nextPosition()} tells where that run starts.
 */
public interface PropertyIterable<T> extends Iterator<ResettableIterator<T>> {
	int nextPosition();
}
