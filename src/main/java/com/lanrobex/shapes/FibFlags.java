/*
 * Holds two 16-bit flag words and four ShortPair values, clears them with reset and serializes
 * them with write; the masks are static constants shared by every instance, while the flag words
 * and pairs belong to each instance and are open to subclasses.
 */
package com.lanrobex.shapes;

public abstract class FibFlags {

	private static BitMask bit8 = BitMaskFactory.create(0x0008);
	private static BitMask bit1 = BitMaskFactory.create(0x0001);
	private static BitMask bit4096 = BitMaskFactory.create(0x1000);
	private static BitMask bit16384 = BitMaskFactory.create(0x4000);
	private static BitMask bit2 = BitMaskFactory.create(0x0002);
	private static BitMask bit8192 = BitMaskFactory.create(0x2000);
	private static BitMask bit16 = BitMaskFactory.create(0x0010);
	private static BitMask bit32768 = BitMaskFactory.create(0x8000);
	private static BitMask bit32 = BitMaskFactory.create(0x0020);
	private static BitMask bit64 = BitMaskFactory.create(0x0040);
	private static BitMask bit4 = BitMaskFactory.create(0x0004);

	private static BitMask bits3584 = BitMaskFactory.create(0x0E00);
	private static BitMask bits384 = BitMaskFactory.create(0x0180);

	protected short flagsA;
	protected short flagsB;

	protected ShortPair panose = new ShortPair();
	protected ShortPair altPanose = new ShortPair();
	protected ShortPair sigFlags = new ShortPair();
	protected ShortPair fontSig = new ShortPair();

	/**
	 * Zeroes both flag words and hands each pair to its own reset.
	 */
	public final void reset() {
		this.flagsA = 0;
		this.flagsB = 0;
		this.panose.reset();
		this.altPanose.reset();
		this.sigFlags.reset();
		this.fontSig.reset();
	}

	public final void setFlagsB(short s) {

		// Replaces the whole word, unlike setFlagsA, which goes through a mask.
		flagsB = s;
	}

	/**
	 * Stores the value in bits 0x0E00 of flagsA.
	 */
	public final void setFlagsA(short s)
	{

		// The cast narrows the int returned by insert back to 16 bits before it is stored.
		flagsA = (short) bits3584.insert(flagsA, s);

	}

	/**
	 * Emits flagsA, then flagsB, then the four pairs in field order; anything reading these bytes
	 * back must use the same order.
	 */
	public final void write(GrowableByteBuffer buf) {
		buf.writeShort(flagsA);
		buf.writeShort(flagsB);
		panose.write(buf);
		altPanose.write(buf);
		sigFlags.write(buf);
		fontSig.write(buf);
	}
}
