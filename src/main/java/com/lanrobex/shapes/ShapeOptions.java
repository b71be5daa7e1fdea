/*
 * Models a variable-length block of optional settings keyed by a 32-bit flags mask: each set bit
 * means one field follows in the byte stream. The fields come in a fixed order that does not
 * follow bit order. The parsing constructor and readFrom decode that layout identically, readFrom
 * also returning the byte count, and writeTo emits the same order, so all three must change
 * together. Setters store a value and turn on a flag bit, while getters return the stored field
 * whether or not its bit is set.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.OutputStream;

public final class ShapeOptions {
	public ShapeOptions() {
	}

	/**
	 * Parses the same layout as readFrom but does not report how many bytes it used.
	 */
	public ShapeOptions(byte[] data, int offset) {
		flags = ByteUtil.readInt(data, offset);
		offset += 4;
		// A single shared 2-byte word is present if any of the four low bits is set; there is not
		// one word per bit.
		if (hasFlag(1) || hasFlag(2) || hasFlag(4) || hasFlag(8)) {
			flagWord = ByteUtil.readShort(data, offset);
			offset += 2;
		}
		if (hasFlag(128)) {
			bulletChar = ByteUtil.readShort(data, offset);
			offset += 2;
		}
		if (hasFlag(16)) {
			bulletFontIndex = ByteUtil.readShort(data, offset);
			offset += 2;
		}
		if (hasFlag(64)) {
			bulletSize = ByteUtil.readShort(data, offset);
			offset += 2;
		}
		if (hasFlag(32)) {
			// The color is the only 4-byte field, and its raw bytes are handed to ColorInfo.
			final byte[] colorBytes = new byte[4];
			System.arraycopy(data, offset, colorBytes, 0, 4);
			offset += 4;
			bulletColor = new ColorInfo(colorBytes);
		}
		if (hasFlag(2048)) {
			alignment = ByteUtil.readShort(data, offset);
			offset += 2;
		}
		if (hasFlag(4096)) {
			lineSpacing = ByteUtil.readShort(data, offset);
			offset += 2;
		}
		if (hasFlag(8192)) {
			spaceBefore = ByteUtil.readShort(data, offset);
			offset += 2;
		}
		if (hasFlag(16384)) {
			spaceAfter = ByteUtil.readShort(data, offset);
			offset += 2;
		}
		if (hasFlag(256)) {
			leftMargin = ByteUtil.readShort(data, offset);
			offset += 2;
		}
		if (hasFlag(1024)) {
			indent = ByteUtil.readShort(data, offset);
			offset += 2;
		}
		if (hasFlag(32768)) {
			defaultTabSize = ByteUtil.readShort(data, offset);
			offset += 2;
		}
		if (hasFlag(1048576)) {
			final short geometryCount = ByteUtil.readShort(data, offset);
			offset += 2;
			// The count is validated before the array is allocated, so a corrupt count cannot size
			// the array past what the remaining bytes can hold.
			checkGeometryCount(geometryCount, data, offset);
			final ElementItem[] items = new ElementItem[geometryCount];
			// Each item is two shorts, four bytes in all.
			for (int index = 0; index != geometryCount; index++) {
				final short first = ByteUtil.readShort(data, offset);
				offset += 2;
				final short second = ByteUtil.readShort(data, offset);
				offset += 2;
				items[index] = new ElementItem(first, second);
			}
			geometry = new ItemTable(geometryCount, items);
		}
		if (hasFlag(65536)) {
			fontAlign = ByteUtil.readShort(data, offset);
			offset += 2;
		}
		// The three wrap bits share one 2-byte word, which is read once if any of them is set.
		if (hasFlag(131072) || hasFlag(262144) || hasFlag(524288)) {
			wrapFlags = new LineStyleFlags(ByteUtil.readShort(data, offset));
			offset += 2;
		}
		// This is the last field, so the offset is not advanced.
		if (hasFlag(2097152)) {
			textDirection = ByteUtil.readShort(data, offset);
		}
	}

	/**
	 * Returns the number of bytes consumed from offset, so callers can step to whatever follows.
	 * For example, flags 2048 | 2097152 gives 4 for flags, 2 for alignment and 2 for
	 * textDirection, 8 in total.
	 */
	public final int readFrom(byte[] data, int offset) {
		int available = 0;
		flags = ByteUtil.readInt(data, offset);
		offset += 4;
		available += 4;
		if (hasFlag(1) || hasFlag(2) || hasFlag(4) || hasFlag(8)) {
			flagWord = ByteUtil.readShort(data, offset);
			offset += 2;
			available += 2;
		}
		if (hasFlag(128)) {
			bulletChar = ByteUtil.readShort(data, offset);
			offset += 2;
			available += 2;
		}
		if (hasFlag(16)) {
			bulletFontIndex = ByteUtil.readShort(data, offset);
			offset += 2;
			available += 2;
		}
		if (hasFlag(64)) {
			bulletSize = ByteUtil.readShort(data, offset);
			offset += 2;
			available += 2;
		}
		if (hasFlag(32)) {
			byte[] colorBytes = new byte[4];
			System.arraycopy(data, offset, colorBytes, 0, 4);
			offset += 4;
			available += 4;
			bulletColor = new ColorInfo(colorBytes);
		}
		if (hasFlag(2048)) {
			alignment = ByteUtil.readShort(data, offset);
			offset += 2;
			available += 2;
		}
		if (hasFlag(4096)) {
			lineSpacing = ByteUtil.readShort(data, offset);
			offset += 2;
			available += 2;
		}
		if (hasFlag(8192)) {
			spaceBefore = ByteUtil.readShort(data, offset);
			offset += 2;
			available += 2;
		}
		if (hasFlag(16384)) {
			spaceAfter = ByteUtil.readShort(data, offset);
			offset += 2;
			available += 2;
		}
		if (hasFlag(256)) {
			leftMargin = ByteUtil.readShort(data, offset);
			offset += 2;
			available += 2;
		}
		if (hasFlag(1024)) {
			indent = ByteUtil.readShort(data, offset);
			offset += 2;
			available += 2;
		}
		if (hasFlag(32768)) {
			defaultTabSize = ByteUtil.readShort(data, offset);
			offset += 2;
			available += 2;
		}
		// A tab-stop table takes 2 bytes for the count plus 4 per item, so a count of 3 adds 14
		// bytes.
		if (hasFlag(1048576)) {
			final short geometryCount = ByteUtil.readShort(data, offset);
			offset += 2;
			available += 2;
			checkGeometryCount(geometryCount, data, offset);
			final ElementItem[] items = new ElementItem[geometryCount];
			for (int index = 0; index != geometryCount; index++) {
				final short first = ByteUtil.readShort(data, offset);
				offset += 2;
				available += 2;
				final short second = ByteUtil.readShort(data, offset);
				offset += 2;
				available += 2;
				items[index] = new ElementItem(first, second);
			}
			geometry = new ItemTable(geometryCount, items);
		}
		if (hasFlag(65536)) {
			fontAlign = ByteUtil.readShort(data, offset);
			offset += 2;
			available += 2;
		}
		if (hasFlag(131072) || hasFlag(262144) || hasFlag(524288)) {
			wrapFlags = new LineStyleFlags(ByteUtil.readShort(data, offset));
			offset += 2;
			available += 2;
		}
		// available counts this short even though offset stops here.
		if (hasFlag(2097152)) {
			textDirection = ByteUtil.readShort(data, offset);
			available += 2;
		}
		return available;
	}

	/**
	 * True when any bit of the given mask is set, so a multi-bit mask tests for at least one of
	 * its bits.
	 */
	public final boolean hasFlag(int flag) {
		if ((flags & flag) != 0) {
			return true;
		}
		return false;
	}

	/**
	 * Each item needs 4 bytes, so the count may not exceed the remaining bytes divided by 4; with
	 * 10 bytes left the limit is 2. A negative count is rejected too, since it cannot size an
	 * array.
	 */
	private static void checkGeometryCount(short count, byte[] data, int offset) {
		if (count < 0 || count > (data.length - offset) / 4) {
			throw new IllegalArgumentException("Invalid geometry count: " + count);
		}
	}

	/**
	 * Sets or clears the given bits of the flags mask and leaves the other bits unchanged.
	 */
	private void setFlagBit(int flag, boolean state) {
		final int result = state ? (flags | flag) : (flags & ~flag);
		flags = result;
	}

	/**
	 * Goes through setFlagWord, which also turns on flag bit 1, so any change here makes writeTo
	 * include the word.
	 */
	private void setFlagWordBit(int flag, boolean state) {
		final short result = (short) (state ? (flagWord | flag) : (flagWord & ~flag));
		setFlagWord(result);
	}

	public final boolean isBulletOn() {
		return (flagWord & 1) != 0;
	}

	public final boolean isBulletFontOn() {
		return (flagWord & 2) != 0;
	}

	public final boolean isBulletColorOn() {
		return (flagWord & 4) != 0;
	}

	public final boolean isBulletSizeOn() {
		return (flagWord & 8) != 0;
	}

	public final boolean hasBulletChar() {
		return hasFlag(128);
	}

	public final boolean hasBulletFlags() {
		return hasFlag(1) || hasFlag(2) || hasFlag(4) || hasFlag(8);
	}

	/**
	 * Unlike hasBulletFlags, this also counts bits 128 and 32, but it ignores 16 and 64.
	 */
	public final boolean hasBullet() {
		return hasFlag(1) || hasFlag(2) || hasFlag(4) || hasFlag(8) || hasFlag(
				128) || hasFlag(32);
	}

	public final boolean hasBulletFont() {
		return hasFlag(16);
	}

	public final boolean hasBulletColor() {
		return hasFlag(32);
	}

	public final boolean hasBulletSize() {
		return hasFlag(64);
	}

	public final boolean hasAlignment() {
		return hasFlag(2048);
	}

	public final boolean hasAutoFit() {
		return hasFlag(65536);
	}

	public final boolean hasLeftMargin() {
		return hasFlag(256);
	}

	public final boolean hasIndent() {
		return hasFlag(1024);
	}

	public final boolean hasDefaultTab() {
		return hasFlag(32768);
	}

	public final boolean hasLeading() {
		return hasFlag(2097152);
	}

	public final boolean hasKinsoku() {
		return hasFlag(131072);
	}

	public final boolean hasWrap() {
		return hasFlag(262144);
	}

	public final boolean hasUpright() {
		return hasFlag(524288);
	}

	public final boolean hasLineSpacing() {
		return hasFlag(4096);
	}

	public final boolean hasSpaceBefore() {
		return hasFlag(8192);
	}

	public final boolean hasSpaceAfter() {
		return hasFlag(16384);
	}

	public final boolean hasTabStops() {
		return hasFlag(1048576);
	}

	public final short getBulletMode() {
		return flagWord;
	}

	/**
	 * Setting bit 1 makes writeTo emit the word; flag bits already set are kept.
	 */
	public final void setFlagWord(short flagWord) {
		this.flagWord = flagWord;
		setFlagBit(1, true);
	}

	public final short getBulletChar() {
		return bulletChar;
	}

	/**
	 * Sets flag 128, so writeTo emits bulletChar right after the bullet word.
	 */
	public final void setWidth(short bulletChar) {
		this.bulletChar = bulletChar;
		setFlagBit(128, true);
	}

	public final short getBulletFont() {
		return bulletFontIndex;
	}

	public final void setHeight(short bulletFontIndex) {
		this.bulletFontIndex = bulletFontIndex;
		setFlagWordBit(2, true);
		setFlagBit(2, true);
	}

	public final short getBulletSize() {
		return bulletSize;
	}

	public final void setDepth(short bulletSize) {
		this.bulletSize = bulletSize;
		setFlagWordBit(8, true);
		setFlagBit(8, true);
	}

	public final ColorInfo getBulletColor() {
		return bulletColor;
	}

	public final void setTransform(ColorInfo bulletColor) {
		this.bulletColor = bulletColor;
		setFlagWordBit(4, true);
		setFlagBit(4, true);
	}

	public final short getAlignment() {
		return alignment;
	}

	public final void setLeft(short alignment) {
		this.alignment = alignment;
		setFlagBit(2048, true);
	}

	public final short getLineSpacing() {
		return lineSpacing;
	}

	public final void setTop(short lineSpacing) {
		this.lineSpacing = lineSpacing;
		setFlagBit(4096, true);
	}

	public final short getSpaceBefore() {
		return spaceBefore;
	}

	public final void setRight(short spaceBefore) {
		this.spaceBefore = spaceBefore;
		setFlagBit(8192, true);
	}

	public final short getSpaceAfter() {
		return spaceAfter;
	}

	public final void setBottom(short spaceAfter) {
		this.spaceAfter = spaceAfter;
		setFlagBit(16384, true);
	}

	public final short getLeftMargin() {
		return leftMargin;
	}

	public final void setZIndex(short leftMargin) {
		this.leftMargin = leftMargin;
		setFlagBit(256, true);
	}

	public final short getIndent() {
		return indent;
	}

	public final void setRotation(short indent) {
		this.indent = indent;
		setFlagBit(1024, true);
	}

	public final short getDefaultTab() {
		return defaultTabSize;
	}

	public final void setLineWidth(short defaultTabSize) {
		this.defaultTabSize = defaultTabSize;
		setFlagBit(32768, true);
	}

	public final ItemTable getTabStops() {
		return geometry;
	}

	/**
	 * Turns on 1048576; writeTo then delegates to the table's own writeTo and skips it if the
	 * table is null.
	 */
	public final void setGeometry(ItemTable geometry) {
		this.geometry = geometry;
		setFlagBit(1048576, true);
	}

	public final short getAutoFit() {
		return fontAlign;
	}

	public final void setOpacity(short fontAlign) {
		this.fontAlign = fontAlign;
		setFlagBit(65536, true);
	}

	/**
	 * Turns on the flag bit only for the first wrap bit found, checking char wrap, then word wrap,
	 * then overflow; a value of 7 sets just 131072. The object is kept by reference, so later
	 * changes to it show up in writeTo.
	 */
	public final void setLineStyle(LineStyleFlags wrapFlags) {
		this.wrapFlags = wrapFlags;
		if (this.wrapFlags.isCharWrap()) {
			setFlagBit(131072, true);
			this.wrapFlags.setFlag(1, true);
		} else if (this.wrapFlags.isWordWrap()) {
			setFlagBit(262144, true);
			this.wrapFlags.setFlag(2, true);
		} else if (this.wrapFlags.isOverflow()) {
			setFlagBit(524288, true);
			this.wrapFlags.setFlag(4, true);
		}
	}

	/**
	 * Requires wrapFlags to be non-null, as left by setLineStyle or by a parse that saw a wrap
	 * bit.
	 */
	public final boolean isKinsoku() {
		return wrapFlags.isCharWrap();
	}

	public final boolean isWrap() {
		return wrapFlags.isWordWrap();
	}

	public final boolean isUpright() {
		return wrapFlags.isOverflow();
	}

	public final short getLeading() {
		return textDirection;
	}

	public final void setAlpha(short textDirection) {
		this.textDirection = textDirection;
		setFlagBit(2097152, true);
	}

	/**
	 * Writes the fields in the exact order both parsers read them; a flagged field whose object is
	 * null (bulletColor, geometry or wrapFlags) is skipped.
	 */
	public final void writeTo(OutputStream stream) throws IOException {
		ByteUtil.writeInt(flags, stream);
		if (hasFlag(1) || hasFlag(2) || hasFlag(4) || hasFlag(8)) {
			ByteUtil.writeShort(flagWord, stream);
		}
		if (hasFlag(128)) {
			ByteUtil.writeShort(bulletChar, stream);
		}
		if (hasFlag(16)) {
			ByteUtil.writeShort(bulletFontIndex, stream);
		}
		if (hasFlag(64)) {
			ByteUtil.writeShort(bulletSize, stream);
		}
		if (hasFlag(32) && bulletColor != null) {
			bulletColor.write(stream);
		}
		if (hasFlag(2048)) {
			ByteUtil.writeShort(alignment, stream);
		}
		if (hasFlag(4096)) {
			ByteUtil.writeShort(lineSpacing, stream);
		}
		if (hasFlag(8192)) {
			ByteUtil.writeShort(spaceBefore, stream);
		}
		if (hasFlag(16384)) {
			ByteUtil.writeShort(spaceAfter, stream);
		}
		if (hasFlag(256)) {
			ByteUtil.writeShort(leftMargin, stream);
		}
		if (hasFlag(1024)) {
			ByteUtil.writeShort(indent, stream);
		}
		if (hasFlag(32768)) {
			ByteUtil.writeShort(defaultTabSize, stream);
		}
		if (hasFlag(1048576) && geometry != null) {
			geometry.writeTo(stream);
		}
		if (hasFlag(65536)) {
			ByteUtil.writeShort(fontAlign, stream);
		}
		if (hasFlag(131072) || hasFlag(262144) || hasFlag(524288)) {
			if (wrapFlags != null) {
				ByteUtil.writeShort(wrapFlags.flags, stream);
			}
		}
		if (hasFlag(2097152)) {
			ByteUtil.writeShort(textDirection, stream);
		}
	}

	/**
	 * Package-private so that ShapeRecord can assign the whole mask directly.
	 */
	int flags;
	private short flagWord;
	/**
	 * Assigning these public fields directly does not touch flags, so writeTo leaves the value out
	 * unless its bit is already set.
	 */
	public short bulletChar;
	public short bulletFontIndex;
	public short bulletSize;
	public ColorInfo bulletColor;
	public short alignment;
	public short lineSpacing;
	public short spaceBefore;
	public short spaceAfter;
	public short leftMargin;
	public short indent;
	public short defaultTabSize;
	public ItemTable geometry;
	public short fontAlign;
	public LineStyleFlags wrapFlags;
	public short textDirection;
}
