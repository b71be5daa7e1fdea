/*
 * Stores eight colours as a 32-byte record body, read as consecutive ints after the header and
 * written back in the same order. The named getters convert a stored value to opaque ARGB through
 * toArgb, while getColorAt returns the raw stored value by position.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class ColorSchemeAtom extends BaseRecord {
	int background;
	int text;
	int shadow;
	int titleText;
	int fill;
	int line;
	int accent;
	int accentUsed;

	public ColorSchemeAtom(final int instance) {
		// Instance 1 gets the default colours; instance 6 sets only the header and leaves every
		// colour 0, and any other instance sets nothing.
		if (1 == instance || 6 == instance) {
			this.recordOptions = 0; // rh.recVer
			this.setInstance(instance);
			this.recordType = 2032; // rh.recType
			this.recordLength = 32; // rh.recLen
			if (1 == instance) {
				this.background = 16777215;
				this.text = 0;
				this.shadow = 8421504;
				this.titleText = 0;
				this.fill = 14934203;
				this.line = 10040115;
				this.accent = 10066176;
				this.accentUsed = 52377;
			}
		}
	}

	public ColorSchemeAtom(final byte[] data, final int start, final int size) {
		this.readHeader(data, start);
		final byte[] temp = new byte[32];
		// The body is taken as exactly 32 bytes past the 8-byte header; a shorter buffer makes
		// arraycopy throw.
		System.arraycopy(data, start + 8, temp, 0, temp.length);
		this.background = ByteUtil.readInt(temp, 0);
		this.text = ByteUtil.readInt(temp, 4);
		this.shadow = ByteUtil.readInt(temp, 8);
		this.titleText = ByteUtil.readInt(temp, 12);
		this.fill = ByteUtil.readInt(temp, 16);
		this.line = ByteUtil.readInt(temp, 20);
		this.accent = ByteUtil.readInt(temp, 24);
		this.accentUsed = ByteUtil.readInt(temp, 28);
	}

	public final int getBackgroundColor() {
		return toArgb(this.background);
	}

	public final int getTextColor() {
		return toArgb(this.text);
	}

	public final int getShadowColor() {
		return toArgb(this.shadow);
	}

	public final int getTitleColor() {
		return toArgb(this.titleText);
	}

	public final int getFillColor() {
		return toArgb(this.fill);
	}

	public final int getAccentColor() {
		return toArgb(this.line);
	}

	public final int getHyperlinkColor() {
		return toArgb(this.accent);
	}

	public final int getFollowedHyperlinkColor() {
		return toArgb(this.accentUsed);
	}

	/** A stored colour is 0x00BBGGRR; the getters above give it as opaque 0xFFRRGGBB. */
	private static int toArgb(int bgr) {
		// Example: 0x00336699 gives red 0x99, green 0x66 and blue 0x33, so the result is
		// 0xFF996633.
		return 0xFF000000 | (bgr & 0xFF) << 16 | (bgr & 0xFF00) | (bgr >> 16 & 0xFF);
	}

	public final int getColorAt(final int index) {
		// Indexes 0 to 7 follow field order, the same order the body is written in; any other
		// index throws ArrayIndexOutOfBoundsException.
		final int[] colors = {
				this.background,
				this.text,
				this.shadow,
				this.titleText,
				this.fill,
				this.line,
				this.accent,
				this.accentUsed
		};
		return colors[index];
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		this.writeHeader(out);
		this.writeInt(this.background, out);
		this.writeInt(this.text, out);
		this.writeInt(this.shadow, out);
		this.writeInt(this.titleText, out);
		this.writeInt(this.fill, out);
		this.writeInt(this.line, out);
		this.writeInt(this.accent, out);
		this.writeInt(this.accentUsed, out);
	}
}
