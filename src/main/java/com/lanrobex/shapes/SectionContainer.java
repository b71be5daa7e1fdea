/*
 * Combines a RecordBounds header, up to two PropertyOption slots and an ExtensionRecord. Parsed
 * children are sorted into these fields, while write emits the raw child list unchanged.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class SectionContainer extends ContainerRecord {

	private RecordBounds header;
	private PropertyOption primary;
	private PropertyOption secondary;
	private ExtensionRecord options;
	
	public SectionContainer() {
		recordOptions = (short) 15;
		// A new section gets only the header and options records, so primary and secondary stay
		// null.
		recordType = (short) -3794;
		header = new RecordBounds();
		addChild(header);
		options = new ExtensionRecord();
		addChild(options);
	}
	
	public SectionContainer(byte[] data, int offset, int encLen) {
		readHeader(data, offset);
		childRecords = BaseRecord.parseRecords(data, offset + 8, encLen - 8);
		for (int i = 0; i != childRecords.length; i++) {
			if (childRecords[i] instanceof RecordBounds) {
				header = (RecordBounds) childRecords[i];
				continue;
			}
			if (childRecords[i] instanceof PropertyOption) {
				PropertyOption p = (PropertyOption) childRecords[i];
				// the record instance (upper 12 bits of the options) selects the slot
				if (1 == (short) (p.recordOptions >> 4)) {
					primary = p;
				} else {
					secondary = p;
				}
				continue;
			}
			if (childRecords[i] instanceof ExtensionRecord) {
				options = (ExtensionRecord) childRecords[i];
			}
		}
	}
	
	@Override
	public final void write(OutputStream stream) throws IOException {
		writeContainer(recordOptions, recordType, childRecords, stream);
	}

}
