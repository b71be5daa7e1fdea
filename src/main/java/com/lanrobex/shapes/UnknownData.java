package com.lanrobex.shapes;

/**
 * A typed reference into a binary part: its kind (one of the TypeOffsets constants), start offset
 * and length. Kept as a property (id 1 of a property set) or as an item of a list property.
 */
public class UnknownData extends Property implements Copyable {

	/**
	 * The first kind value; TypeOffsets counts up from here.
	 */
	public static final int minValue = 0;

	public final int id;
	private final int type;
	private final int length;

	public UnknownData(int type, int start, int length) {
		this.type = type;
		this.id = start;
		this.length = length;
	}

	public final int getType() {
		return type;
	}

	public final int getStart() {
		return id;
	}

	/**
	 * The start offset, under the name the binary writer reads.
	 */
	public final int getValue() {
		return id;
	}

	public final int getLength() {
		return length;
	}

	@Override
	public final boolean isEqualTo(Property other) {
		if (!(other instanceof UnknownData)) {
			return false;
		}
		UnknownData that = (UnknownData) other;
		return type == that.type && id == that.id && length == that.length;
	}

	@Override
	public final Object clone() {
		return new UnknownData(type, id, length);
	}

	@Override
	public final boolean equals(Object other) {
		return other instanceof UnknownData && isEqualTo((UnknownData) other);
	}

	@Override
	public final int hashCode() {
		return (type * 31 + id) * 31 + length;
	}
}
