package com.lanrobex.shapes;

import java.util.Iterator;

/**
 * Iterator with two extra state queries, isExhausted and isOutsideFirst.
 */
public interface ResettableIterator<T> extends Iterator<T> {

	public boolean isExhausted();
	
	public boolean isOutsideFirst();
	
}
