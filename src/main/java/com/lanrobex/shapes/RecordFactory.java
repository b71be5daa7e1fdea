package com.lanrobex.shapes;

/**
 * Creates an empty drawing (OfficeArt) record from the record header at an offset; the caller
 * then reads the record's body into it.
 */
public interface RecordFactory {
	Record2 createRecord(byte[] data, int offset);
}
