package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Slide list with text (record type 4080). Its instance tells the list apart: 0 slides, 1
 * masters, 2 notes. Each slide persist atom starts an entry, and the text header atoms that
 * follow it, up to the next persist atom, belong to that entry.
 */
public final class SlideListContainer extends ContainerRecord {

	public static final class Entry {
		public SlidePersistRecord reference;
		public TextEntry[] texts;
	}

	public static final class TextEntry {
		public TextHeaderAtom header;
		public AnsiStringRecord ansiText;
		public UnicodeStringRecord unicodeText;
		public BinaryBlockRecord layout;
	}

	private Entry[] entries;

	public SlideListContainer(final byte[] data, final int start, final int size) {
		this.readHeader(data, start);
		this.childRecords = BaseRecord.parseRecords(data, start + 8, size - 8);
		final ArrayList<Entry> list = new ArrayList<Entry>();
		ArrayList<TextEntry> texts = null;
		for (int i = 0; i != this.childRecords.length; ++i) {
			if (this.childRecords[i] instanceof SlidePersistRecord) {
				if (texts != null) {
					list.get(list.size() - 1).texts = texts.toArray(new TextEntry[texts.size()]);
				}
				final Entry entry = new Entry();
				entry.reference = (SlidePersistRecord) this.childRecords[i];
				list.add(entry);
				texts = new ArrayList<TextEntry>();
			} else if (this.childRecords[i] instanceof TextHeaderAtom && texts != null) {
				final TextEntry text = new TextEntry();
				text.header = (TextHeaderAtom) this.childRecords[i];
				texts.add(text);
			} else if (texts != null && !texts.isEmpty()) {
				final TextEntry text = texts.get(texts.size() - 1);
				if (this.childRecords[i] instanceof AnsiStringRecord) {
					text.ansiText = (AnsiStringRecord) this.childRecords[i];
				} else if (this.childRecords[i] instanceof UnicodeStringRecord) {
					text.unicodeText = (UnicodeStringRecord) this.childRecords[i];
				} else if (this.childRecords[i] instanceof BinaryBlockRecord) {
					text.layout = (BinaryBlockRecord) this.childRecords[i];
				}
			}
		}
		if (texts != null) {
			list.get(list.size() - 1).texts = texts.toArray(new TextEntry[texts.size()]);
		}
		this.entries = list.toArray(new Entry[list.size()]);
	}

	public final Entry[] getEntries() {
		return this.entries;
	}

	/**
	 * The text entries of the slide with this slide id; empty when the list has no such slide.
	 */
	public final TextEntry[] getTextEntries(final int slideId) {
		for (final Entry entry : this.entries) {
			if (entry.reference.getSlideId() == slideId) {
				return entry.texts;
			}
		}
		return new TextEntry[0];
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		writeContainer(this.recordOptions, this.recordType, this.childRecords, out);
	}
}
