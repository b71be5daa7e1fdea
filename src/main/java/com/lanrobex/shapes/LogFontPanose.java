/*
 * Reads a font record from a DataReader stream in a fixed order. Fields inherited from EmfLogFont
 * are read first, then two fixed-length strings, a run of ints, and finally ten single bytes
 * copied into a fresh LogFont. Construction reads right away with size 0, so the object is full
 * once the constructor returns.
 */
package com.lanrobex.shapes;

import java.io.IOException;

/**
 *
 * LogFontPanose Object
 *
 */
public final class LogFontPanose extends EmfLogFont {
	/** Full Name */
	private String fullName;
	/** Style Name */
	private String style;
	private int styleSize;
	private int panoseSize;
	private byte[] reserved2;
	private int charSet2;
	/** LogFont Object */
	private LogFont logFont;

	public LogFontPanose(final DataReader dr) throws IOException {
		// Passes 0 as the size to read, and through it to EmfLogFont.read.
		read(dr, 0);
	}

	@Override
	public final void prepare(final RenderTarget aRenderTarget) {
		// Adds nothing of its own; render preparation is left to EmfLogFont.
		super.prepare(aRenderTarget);
	}

	@Override
	public final void read(final DataReader dr, final int size) throws IOException {
		// The superclass fields must be read first, because every read below consumes the stream
		// in sequence.
		super.read(dr, size);
		fullName = dr.readString(64);
		style = dr.readString(32);
		// This int and the one two lines down are read only to move past them; their values are
		// discarded.
		dr.readInt();
		styleSize = dr.readInt();
		panoseSize = dr.readInt();
		dr.readInt();
		reserved2 = dr.readBytes(4);
		charSet2 = dr.readInt();
		// A new LogFont is made on each read, so a second call does not share state with the
		// first.
		logFont = new LogFont();
		// the ten panose bytes, in stream order
		this.logFont.familyType = dr.readByte();
		this.logFont.serifStyle = dr.readByte();
		this.logFont.weight = dr.readByte();
		this.logFont.proportion = dr.readByte();
		this.logFont.contrast = dr.readByte();
		this.logFont.strokeVariation = dr.readByte();
		this.logFont.armStyle = dr.readByte();
		this.logFont.letterform = dr.readByte();
		this.logFont.midline = dr.readByte();
		this.logFont.xHeight = dr.readByte();
		// Advances past any padding after the last byte, so the reader is left at a position set
		// by skipPadding.
		dr.skipPadding();
	}

	@Override
	public final String toString() {
		// Only fullName, style and styleSize are added to the superclass text.
		return super.toString() + "\nLogFontPanose fullName: " + fullName + "\nstyle: " + style
				+ "\nstyleSize: " + styleSize;
	}
}
