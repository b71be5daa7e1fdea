package com.lanrobex.shapes;

/**
 * The regroup items record (0xF118); its body is kept as read.
 */
public final class DrawingGroupRecord extends Record2 {
	public DrawingGroupRecord() {
		setRecordId((short) 0xF118);
	}
}
