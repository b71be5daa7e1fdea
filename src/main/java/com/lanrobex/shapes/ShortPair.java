/*
 * Holds two 16-bit values that are compared, zeroed and written as a unit, lead first and then
 * trail. Clone copies both values, since they are primitives.
 */
package com.lanrobex.shapes;

public final class ShortPair implements Cloneable {
	
	@Override
	public final Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	@Override
	public final boolean equals(Object obj) {
		// Two pairs are equal only when both the lead and the trail values match.
		ShortPair other = (ShortPair)obj;
		return leadValue == other.leadValue && trailValue == other.trailValue;
	}

	public final void reset() {
		// Puts the pair back to zero in both halves, the same state a new instance starts in.
		this.leadValue = 0;
		this.trailValue = 0;
	}
	
	private static final BitCodec highByteMask = BitCodecs.forMask(0x0000ff00);
	private static final BitCodec fieldMask = BitCodecs.forMask(0x00001f00);
	private static final BitCodec lowByteMask = BitCodecs.forMask(0x000000ff);
	private static final BitCodec flagBitA = BitCodecs.forMask(0x00004000);
	private static final BitCodec flagBitB = BitCodecs.forMask(0x00002000);
	private static final BitCodec lowByteMask2 = BitCodecs.forMask(0x000000ff);
	
	private short leadValue;
	private short trailValue;
	
	/**
	 * Writes exactly four bytes: the lead short, then the trail short.
	 */
	public final void write(GrowableByteBuffer dst) {
		dst.writeShort(leadValue);
		dst.writeShort(trailValue);
	}
}
