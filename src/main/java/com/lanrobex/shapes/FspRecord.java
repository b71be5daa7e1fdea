/*
 * Holds one fixed 26-byte shape placement record: a shape id, a rectangle given as left, top,
 * right and bottom coordinates, a 16-bit options word and a trailing count. It is read from a
 * ChainStreamReader and written to a LittleEndianOutput in the same field order. The options word
 * packs several bit fields through static masks. applyWrapMode and applyAnchorSettings rewrite
 * those fields from a wrap type or a wrap style, taking the wrap code, below-text flag and
 * anchor-lock flag from wrapModeFlags, and the getters decode them again.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public final class FspRecord {
	/**
	 * Masks over the options word: bit 0 is the header flag, bits 1-2 and 3-4 the two position
	 * bases, bits 5-8 the wrap code, bits 9-12 the wrap side, and bits 13, 14 and 15 single flags,
	 * so together they cover all sixteen bits.
	 */
	private static BitField bxMask = BitMaskFactory.getInstance(0x6);
	private static BitField byMask = BitMaskFactory.getInstance(0x18);
	private static BitField fAnchorLockMask = BitMaskFactory.getInstance(0x8000);
	private static BitField fBelowTextMask = BitMaskFactory.getInstance(0x4000);
	private static BitField fHdrMask = BitMaskFactory.getInstance(0x1);
	private static BitField fRcaSimpleMask = BitMaskFactory.getInstance(0x2000);
	private static BitField wrMask = BitMaskFactory.getInstance(0x1e0);
	private static BitField wrkMask = BitMaskFactory.getInstance(0x1e00);

	/**
	 * Matches the bytes read and written: five ints (20) plus the options short (2) plus the
	 * trailing int (4) make 26.
	 */
	public static int getRecordSize() {
		return 26;
	}

	private int cTxbx;

	private short options;

	private int spid;

	private int xaLeft;

	private int xaRight;

	private int yaBottom;

	private int yaTop;

	public FspRecord() {
	}

	/**
	 * Fields are read in stream order, which interleaves the axes as left, top, right, bottom;
	 * write emits the same order.
	 */
	public FspRecord(ChainStreamReader in) throws IOException {
		spid = in.readInt();
		xaLeft = in.readInt();
		yaTop = in.readInt();
		xaRight = in.readInt();
		yaBottom = in.readInt();
		options = in.readShort();
		cTxbx = in.readInt();
	}

	/**
	 * Sets every bit field of options. The header flag, wrap side and fRcaSimple are cleared, both
	 * position bases become 2, and the wrap code and both flags come from wrapModeFlags. For
	 * example, Inline gives wrap code 3, fBelowText 0 and fAnchorLock 1.
	 */
	public final void applyWrapMode(WrapType wrapType) {
		int[] values = wrapModeFlags(wrapType);
		options = (short) fHdrMask.setValue(options, 0);
		options = (short) bxMask.setValue(options, 2);
		options = (short) byMask.setValue(options, 2);
		options = (short) wrMask.setValue(options, values[0]);
		options = (short) wrkMask.setValue(options, 0);
		options = (short) fRcaSimpleMask.setValue(options, 0);
		options = (short) fBelowTextMask.setValue(options, values[1]);
		options = (short) fAnchorLockMask.setValue(options, values[2]);
	}

	/**
	 * Works like applyWrapMode, except that the position bases come from the style's horizontal
	 * and vertical relative-from settings and the wrap side comes from the style; a missing
	 * position or relative-from keeps the base at 2.
	 */
	public final void applyAnchorSettings(WrapStyle wrapStyle) {
		int[] values = wrapModeFlags((WrapType)wrapStyle.getWrapType().getValue());
		options = (short) fHdrMask.setValue(options, (0x00));
		int[] BXBY = { 2, 2 };

		HorizontalPositionProperty horizontal = wrapStyle.getPositionH();

		VerticalPositionProperty vertical = wrapStyle.getPositionV();

		// take BX/BY from horz. pos/vert. pos if set

		if (horizontal != null && horizontal.getRelativeFrom() != null) {
			HorizontalRelativeTo type = (HorizontalRelativeTo)horizontal
					.getRelativeFrom().getValue();
			// For example, a horizontal position relative to the page stores bx 1, relative to the
			// margin 0, while character and column keep 2.
			switch (type) {
			case Character:
				BXBY[0] = 2;
				break;

			case Column:
				BXBY[0] = 2;
				break;

			case Page:
				BXBY[0] = 1;
				break;

			case Margin:
				BXBY[0] = 0;
				break;

			default:
				break;
			}
		}

		if (vertical != null && vertical.getRelativeFrom() != null) {
			VerticalRelativeTo type = (VerticalRelativeTo) vertical
					.getRelativeFrom().getValue();
			// The vertical base follows the same scheme: page gives 1, margin 0, and line or
			// paragraph keep 2.
			switch (type) {
			case Line:
				BXBY[1] = 2;
				break;

			case Paragraph:
				BXBY[1] = 2;
				break;

			case Margin:
				BXBY[1] = 0;
				break;

			case Page:
				BXBY[1] = 1;
				break;

			default:
				break;

			}
		}

		int bx = BXBY[0];
		int by = BXBY[1];
		options = (short) bxMask.setValue(options, (bx));
		options = (short) byMask.setValue(options, (by));

		options = (short) wrMask.setValue(options, (values[0]));
		// the last param decides if this shape is to be wrapped 'around' - note
		// that floatOverText isn't around
		WrapType wrapType = (WrapType) wrapStyle.getWrapType().getValue();

		// Only Square, Tight and Through take the side from the style; every other wrap type
		// stores WrapSide.Both's value.
		int wrk;
		switch (wrapType) {
		case Square:
		case Tight:
		case Through:
			wrk = (wrapStyle.getTextWrappingSide().getValue());
			break;

		default:
			wrk = (WrapSide.Both.getValue());
			break;
		}
		options = (short) wrkMask.setValue(options, (wrk));

		options = (short) fRcaSimpleMask.setValue(options, 0);
		options = (short) fBelowTextMask.setValue(options, values[1]);
		options = (short) fAnchorLockMask.setValue(options, values[2]);
	}

	/**
	 * Get the values used for the different flags for a given wrap type.
	 * <p>
	 * Array indices: 0: wap wrapping 1: fBelowText 2: fAnchorLock
	 * </p>
	 */
	private static int[] wrapModeFlags(WrapType wrapType) {
		// All three entries start at 0, so a wrap type without a case yields wrap code 0 with both
		// flags clear. Only Inline sets the anchor lock and only LineInTextBelow sets the
		// below-text flag; FloatOverText shares wrap code 3 with those two and differs only in the
		// flags.
		int[] values = new int[3];
		switch (wrapType) {
		case Square:
			values[0] = 2;
			break;

		case Tight:
			values[0] = 4;
			break;
		case Through:
			values[0] = 5;
			break;

		case TopAndBottom:
			values[0] = 1;
			break;

		case Inline:
			values[0] = 3;
			values[2] = 1;
			break;

		case FloatOverText:
			values[0] = 3;
			break;

		case LineInTextBelow:
			values[0] = 3;
			values[1] = 1;
			break;

		default:
			break;
		}
		return values;
	}

	public final int getSpid() {
		return spid;
	}

	public final short getWr() {
		return (short) wrMask.getValue(options);
	}

	public final short getWrk() {
		return (short) wrkMask.getValue(options);
	}

	public final int getXaLeft() {
		return xaLeft;
	}

	public final int getXaRight() {
		return xaRight;
	}

	public final int getYaBottom() {
		return yaBottom;
	}

	public final int getYaTop() {
		return yaTop;
	}

	public final void setSpid(int id) {
		this.spid = id;
	}

	public final void setXaLeft(int left) {
		this.xaLeft = left;
	}

	public final void setXaRight(int right) {
		this.xaRight = right;
	}

	public final void setYaBottom(int bottom) {
		this.yaBottom = bottom;
	}

	public final void setYaTop(int top) {
		this.yaTop = top;
	}

	public final boolean isFAnchorLock() {
		return fAnchorLockMask.isSet(options);
	}

	public final boolean isFBelowText() {
		return fBelowTextMask.isSet(options);
	}

	public final String toString() {
		final StringBuffer buffer = new StringBuffer();

		buffer.append("spid: ").append(spid);
		buffer.append(", xaLeft: ").append(xaLeft);
		buffer.append(", yaTop: ").append(yaTop);
		buffer.append(", xaRight: ").append(xaRight);
		buffer.append(", yaBottom: ").append(yaBottom);
		// options prints as a signed short, so it shows as negative whenever the anchor-lock bit
		// 15 is set.
		buffer.append(", options: ").append(options);
		buffer.append(" (fHdr: ").append(fHdrMask.isSet(options));
		buffer.append(", bx: ").append((short) bxMask.getValue(options));
		buffer.append(", by: ").append((short) byMask.getValue(options));
		buffer.append(", wr: ").append(getWr());
		buffer.append(", wrk: ").append(getWrk());
		buffer.append(", fRcaSimple: ").append(fRcaSimpleMask.isSet(options));
		buffer.append(", fBelowText: ").append(isFBelowText());
		buffer.append(", fAnchorLock: ").append(isFAnchorLock());
		buffer.append("), cTxbx: ").append(cTxbx);

		return buffer.toString();
	}

	/**
	 * Returns the byte count written, the same 26 that getRecordSize reports.
	 */
	public final int write(LittleEndianOutput o) throws IOException {
		o.writeInt(spid);
		o.writeInt(xaLeft);
		o.writeInt(yaTop);
		o.writeInt(xaRight);
		o.writeInt(yaBottom);
		o.writeShort(options);
		o.writeInt(cTxbx);
		return 26;
	}

	/**
	 * Equality depends on spid alone: records with the same id compare equal even if their
	 * rectangles or options differ.
	 */
	public final boolean equals(final Object o) {
		if (o instanceof FspRecord) {
			FspRecord callee = (FspRecord) o;
			if (spid == callee.spid)
				return true;
		}
		return false;
	}
}
