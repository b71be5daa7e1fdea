package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Notes container (record type 1008), for a notes slide or the notes master: its notes atom, its
 * drawing and its colour scheme.
 */
public final class NotesContainer extends ContainerRecord {
	private NotesAtom notesAtom;
	private DocumentTree drawing;
	private ColorSchemeAtom colorScheme;

	public NotesContainer(final byte[] data, final int start, final int size) {
		this.readHeader(data, start);
		this.childRecords = BaseRecord.parseRecords(data, start + 8, size - 8);
		for (int i = 0; i != this.childRecords.length; ++i) {
			if (this.childRecords[i] instanceof NotesAtom) {
				this.notesAtom = (NotesAtom) this.childRecords[i];
			} else if (this.childRecords[i] instanceof DocumentTree) {
				this.drawing = (DocumentTree) this.childRecords[i];
			} else if (this.childRecords[i] instanceof ColorSchemeAtom && this.colorScheme == null) {
				this.colorScheme = (ColorSchemeAtom) this.childRecords[i];
			}
		}
	}

	public final NotesAtom getNotesAtom() {
		return this.notesAtom;
	}

	public final DocumentTree getTreeRef() {
		return this.drawing;
	}

	public final ColorSchemeAtom getColorScheme() {
		return this.colorScheme;
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		writeContainer(this.recordOptions, this.recordType, this.childRecords, out);
	}
}
