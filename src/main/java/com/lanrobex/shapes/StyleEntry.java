package com.lanrobex.shapes;

/**
 * One font of a font collection: its font entity atom and the data of the font when the document
 * embeds it, one record for each of the regular, bold, italic and bold italic faces.
 */
public final class StyleEntry {
	public StyleHeader header;
	private final FontEmbedData[] faces = new FontEmbedData[4];

	public StyleEntry(final StyleHeader header) {
		this.header = header;
	}

	/**
	 * Keeps an embedded face by its record instance (0 regular, 1 bold, 2 italic, 3 bold italic).
	 */
	final void addFace(final FontEmbedData face) {
		if (face.getInstance() >= 0 && face.getInstance() < faces.length) {
			faces[face.getInstance()] = face;
		}
	}

	/** The regular face, or null. */
	public final FontEmbedData getParagraphRecord() {
		return faces[0];
	}

	/** The bold face, or null. */
	public final FontEmbedData getCharacterRecord() {
		return faces[1];
	}

	/** The italic face, or null. */
	public final FontEmbedData getRulerRecord() {
		return faces[2];
	}

	/** The bold italic face, or null. */
	public final FontEmbedData getExtraRecord() {
		return faces[3];
	}
}
