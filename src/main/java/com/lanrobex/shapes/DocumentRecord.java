package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Document container (record type 1000), the root of a binary presentation: the document atom,
 * the environment, the drawing group, the headers and footers, and the three slide lists (slides,
 * masters and notes, told apart by their instance).
 */
public final class DocumentRecord extends ContainerRecord {
	private DocumentAtom documentAtom;
	private EnvironmentContainer environment;
	private DrawingGroupContainer drawingGroup;
	private SlideListContainer slideList;
	private SlideListContainer masterList;
	private SlideListContainer notesList;
	private SpacingInfo headerFooterFlags;
	private PresentationInfo presentationInfo;
	private DocInfoList docInfoList;
	private SummaryContainer summary;

	public DocumentRecord(final byte[] data, final int start, final int size) {
		this.readHeader(data, start);
		this.childRecords = BaseRecord.parseRecords(data, start + 8, size - 8);
		for (int i = 0; i != this.childRecords.length; ++i) {
			final BaseRecord child = this.childRecords[i];
			if (child instanceof DocumentAtom) {
				this.documentAtom = (DocumentAtom) child;
			} else if (child instanceof EnvironmentContainer) {
				this.environment = (EnvironmentContainer) child;
			} else if (child instanceof DrawingGroupContainer) {
				this.drawingGroup = (DrawingGroupContainer) child;
			} else if (child instanceof SlideListContainer) {
				// Instance 0 lists the slides, 1 the masters and 2 the notes.
				switch (child.getInstance()) {
				case 0:
					this.slideList = (SlideListContainer) child;
					break;
				case 1:
					this.masterList = (SlideListContainer) child;
					break;
				case 2:
					this.notesList = (SlideListContainer) child;
					break;
				default:
					break;
				}
			} else if (child instanceof PresentationInfo) {
				this.presentationInfo = (PresentationInfo) child;
			} else if (child instanceof SpacingInfo) {
				this.headerFooterFlags = (SpacingInfo) child;
			} else if (child instanceof DocInfoList) {
				this.docInfoList = (DocInfoList) child;
			} else if (child instanceof SummaryContainer) {
				this.summary = (SummaryContainer) child;
			}
		}
	}

	public final DocumentAtom getDocumentAtom() {
		return this.documentAtom;
	}

	public final EnvironmentContainer getEnvironment() {
		return this.environment;
	}

	public final DrawingGroupContainer getDrawingGroup() {
		return this.drawingGroup;
	}

	public final SlideListContainer getSlideList() {
		return this.slideList;
	}

	public final SlideListContainer getMasterList() {
		return this.masterList;
	}

	public final SlideListContainer getNotesList() {
		return this.notesList;
	}

	/**
	 * The headers and footers of the slides, or null.
	 */
	public final SpacingInfo getColorRef() {
		return this.headerFooterFlags;
	}

	public final PresentationInfo getPresentationInfo() {
		return this.presentationInfo;
	}

	/**
	 * The document info list (programmable tags and view settings), or null.
	 */
	public final DocInfoList getDocumentInfo() {
		return this.docInfoList;
	}

	/**
	 * The summary (bookmarks) of the document, or null.
	 */
	public final SummaryContainer getExtension() {
		return this.summary;
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		writeContainer(this.recordOptions, this.recordType, this.childRecords, out);
	}
}
