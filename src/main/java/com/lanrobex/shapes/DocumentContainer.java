/*
 * Wraps a container record whose children are parsed from a byte range. It keeps typed references
 * to its tree, color-scheme, string and header-footer children, plus an array of
 * ByteArrayRecord1038 and NotesContainer children. The default constructor starts with a
 * DocumentTree followed by a ColorSchemeAtom. write emits all of childRecords, so the typed fields
 * do not shape the output.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class DocumentContainer extends AbstractIndexedRecord
{
	public DocumentContainer() {
		super();
		recordOptions = 15; // rh.recVer
		recordType = 4041; // rh.recType: a handout

		documentAtom = new DocumentTree(3);
		addChild(documentAtom);

		documentInfo = new ColorSchemeAtom(1);
		addChildAfter(documentAtom, documentInfo);

		children = new BaseRecord[0];
	}

	public DocumentContainer(byte[] data, int pos, int size) {
		readHeader(data, pos);
		pos += 8;

		// size includes the 8-byte header, so the children span the size - 8 bytes after it.
		childRecords = BaseRecord.parseRecords(data, pos, size - 8);

		List<BaseRecord> l = new ArrayList<BaseRecord>();
		for (int i = 0; i != childRecords.length; i++) {
			if (childRecords[i] instanceof DocumentTree) {
				documentAtom = (DocumentTree) childRecords[i];
			} else if (childRecords[i] instanceof ColorSchemeAtom) {
				documentInfo = (ColorSchemeAtom) childRecords[i];
			} else if (childRecords[i] instanceof CStringAtom) {
				textAtom = (CStringAtom) childRecords[i];
			} else if (childRecords[i].recordOptions >> 4 == 0 && 5000 == childRecords[i].recordType) {
				headerAtom = (HeaderFooterAtom) childRecords[i];
			} else if (childRecords[i] instanceof ByteArrayRecord1038) {
				l.add(childRecords[i]);
			} else if (childRecords[i] instanceof NotesContainer) {
				l.add(childRecords[i]);
			}
		}

		// Only the collected types are kept here, in parse order; other records stay in
		// childRecords, and if a typed field matches several records the last one wins.
		children = new BaseRecord[l.size()];
		for (int i = 0; i != l.size(); i++) {
			children[i] = l.get(i);
		}
	}

	@Override
	public void write(OutputStream stream) throws IOException {
		writeContainer(recordOptions, recordType, childRecords, stream);
	}

	private DocumentTree documentAtom;
	private ColorSchemeAtom documentInfo;
	private CStringAtom textAtom;
	private HeaderFooterAtom headerAtom;

	private BaseRecord[] children;
}
