/*
 * Holds up to 20 ints pushed in order at values[size], and also carries the 512-byte buffer
 * inherited from Page.
 */
package com.lanrobex.shapes;

import junit.framework.Assert;

/**
 * Holds up to 20 positions.
 */
public final class IntStack extends Page {
	public int[] values;
	public int size;
	
	public IntStack() {
		this.values = new int[20];
	}
	
	public final void push(int element) {
		Assert.assertTrue(this.size < 20);
		this.values[this.size] = element;
		this.size++;
	}
}
