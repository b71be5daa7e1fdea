package com.lanrobex.shapes;

import java.util.Iterator;

/**
 * Iterator with two extra state queries, isExhausted and hasPrevious2.
 */
public interface ResettableIterator<T> extends Iterator<T> {

	public boolean isExhausted();
	
	public boolean hasPrevious2();
	
}
