/*
 * Serializable base for parsed values whose toString shows the text of getValue, throwing
 * NullPointerException when that value is null.
 */
package com.lanrobex.shapes;

import java.io.Serializable;

public abstract class Literal<T> implements Serializable {

	public abstract T getValue();

	public abstract void validate();

	@Override
	public String toString() {
		return getValue().toString();
	}
}
