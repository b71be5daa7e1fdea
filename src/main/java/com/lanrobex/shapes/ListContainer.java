/*
 * A plain container that parses its children and writes them back unchanged, with no typed view of
 * them; a new instance starts without children.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class ListContainer extends ContainerRecord {

	public ListContainer() {
		recordOptions = (short) 15;
		recordType = (short) -3780;
	}
	
	public ListContainer(byte[] data, int offset, int encLen) {
		readHeader(data, offset);
		childRecords = BaseRecord.parseRecords(data, offset + 8, encLen - 8);
	}
	
	@Override
	public final void write(OutputStream stream) throws IOException {
		writeContainer(recordOptions, recordType, childRecords, stream);
	}

}
