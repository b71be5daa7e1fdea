package com.lanrobex.shapes;

/**
 * A callout rule (record 0xF017); its body is kept as read.
 */
public final class SegmentRecord extends Record2 {
	public SegmentRecord() {
		setRecordId((short) 0xF017);
	}
}
