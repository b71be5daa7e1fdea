package com.lanrobex.shapes;

/**
 * The deleted shapes record (0xF11D); its body is kept as read.
 */
public final class BlipCollectionRecord extends Record2 {
	public BlipCollectionRecord() {
		setRecordId((short) 0xF11D);
	}
}
