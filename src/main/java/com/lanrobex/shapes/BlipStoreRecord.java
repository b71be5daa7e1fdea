package com.lanrobex.shapes;

/**
 * The colour scheme record (0xF119); its body is kept as read.
 */
public final class BlipStoreRecord extends Record2 {
	public BlipStoreRecord() {
		setRecordId((short) 0xF119);
	}
}
