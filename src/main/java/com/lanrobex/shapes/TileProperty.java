package com.lanrobex.shapes;

/**
 * Tile placement: alignment, flip, scaling ratios and offsets. Any field may be null, and copy()
 * keeps nulls as null.
 */
public class TileProperty extends Property {
	private EnumProperty<Alignment2> alignment;
	private EnumProperty<FlipMode> tileFlip;
	private Percentage horizontalRatio;
	private Percentage verticalRatio;
	private WidthValue horizontalOffset;
	private WidthValue verticalOffset;

	/**
	 * Constructs a new TileProperty.
	 * 
	 * @param alignment
	 *            The alignment.
	 * @param tileFlip
	 *            Flipping type.
	 * @param horizontalRatio
	 *            The horizontal ratio.
	 * @param verticalRatio
	 *            The vertical ratio.
	 * @param horizontalOffset
	 *            The horizontal offset.
	 * @param verticalOffset
	 *            The vertical offset.
	 */
	public TileProperty(EnumProperty<Alignment2> alignment, EnumProperty<FlipMode> tileFlip, Percentage horizontalRatio,
			Percentage verticalRatio, WidthValue horizontalOffset, WidthValue verticalOffset) {
		// Arguments are stored as given, without copying, and null is accepted.
		this.alignment = alignment;
		this.tileFlip = tileFlip;
		this.horizontalRatio = horizontalRatio;
		this.verticalRatio = verticalRatio;
		this.horizontalOffset = horizontalOffset;
		this.verticalOffset = verticalOffset;
	}

	@Override
	public final boolean isEqualTo(Property other) {
		// isInstance also matches subclasses, because the class is not final. A null field is equal
		// only to a null field on the other object.
		if (TileProperty.class.isInstance(other)) {
			TileProperty that = (TileProperty) other;
			return (this.alignment == null ? that.alignment == null
					: that.alignment != null && this.alignment.isEqual(that.alignment))
					&& (this.tileFlip == null ? that.tileFlip == null
							: that.tileFlip != null && this.tileFlip.isEqual(that.tileFlip))
					&& (this.horizontalRatio == null ? that.horizontalRatio == null
							: that.horizontalRatio != null && this.horizontalRatio.isEqualTo(that.horizontalRatio))
					&& (this.verticalRatio == null ? that.verticalRatio == null
							: that.verticalRatio != null && this.verticalRatio.isEqualTo(that.verticalRatio))
					&& (this.horizontalOffset == null ? that.horizontalOffset == null
							: that.horizontalOffset != null && this.horizontalOffset.isEqualTo(that.horizontalOffset))
					&& (this.verticalOffset == null ? that.verticalOffset == null
							: that.verticalOffset != null && this.verticalOffset.isEqualTo(that.verticalOffset));
		}
		return false;
	}

	/**
	 * Gets the alignment.
	 * 
	 * @return Type of alignment
	 */
	public final EnumProperty<Alignment2> getAlignment() {
		return this.alignment;
	}

	/**
	 * Gets the flip type.
	 * 
	 * @return Flip type
	 */
	public final EnumProperty<FlipMode> getTileFlip() {
		return this.tileFlip;
	}

	/**
	 * Gets the horizontal ratio.
	 * 
	 * @return Horizontal ratio
	 */
	public final Percentage getHorizontalRatio() {
		return this.horizontalRatio;
	}

	/**
	 * Gets the vertical ratio.
	 * 
	 * @return Vertical ratio
	 */
	public final Percentage getVerticalRatio() {
		return this.verticalRatio;
	}

	/**
	 * Gets the horizontal offset.
	 * 
	 * @return Horizontal offset.
	 */
	public final WidthValue getHorizontalOffset() {
		return this.horizontalOffset;
	}

	/**
	 * Gets the vertical offset.
	 * 
	 * @return Vertical offset.
	 */
	public final WidthValue getVerticalOffset() {
		return this.verticalOffset;
	}

	@Override
	public String toString() {
		return "TileProperty: [alignment=" + this.alignment + ", tileFlip=" + this.tileFlip + ", horizontalRatio="
				+ this.horizontalRatio + ", verticalRatio=" + this.verticalRatio + ", horizontalOffset="
				+ this.horizontalOffset + ", verticalOffset=" + this.verticalOffset + "]";
	}

	public final TileProperty copy() throws CloneNotSupportedException {
		// Raw EnumProperty types are used here; passing them to the typed constructor is an
		// unchecked conversion.
		EnumProperty alignmentCopy = null;
		EnumProperty tileFlipCopy = null;
		Percentage horizontalRatioCopy = null;
		Percentage verticalRatioCopy = null;
		WidthValue horizontalOffsetCopy = null;
		WidthValue verticalOffsetCopy = null;

		// Every non-null field is replaced by its own copy(), so the result shares no field values
		// with this instance.
		if (this.alignment != null) {
			alignmentCopy = this.alignment.copy();
		}
		if (this.tileFlip != null) {
			tileFlipCopy = this.tileFlip.copy();
		}
		if (this.horizontalRatio != null) {
			horizontalRatioCopy = this.horizontalRatio.copy();
		}

		if (this.verticalRatio != null) {
			verticalRatioCopy = this.verticalRatio.copy();
		}

		if (this.horizontalOffset != null) {
			horizontalOffsetCopy = this.horizontalOffset.copy();
		}

		if (this.verticalOffset != null) {
			verticalOffsetCopy = this.verticalOffset.copy();
		}

		final TileProperty copy = new TileProperty(alignmentCopy, tileFlipCopy, horizontalRatioCopy, verticalRatioCopy,
				horizontalOffsetCopy, verticalOffsetCopy);

		return copy;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Delegates to copy(), so clone yields a deep copy rather than Object.clone's shallow one.
		return copy();
	}

}
