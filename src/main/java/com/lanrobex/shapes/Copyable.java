package com.lanrobex.shapes;

/**
 * An item of a list property that can be duplicated.
 */
public interface Copyable extends Cloneable {
	Object clone();
}
