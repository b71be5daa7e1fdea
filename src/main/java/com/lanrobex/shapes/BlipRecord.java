package com.lanrobex.shapes;

/**
 * The recently used colours record (0xF11A); its body is kept as read.
 */
public final class BlipRecord extends Record2 {
	public BlipRecord() {
		setRecordId((short) 0xF11A);
	}
}
