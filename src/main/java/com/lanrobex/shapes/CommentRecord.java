package com.lanrobex.shapes;

/**
 * The secondary property table of a shape (record 0xF121).
 */
public final class CommentRecord extends PropertyTableRecord {
	public CommentRecord() {
		super((short) 0xF121);
	}
}
