package com.lanrobex.shapes;

/**
 * The tertiary property table of a shape (record 0xF122): properties that don't fit the primary
 * table, such as the position and wrap properties of Word.
 */
public final class EscherChildRecord extends PropertyTableRecord {
	public EscherChildRecord() {
		super((short) 0xF122);
	}

}
