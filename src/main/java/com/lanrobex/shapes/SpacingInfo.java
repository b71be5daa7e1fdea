package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Headers and footers container (record type 4057): the headers and footers atom with the date
 * format and the shown flags, and the texts as string atoms by instance: 0 the user date, 1 the
 * header, 2 the footer.
 */
public final class SpacingInfo extends ContainerRecord {

	private HeaderFooterFlags entry;
	private CStringAtom userDate;
	private CStringAtom footer;

	public SpacingInfo(final byte[] data, final int start, final int size) {
		readHeader(data, start);
		childRecords = BaseRecord.parseRecords(data, start + 8, recordLength);
		for (final BaseRecord child : childRecords) {
			if (child instanceof HeaderFooterFlags) {
				entry = (HeaderFooterFlags) child;
			} else if (child instanceof CStringAtom && child.getInstance() == 0) {
				userDate = (CStringAtom) child;
			} else if (child instanceof CStringAtom && child.getInstance() == 2) {
				footer = (CStringAtom) child;
			}
		}
	}

	public final HeaderFooterFlags getEntry() {
		return entry;
	}

	/** Whether the date is shown: the atom's flag, false without the atom. */
	public final boolean isDate() {
		return entry != null && entry.isDate();
	}

	public final boolean isSlideNumber() {
		return entry != null && entry.isSlideNumber();
	}

	public final boolean isHeader() {
		return entry != null && entry.isHeader();
	}

	/**
	 * The footer text, or null.
	 */
	public final CStringAtom getTextSpec() {
		return footer;
	}

	/**
	 * The user date text, or null.
	 */
	public final CStringAtom getSuffix() {
		return userDate;
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		writeContainer(recordOptions, recordType, childRecords, out);
	}
}
