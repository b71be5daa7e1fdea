/*
 * Gives subclasses a public shallow clone, turning CloneNotSupportedException into InternalError.
 */
package com.lanrobex.shapes;

public abstract class CloneableObject implements Cloneable {
	@Override
	public Object clone() {
		try {
			Object clone = super.clone();
			return clone;
		} catch (CloneNotSupportedException cnee) {
			throw new InternalError();
		}
	}

}
