package com.lanrobex.shapes;

/**
 * The secondary property table of a shape (record 0xF121).
 */
public final class CommentRecord extends PropertySet4 {
	public CommentRecord() {
		super((short) 0xF121);
	}
}
