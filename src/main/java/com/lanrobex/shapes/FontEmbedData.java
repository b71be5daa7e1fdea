package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Font embed data (record type 4024): the data of one face of an embedded font, the record
 * instance telling the face (0 regular, 1 bold, 2 italic, 3 bold italic). The data is copied out
 * of the document only when loaded.
 */
public final class FontEmbedData extends BaseRecord {
	private final byte[] source;
	private final int start;
	private byte[] fontData;

	public FontEmbedData(final byte[] data, final int start, final int size) {
		readHeader(data, start);
		this.source = data;
		this.start = start + 8;
	}

	/**
	 * Copies the face's data out of the document, once.
	 */
	public final void load() {
		if (fontData == null) {
			fontData = new byte[Math.max(0, Math.min(recordLength, source.length - start))];
			System.arraycopy(source, start, fontData, 0, fontData.length);
		}
	}

	/**
	 * The face's data, or null before it is loaded.
	 */
	public final byte[] getFontData() {
		return fontData;
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		load();
		writeHeader(out);
		out.write(fontData);
	}
}
