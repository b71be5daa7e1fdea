package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Document atom (record type 1001): slide and notes page size in master units (1/576 inch), the
 * zoom ratio, the persist ids of the notes and handout masters, the first slide number, the slide
 * size type and four flags.
 */
public final class DocumentAtom extends BaseRecord {
	private int slideWidth;
	private int slideHeight;
	private int notesWidth;
	private int notesHeight;
	private int zoomNumerator;
	private int zoomDenominator;
	private int notesId;
	private int handoutId;
	private short firstSlideNumber;
	private short slideSizeType;
	private byte saveWithFonts;
	private byte omitTitlePlace;
	private byte rightToLeft;
	private byte showComments;

	public DocumentAtom(final byte[] data, final int start, final int len) {
		this.readHeader(data, start);
		final int p = start + 8;
		this.slideWidth = ByteUtil.readInt(data, p);
		this.slideHeight = ByteUtil.readInt(data, p + 4);
		this.notesWidth = ByteUtil.readInt(data, p + 8);
		this.notesHeight = ByteUtil.readInt(data, p + 12);
		this.zoomNumerator = ByteUtil.readInt(data, p + 16);
		this.zoomDenominator = ByteUtil.readInt(data, p + 20);
		this.notesId = ByteUtil.readInt(data, p + 24);
		this.handoutId = ByteUtil.readInt(data, p + 28);
		this.firstSlideNumber = ByteUtil.readShort(data, p + 32);
		this.slideSizeType = ByteUtil.readShort(data, p + 34);
		this.saveWithFonts = data[p + 36];
		this.omitTitlePlace = data[p + 37];
		this.rightToLeft = data[p + 38];
		this.showComments = data[p + 39];
	}

	public final int getSlideWidth() {
		return this.slideWidth;
	}

	public final int getSlideHeight() {
		return this.slideHeight;
	}

	public final int getNotesWidth() {
		return this.notesWidth;
	}

	public final int getNotesHeight() {
		return this.notesHeight;
	}

	public final int getZoomNumerator() {
		return this.zoomNumerator;
	}

	public final int getZoomDenominator() {
		return this.zoomDenominator;
	}

	/**
	 * The persist id of the notes master, 0 when there is none.
	 */
	public final int getNotesId() {
		return this.notesId;
	}

	public final int getFirstSlideNumber() {
		return this.firstSlideNumber;
	}

	public final int getSlideSizeType() {
		return this.slideSizeType;
	}

	public final boolean isSaveWithFonts() {
		return this.saveWithFonts != 0;
	}

	public final boolean isOmitTitlePlace() {
		return this.omitTitlePlace != 0;
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		this.writeHeader(out);
		this.writeInt(this.slideWidth, out);
		this.writeInt(this.slideHeight, out);
		this.writeInt(this.notesWidth, out);
		this.writeInt(this.notesHeight, out);
		this.writeInt(this.zoomNumerator, out);
		this.writeInt(this.zoomDenominator, out);
		this.writeInt(this.notesId, out);
		this.writeInt(this.handoutId, out);
		this.writeShort(this.firstSlideNumber, out);
		this.writeShort(this.slideSizeType, out);
		out.write(new byte[] { this.saveWithFonts, this.omitTitlePlace, this.rightToLeft, this.showComments });
	}
}
