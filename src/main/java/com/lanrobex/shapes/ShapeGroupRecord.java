package com.lanrobex.shapes;

/**
 * The split menu colours record (0xF11E); its body is kept as read.
 */
public final class ShapeGroupRecord extends Record2 {
	public ShapeGroupRecord() {
		setRecordId((short) 0xF11E);
	}
}
