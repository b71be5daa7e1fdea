/*
 * Parses a large container by sorting each child into a typed field by its class. Single records
 * overwrite their field, while ShapeInfo, PairRecord, ShapeContainer and nested SheetContainer
 * children collect into arrays. ShapeInfo entries are further split by record instance into a
 * default style, row styles and column styles. Writing emits the raw child list, so the typed
 * fields are a view for reading existing records.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public final class SheetContainer extends ContainerRecord {

	private PageSetup sheetProperties;
	private ChildRecordList pageSetup;
	private ShapeGroupContainer columns;
	private ShapeBundle rows;
	private ShapeGroupInfo view;
	private SectionContainer firstRow;
	private BorderContainer cells;
	private FontContainer styles;
	private SlideShowSettingsContainer sheetList;
	private ShapeSet merges;
	private ListContainer hyperlinks;
	private FiveIntAtom protection;
	private PaddingRecord printOptions;
	private ShapeInfo[] rowStyles;
	private ShapeInfo[] columnStyles;
	private ShapeInfo defaultStyle;
	private PairRecord[] named;
	private ShapeContainer[] links;
	private SheetContainer[] children;
	
	public SheetContainer() {
		recordOptions = (short) 15;
		setInstance(1);
		recordType = (short) -3772;
		sheetProperties = new PageSetup();
		addChild(sheetProperties);
		// Only children is set up here. rowStyles, columnStyles, named and links stay null, and
		// every single-record field except sheetProperties is null.
		children = new SheetContainer[0];
	}
	
	public SheetContainer(byte[] data, int offset, int encLen) {
		readHeader(data, offset);
		childRecords = BaseRecord.parseRecords(data, offset + 8, encLen - 8);
		// These locals shadow the array fields of the same names; they are copied into the fields
		// through this. once the loop ends.
		ArrayList<ShapeInfo> rowStyles = new ArrayList<ShapeInfo>();
		ArrayList<ShapeInfo> columnStyles = new ArrayList<ShapeInfo>();
		ArrayList<PairRecord> named = new ArrayList<PairRecord>();
		ArrayList<ShapeContainer> links = new ArrayList<ShapeContainer>();
		ArrayList<SheetContainer> children = new ArrayList<SheetContainer>();
		// Each child lands in at most one field, since the first matching instanceof test ends the
		// iteration through continue. Children matching no test stay only in childRecords, and for
		// single-record types a repeated child replaces the earlier one.
		for (int i = 0; i != childRecords.length; i++) {
			if (childRecords[i] instanceof PageSetup) {
				sheetProperties = (PageSetup) childRecords[i];
				continue;
			}
			if (childRecords[i] instanceof ChildRecordList) {
				pageSetup = (ChildRecordList) childRecords[i];
				continue;
			}
			if (childRecords[i] instanceof ShapeGroupContainer) {
				columns = (ShapeGroupContainer) childRecords[i];
				continue;
			}
			if (childRecords[i] instanceof ShapeBundle) {
				rows = (ShapeBundle) childRecords[i];
				continue;
			}
			if (childRecords[i] instanceof ShapeGroupInfo) {
				view = (ShapeGroupInfo) childRecords[i];
				continue;
			}
			if (childRecords[i] instanceof SectionContainer) {
				firstRow = (SectionContainer) childRecords[i];
				continue;
			}
			if (childRecords[i] instanceof BorderContainer) {
				cells = (BorderContainer) childRecords[i];
				continue;
			}
			if (childRecords[i] instanceof FontContainer) {
				styles = (FontContainer) childRecords[i];
				continue;
			}
			if (childRecords[i] instanceof SlideShowSettingsContainer) {
				sheetList = (SlideShowSettingsContainer) childRecords[i];
				continue;
			}
			if (childRecords[i] instanceof ShapeSet) {
				merges = (ShapeSet) childRecords[i];
				continue;
			}
			if (childRecords[i] instanceof ListContainer) {
				hyperlinks = (ListContainer) childRecords[i];
				continue;
			}
			if (childRecords[i] instanceof FiveIntAtom) {
				protection = (FiveIntAtom) childRecords[i];
				continue;
			}
			if (childRecords[i] instanceof PaddingRecord) {
				printOptions = (PaddingRecord) childRecords[i];
				continue;
			}
			if (childRecords[i] instanceof ShapeInfo) {
				ShapeInfo si = (ShapeInfo) childRecords[i];
				// the record instance decides which list the entry belongs to
				short inst = (short) (si.recordOptions >> 4);
				// For example, options 0x0063 give instance 6, the default style; 0x0043 gives 4,
				// a row style; 0x0053 gives 5, a column style. Instances outside 2 to 6 are kept
				// only in childRecords, and a second instance 6 replaces the first.
				if (6 == inst) {
					defaultStyle = si;
				} else {
					if ((2 == inst)||(4 == inst)) {
						rowStyles.add(si);
					} else {
						if ((3 == inst)||(5 == inst)) {
							columnStyles.add(si);
						}
					}
				}
				continue;
			}
			if (childRecords[i] instanceof PairRecord) {
				named.add((PairRecord) childRecords[i]);
				continue;
			}
			if (childRecords[i] instanceof ShapeContainer) {
				links.add((ShapeContainer) childRecords[i]);
				continue;
			}
			if (childRecords[i] instanceof SheetContainer) {
				children.add((SheetContainer) childRecords[i]);
			}
		}
		// The arrays keep the order in which children appeared, and are empty rather than null
		// when nothing matched.
		this.rowStyles = rowStyles.toArray(new ShapeInfo[rowStyles.size()]);
		this.columnStyles = columnStyles.toArray(new ShapeInfo[columnStyles.size()]);
		this.named = named.toArray(new PairRecord[named.size()]);
		this.links = links.toArray(new ShapeContainer[links.size()]);
		this.children = children.toArray(new SheetContainer[children.size()]);
	}
	
	@Override
	public final void write(OutputStream stream) throws IOException {
		writeContainer(recordOptions, recordType, childRecords, stream);
	}

}
