package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A font entity atom read as a font table entry: the record instance is the font's index, then
 * the face name (32 UTF-16 chars, zero padded), the character set, the embedding and type flags,
 * and the pitch (0 default, 1 fixed, 2 variable) and family (0 to 5) byte.
 */
public class StyleHeader extends BaseRecord {
	protected final byte[] body;

	public StyleHeader(final byte[] data, final int start, final int len) {
		this.readHeader(data, start);
		this.body = new byte[Math.max(0, len - 8)];
		System.arraycopy(data, start + 8, this.body, 0, this.body.length);
	}

	/**
	 * The font's index in the collection, which text runs refer to.
	 */
	public final int getId() {
		return getInstance();
	}

	/**
	 * The character set.
	 */
	public final int getIndex() {
		return byteAt(64);
	}

	/**
	 * The pitch: 0 default, 1 fixed, 2 variable.
	 */
	public final int getBulletSizeType() {
		return byteAt(67) & 0x03;
	}

	/**
	 * The family: 0 any, 1 roman, 2 swiss, 3 modern, 4 script, 5 decorative.
	 */
	public final int getDepth() {
		return byteAt(67) >> 4;
	}

	/**
	 * Whether the font is embedded as a subset.
	 */
	public final boolean isNumberSlide() {
		return (byteAt(65) & 0x01) != 0;
	}

	/**
	 * The face name, up to its first zero char.
	 */
	public final String getLabel() {
		final String name = new String(this.body, 0, Math.min(64, this.body.length) & ~1,
				java.nio.charset.StandardCharsets.UTF_16LE);
		final int end = name.indexOf('\0');
		return end < 0 ? name : name.substring(0, end);
	}

	private int byteAt(final int offset) {
		return offset < this.body.length ? this.body[offset] & 0xFF : 0;
	}

	@Override
	public final void write(final OutputStream out) throws IOException {
		this.writeHeader(out);
		out.write(this.body);
	}
}
