package com.lanrobex.shapes;

/**
 * An arc rule (record 0xF014); its body is kept as read.
 */
public final class ConnectorRecord extends Record2 {
	public ConnectorRecord() {
		setRecordId((short) 0xF014);
	}
}
