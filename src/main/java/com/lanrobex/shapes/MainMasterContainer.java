package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Main master container (record type 1016): the master's slide atom, its drawing, its colour
 * scheme and its text master styles, one per text type (instance 0 title, 1 body, 4 other).
 */
public final class MainMasterContainer extends ContainerRecord {
	private ShapeFlagsAtom slideAtom;
	private DocumentTree drawing;
	private ColorSchemeAtom colorScheme;
	private ObjectTable titleStyle;
	private ObjectTable bodyStyle;
	private ObjectTable otherStyle;
	private ObjectTable[] textStyles;

	public MainMasterContainer(final byte[] data, final int start, final int size) {
		this.readHeader(data, start);
		this.childRecords = BaseRecord.parseRecords(data, start + 8, size - 8);
		final java.util.ArrayList<ObjectTable> styles = new java.util.ArrayList<ObjectTable>();
		for (int i = 0; i != this.childRecords.length; ++i) {
			final BaseRecord child = this.childRecords[i];
			if (child instanceof ShapeFlagsAtom) {
				this.slideAtom = (ShapeFlagsAtom) child;
			} else if (child instanceof DocumentTree) {
				this.drawing = (DocumentTree) child;
			} else if (child instanceof ColorSchemeAtom && this.colorScheme == null) {
				this.colorScheme = (ColorSchemeAtom) child;
			} else if (child instanceof ObjectTable) {
				styles.add((ObjectTable) child);
				switch (child.getInstance()) {
				case 0:
					this.titleStyle = (ObjectTable) child;
					break;
				case 1:
					this.bodyStyle = (ObjectTable) child;
					break;
				case 4:
					this.otherStyle = (ObjectTable) child;
					break;
				default:
					break;
				}
			}
		}
		this.textStyles = styles.toArray(new ObjectTable[styles.size()]);
	}

	/**
	 * All text master styles of the master, in the order read.
	 */
	public final ObjectTable[] getTextStyles() {
		return this.textStyles;
	}

	public final ShapeFlagsAtom getSlideAtom() {
		return this.slideAtom;
	}

	public final DocumentTree getTreeRef() {
		return this.drawing;
	}

	public final ColorSchemeAtom getColorScheme() {
		return this.colorScheme;
	}

	public final ObjectTable getTitleStyleTable() {
		return this.titleStyle;
	}

	public final ObjectTable getBodyStyleTable() {
		return this.bodyStyle;
	}

	public final ObjectTable getFooterStyleTable() {
		return this.otherStyle;
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		writeContainer(this.recordOptions, this.recordType, this.childRecords, out);
	}
}
