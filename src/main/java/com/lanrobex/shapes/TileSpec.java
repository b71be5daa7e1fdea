package com.lanrobex.shapes;

/**
 * How a picture fill is tiled: anchor, mirroring, scale of each tile (percent) and the offset of
 * the first tile (EMU).
 */
public final class TileSpec {

	private final EnumValue<Alignment3> alignment;
	private final EnumValue<TileAxis> flip;
	private final PercentValue scaleX;
	private final PercentValue scaleY;
	private final IntProperty offsetX;
	private final IntProperty offsetY;

	public TileSpec(EnumValue<Alignment3> alignment, EnumValue<TileAxis> flip, PercentValue scaleX,
			PercentValue scaleY, IntProperty offsetX, IntProperty offsetY) {
		this.alignment = alignment;
		this.flip = flip;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	public final EnumValue<Alignment3> getAlignment() {
		return alignment;
	}

	public final EnumValue<TileAxis> getFlip() {
		return flip;
	}

	public final PercentValue getScaleX() {
		return scaleX;
	}

	public final PercentValue getScaleY() {
		return scaleY;
	}

	public final IntProperty getOffsetX() {
		return offsetX;
	}

	public final IntProperty getOffsetY() {
		return offsetY;
	}

	/**
	 * All six parts must be set on both sides.
	 */
	public final boolean isEqualTo(TileSpec o) {
		return o != null && alignment.isEqualTo(o.alignment) && flip.isEqualTo(o.flip)
				&& scaleX.isEqualTo(o.scaleX) && scaleY.isEqualTo(o.scaleY)
				&& offsetX.isEqualTo(o.offsetX) && offsetY.isEqualTo(o.offsetY);
	}
}
