/*
 * Container base that stores a private sequence number and a subclass-visible index, each set
 * through a final setter.
 */
package com.lanrobex.shapes;

public abstract class AbstractIndexedRecord extends ContainerRecord implements IndexedRecord {
	private int sequence;

	protected int index;

	public final void setSequence(int sequence) {
		this.sequence = sequence;
	}

	@Override
	public final void setIndex(int idx) {
		index = idx;
	}
}
