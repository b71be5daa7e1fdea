package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public final class DocumentContainer2 extends AbstractIndexedRecord {
	private ShapeFlagsAtom slideShowAtom;
	private DocumentAtom documentAtom;
	private EnvironmentContainer environment;
	private PictureContainerRecord pictures;
	private DocumentTree masterInfo;
	private ColorSchemeAtom colorInfo;
	private CStringAtom docName;
	private HeaderFooterAtom headerFooter;
	private RecordParser[] extraRecords;

	public DocumentContainer2() {
		this.recordOptions = 15; // rh.recVer
		this.recordType = 1006; // rh.recType
		this.slideShowAtom = new ShapeFlagsAtom(0);
		addChild(this.slideShowAtom);
		addChild(this.masterInfo = new DocumentTree(1));
		insertChildAfter(this.colorInfo = new ColorSchemeAtom(1), this.masterInfo);
		this.headerFooter = new HeaderFooterAtom();
		final NamedTagRecord tag = new NamedTagRecord("___PPT10");
		final EditorOptionsContainer editorOptions = new EditorOptionsContainer();
		editorOptions.options.second = 387763120;
		editorOptions.options.first = 30308030;
		tag.addRecord(editorOptions);
		this.headerFooter.addChild(tag);
		this.addChild(this.headerFooter);
		this.extraRecords = new RecordParser[0];
	}

	public DocumentContainer2(final byte[] data, final int start,
			final int size) {
		this.readHeader(data, start);
		this.children = RecordParser.parseRecords(data, start + 8, size - 8);
		final ArrayList<RecordParser> temp = new ArrayList<RecordParser>();
		for (int i = 0; i != this.children.length; ++i) {
			if (this.children[i] instanceof ShapeFlagsAtom) {
				this.slideShowAtom = (ShapeFlagsAtom) this.children[i];
			} else if (this.children[i] instanceof DocumentAtom) {
				this.documentAtom = (DocumentAtom) this.children[i];
			} else if (this.children[i] instanceof EnvironmentContainer) {
				this.environment = (EnvironmentContainer) this.children[i];
			} else if (this.children[i] instanceof PictureContainerRecord) {
				this.pictures = (PictureContainerRecord) this.children[i];
			} else if (this.children[i] instanceof DocumentTree) {
				this.masterInfo = (DocumentTree) this.children[i];
			} else if (this.children[i] instanceof ColorSchemeAtom) {
				this.colorInfo = (ColorSchemeAtom) this.children[i];
			} else if (this.children[i] instanceof CStringAtom) {
				this.docName = (CStringAtom) this.children[i];
			} else if ((short) (this.children[i].recordOptions >> 4) == 0
					&& 5000 == this.children[i].recordType) {
				this.headerFooter = (HeaderFooterAtom) this.children[i];
			} else if (this.children[i] instanceof ByteArrayRecord1038) {
				temp.add(this.children[i]);
			} else if (this.children[i] instanceof NotesContainer) {
				temp.add(this.children[i]);
			} else if (this.children[i] instanceof IntValueRecord) {
				temp.add(this.children[i]);
			} else if (this.children[i] instanceof PictureContainerRecord) {
				temp.add(this.children[i]);
			} else if (this.children[i] instanceof ByteArrayRecord1054) {
				temp.add(this.children[i]);
			} else if (this.children[i] instanceof ByteArrayRecord1059) {
				temp.add(this.children[i]);
			} else {
				if (!(this.children[i] instanceof ByteArrayRecord1064)) {
					continue;
				}
				temp.add(this.children[i]);
			}
		}
		this.extraRecords = temp.toArray(new RecordParser[temp.size()]);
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

	public final ColorSchemeAtom getColorInfo() {
		return this.colorInfo;
	}

	@Override
	public final void writeTo(final OutputStream out) throws IOException {
		writeContainer(this.recordOptions, this.recordType, this.children, out);
	}
}
