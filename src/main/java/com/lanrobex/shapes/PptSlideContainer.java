/*
 * Represents a container record of type 1006 as an ordered list of child records, with typed
 * references to the known children for lookup. The no-argument constructor builds a default set of
 * children, and the byte-array constructor parses them from a buffer. In both cases the typed
 * fields point at entries of childRecords. Output comes only from childRecords, so edits must
 * reach that list to be written.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public final class PptSlideContainer extends AbstractIndexedRecord {
	private ShapeFlagsAtom slideShowAtom;
	private DocumentAtom documentAtom;
	private EnvironmentContainer environment;
	private PictureContainerRecord pictures;
	private DocumentTree masterInfo;
	private ColorSchemeAtom colorInfo;
	private CStringAtom docName;
	private HeaderFooterAtom headerFooter;
	private BaseRecord[] extraRecords;
	private SpacingInfo headerFooterFlags;

	/**
	 * Builds a new container whose children are the flags atom, master info, color scheme and the
	 * header/footer record, in that order. The header/footer record holds a "___PPT10" tag
	 * wrapping editor options. documentAtom, environment, pictures, docName and headerFooterFlags
	 * stay null, so getEnvironment and getHeaderFooterFlags return null here.
	 */
	public PptSlideContainer() {
		this.recordOptions = 15; // rh.recVer
		this.recordType = 1006; // rh.recType
		this.slideShowAtom = new ShapeFlagsAtom(0);
		addChild(this.slideShowAtom);
		addChild(this.masterInfo = new DocumentTree(1));
		addChild(this.colorInfo = new ColorSchemeAtom(1)); // right after masterInfo, the last child so far
		this.headerFooter = new HeaderFooterAtom();
		final NamedTagRecord tag = new NamedTagRecord("___PPT10");
		final EditorOptionsContainer editorOptions = new EditorOptionsContainer();
		editorOptions.options.second = 387763120;
		editorOptions.options.first = 30308030;
		tag.addRecord(editorOptions);
		this.headerFooter.addChild(tag);
		this.addChild(this.headerFooter);
		this.extraRecords = new BaseRecord[0];
	}

	public PptSlideContainer(final byte[] data, final int start,
			final int size) {
		// The record header takes the first 8 bytes, so children are parsed from start + 8 over
		// size - 8 bytes; for start 100 and size 60, the children span bytes 108 to 159.
		this.readHeader(data, start);
		this.childRecords = BaseRecord.parseRecords(data, start + 8, size - 8);
		final ArrayList<BaseRecord> temp = new ArrayList<BaseRecord>();
		// Each child keeps its place in childRecords; if two children match the same branch, the
		// later one is left in the field.
		for (int i = 0; i != this.childRecords.length; ++i) {
			if (this.childRecords[i] instanceof ShapeFlagsAtom) {
				this.slideShowAtom = (ShapeFlagsAtom) this.childRecords[i];
			} else if (this.childRecords[i] instanceof DocumentAtom) {
				this.documentAtom = (DocumentAtom) this.childRecords[i];
			} else if (this.childRecords[i] instanceof EnvironmentContainer) {
				this.environment = (EnvironmentContainer) this.childRecords[i];
			} else if (this.childRecords[i] instanceof PictureContainerRecord) {
				this.pictures = (PictureContainerRecord) this.childRecords[i];
			} else if (this.childRecords[i] instanceof DocumentTree) {
				this.masterInfo = (DocumentTree) this.childRecords[i];
			} else if (this.childRecords[i] instanceof ColorSchemeAtom) {
				this.colorInfo = (ColorSchemeAtom) this.childRecords[i];
			} else if (this.childRecords[i] instanceof SpacingInfo) {
				this.headerFooterFlags = (SpacingInfo) this.childRecords[i];
			} else if (this.childRecords[i] instanceof CStringAtom) {
				this.docName = (CStringAtom) this.childRecords[i];
			} else if ((short) (this.childRecords[i].recordOptions >> 4) == 0
					&& 5000 == this.childRecords[i].recordType) {
				this.headerFooter = (HeaderFooterAtom) this.childRecords[i];
			} else if (this.childRecords[i] instanceof ByteArrayRecord1038) {
				temp.add(this.childRecords[i]);
			} else if (this.childRecords[i] instanceof NotesContainer) {
				temp.add(this.childRecords[i]);
			} else if (this.childRecords[i] instanceof IntValueRecord) {
				temp.add(this.childRecords[i]);
			} else if (this.childRecords[i] instanceof PictureContainerRecord) {
				temp.add(this.childRecords[i]);
			} else if (this.childRecords[i] instanceof ByteArrayRecord1054) {
				temp.add(this.childRecords[i]);
			} else if (this.childRecords[i] instanceof ByteArrayRecord1059) {
				temp.add(this.childRecords[i]);
			} else {
				// A child that matches no branch is left out of extraRecords but stays in
				// childRecords, so write still emits it.
				if (!(this.childRecords[i] instanceof ByteArrayRecord1064)) {
					continue;
				}
				temp.add(this.childRecords[i]);
			}
		}
		// extraRecords keeps the collected children in the order they appear in the buffer.
		this.extraRecords = temp.toArray(new BaseRecord[temp.size()]);
	}

	public final ShapeFlagsAtom getSlideShowAtom() {
		return this.slideShowAtom;
	}

	public final EnvironmentContainer getEnvironment() {
		return this.environment;
	}

	public final DocumentTree getMasterInfo() {
		return this.masterInfo;
	}

	/** The slide's own headers/footers container (4057), or null. */
	public final SpacingInfo getHeaderFooterFlags() {
		return this.headerFooterFlags;
	}

	public final ColorSchemeAtom getColorInfo() {
		return this.colorInfo;
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		// Only childRecords is serialized; the typed fields refer into it, so reassigning a field
		// alone does not change the output.
		writeContainer(this.recordOptions, this.recordType, this.childRecords, out);
	}
}
