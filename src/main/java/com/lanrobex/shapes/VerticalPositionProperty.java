/*
 * Holds a vertical position for a shape: an alignment, an offset and the reference it is measured
 * from. The fields are set only through the Builder and are compared and deep-copied field by
 * field.
 */
package com.lanrobex.shapes;

public final class VerticalPositionProperty extends Property {
	private EnumProperty<VerticalAlignType> align;
	private WidthValue posOffset;
	private EnumProperty<VerticalRelativeTo> relativeFrom;

	public final EnumProperty<VerticalAlignType> getAlign() {
		return align;
	}
	
	public final EnumProperty<VerticalRelativeTo> getRelativeFrom() {
		return relativeFrom;
	}
	
	@Override
	public final boolean isEqualTo(Property other) {
		// A null other fails instanceof and gives false, and a null field here matches only a null
		// field on the other object.
		if (other instanceof VerticalPositionProperty) {
			VerticalPositionProperty that = (VerticalPositionProperty) other;
			return (this.align == null ? that.align == null : this.align.isEqual(that.align))
					&& (this.posOffset == null ? that.posOffset == null : this.posOffset.isEqualTo(that.posOffset))
					&& (this.relativeFrom == null ? that.relativeFrom == null : this.relativeFrom.isEqual(that.relativeFrom));
		}

		return false;
	}

	public final VerticalPositionProperty copy() throws CloneNotSupportedException {
		// The Builder starts with every field null, so null fields stay null in the copy and each
		// non-null one is replaced by its own copy.
		Builder builder = new Builder();

		if (this.align != null) {
			EnumProperty alignCopy = this.align.copy();
			builder.align = alignCopy;

		}
		if (this.posOffset != null) {
			WidthValue posOffsetCopy = this.posOffset.copy();
			builder.posOffset = posOffsetCopy;
		}

		if (this.relativeFrom != null) {
			EnumProperty relativeFromCopy = this.relativeFrom.copy();
			builder.relativeFrom = relativeFromCopy;
		}

		VerticalPositionProperty copy = builder.build();
		return copy;
	}

	@Override
	public final String toString() {
		return "VerticalPositionProperty: [" + "align=" + this.align + ", posOffset=" + this.posOffset
				+ ", relativeFrom=" + this.relativeFrom + "]";
	}

	@Override
	public final Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public static final class Builder {

		public EnumProperty<VerticalAlignType> align;
		public WidthValue posOffset;
		public EnumProperty<VerticalRelativeTo> relativeFrom;

		public final VerticalPositionProperty build() {
			// The class declares no constructor, so every field starts null before the builder's
			// values are assigned.
			final VerticalPositionProperty v = new VerticalPositionProperty();
			v.align = this.align;
			v.posOffset = this.posOffset;
			v.relativeFrom = this.relativeFrom;
			return v;
		}

	}
}
