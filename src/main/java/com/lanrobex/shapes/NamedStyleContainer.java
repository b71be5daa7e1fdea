/*
 * Parses a container into a WindowSettings header, a FlagsRecord and a list of NamedStyle entries.
 * Each entry is built from an IndexRecord and the SheetContainer right after it. Writing emits the
 * raw child list, so the styles array is a read-side view.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public final class NamedStyleContainer extends ContainerRecord {

	private WindowSettings header;
	private FlagsRecord base;
	private NamedStyle[] styles;
	
	public NamedStyleContainer() {
		recordOptions = (short) 15;
		recordType = (short) 11016;
		header = new WindowSettings();
		addChild(header);
		base = new FlagsRecord();
		addChild(base);
		// A new container has no styles; its only children are the default header and base
		// records.
		styles = new NamedStyle[0];
	}
	
	public NamedStyleContainer(byte[] data, int offset, int encLen) {
		readHeader(data, offset);
		childRecords = BaseRecord.parseRecords(data, offset + 8, encLen - 8);
		ArrayList<NamedStyle> c = new ArrayList<NamedStyle>();
		for (int i = 0; i != childRecords.length; i++) {
			if (childRecords[i] instanceof WindowSettings) {
				header = (WindowSettings) childRecords[i];
				continue;
			}
			if (childRecords[i] instanceof FlagsRecord) {
				base = (FlagsRecord) childRecords[i];
				continue;
			}
			// an index record is paired with the sheet container that follows it
			if (childRecords[i] instanceof IndexRecord && i + 1 < childRecords.length) {
				if (childRecords[i + 1] instanceof SheetContainer) {
					c.add(new NamedStyle((IndexRecord) childRecords[i], (SheetContainer) childRecords[i + 1]));
					// Skips the paired sheet. For example, children Index, Index, Sheet give one
					// style: the first index is not followed by a sheet and is passed over. A
					// sheet with no index before it forms no style.
					i++;
				}
			}
		}
		styles = c.toArray(new NamedStyle[c.size()]);
	}
	
	@Override
	public final void write(OutputStream stream) throws IOException {
		writeContainer(recordOptions, recordType, childRecords, stream);
	}

}
