package com.lanrobex.shapes;

/**
 * Builds a TransformProperty for an OfficeArt container. Rotation comes from the property table
 * and flips from the simple properties. Position and size come from the FspRecord wrap when one is
 * given, which also sets the wrap type and wrap style. Without a wrap they come from the bounds of
 * an anchored -4092 container. Width and height are swapped for rotations near 90 or 270 degrees.
 * When withOffsets is set, child offsets are taken from the container's arrow-head record.
 */
public final class ShapeWrapBuilder implements ShapeProvider {

	/**
	 * Taken from the constructor's hollowOff; when true, child offset and size fields are filled.
	 */
	boolean withOffsets;
	FspRecord wrap;
	OfficeArtContainer shape;

	public ShapeWrapBuilder(OfficeArtContainer shape, FspRecord wrap,
			boolean hollowOff) {
		this.shape = shape;
		this.wrap = wrap;
		this.withOffsets = hollowOff;
	}

	@Override
	public final TransformProperty toShapeProperties() {
		TransformProperty.Builder builder = new TransformProperty.Builder();
		PropertyTableRecord table = shape.getPropertyTable();
		EscherChildRecord childRecord = shape.getChildRecord();
		double rotation = 0;
		if (table != null) {
			// Rotation stays 0 when there is no property table.
			rotation = ShapeSerializer.getScaleRatio(table);
		}
		EscherSimpleProperty simple = shape.getSimpleProperties();
		boolean flipH = false, flipV = false;
		if (simple != null) {
			flipH = simple.isFlipHorizontal();
			flipV = simple.isFlipVertical();
		}

		// Exactly one flip mirrors the rotation (30 becomes 330); both flips or none leave it
		// unchanged.
		if (flipH && !flipV) {
			rotation = 360 - rotation;
		} else if (!flipH && flipV) {
			rotation = 360 - rotation;
		}
		long x = 0, y = 0, w = 0, h = 0;

		// for wrapping shapes in text
		if (wrap != null) {
			x = wrap.getXaLeft();
			y = wrap.getYaTop();
			// Math.abs keeps the size positive even when right or bottom is smaller than left or
			// top.
			w = Math.abs(wrap.getXaRight() - wrap.getXaLeft());
			h = Math.abs(wrap.getYaBottom() - wrap.getYaTop());
			WrapType wrapType = WrapType.Inline;
			short code;
			// wr type
			if ((code = wrap.getWr()) == 0) {
				wrapType = WrapType.Inline;
			} else if (1 == code) {
				wrapType = WrapType.TopAndBottom;
			} else if (2 == code) {
				wrapType = WrapType.Square;
			} else if (3 == code) {

				// false wrap
				NumberProperty flags = null;
				if (childRecord != null) {
					flags = (NumberProperty) childRecord
							.getProperty(1343);
				}
				// Inline when the value of property 1343 on the child record has both the 65536
				// and the 1 bits set; otherwise anchor lock, then below-text, decide in that
				// order.
				if (flags != null && (flags.getValue() & 65536) != 0
						&& (flags.getValue() & 1) != 0) {
					wrapType = WrapType.Inline;
				} else {
					// anchor lock
					if (wrap.isFAnchorLock()) {
						wrapType = WrapType.Inline;
					} else {
						// check below text
						if (wrap.isFBelowText()) {
							wrapType = WrapType.LineInTextBelow;
						} else {
							wrapType = WrapType.FloatOverText;
						}
					}
				}
			} else if (4 == code) {
				wrapType = WrapType.Tight;
			} else if (5 == code) {
				wrapType = WrapType.Through;
			}
			builder.aroundType = EnumProperty.of(wrapType);
		} else {
			// for wrapping shapes in border; -4092 is the shape container record type
			ChildAnchorRecord bounds;
			// Only an anchored -4092 container with bounds yields a rectangle; otherwise x, y, w
			// and h stay 0.
			LongRect rect = -4092 == shape.getShapeType()
					&& shape.getSimpleProperties().isAnchored()
					&& (bounds = shape.getBounds()) != null ? new DoubleRect.SerializableDoubleRect(
					bounds.getLeft(), bounds.getTop(),
					bounds.getRight() - bounds.getLeft(),
					bounds.getBottom() - bounds.getTop()).roundOut() : null;
			if (rect != null) {
				x = rect.x;
				y = rect.y;
				w = rect.width;
				h = rect.height;
			}
		}

		// for adjusting width and height
		if ((45.0 < rotation && rotation < 135.0)
				|| (225.0 < rotation && rotation < 315.0)
				|| (flipH && flipV && (rotation == 45 || rotation == 225))
				|| (!flipH && !flipV && (rotation == 45 || rotation == 225))
				|| (flipH && !flipV && (rotation == 135 || rotation == 315))
				|| (!flipH && flipV && (rotation == 135 || rotation == 315))) {
			long centerX = x + w / 2, centerY = y + h / 2, u = w + h;
			w = u - (h = u - h);
			x = centerX - w / 2;
			y = centerY - h / 2;
		}

		// Stored in 60000ths of a degree, so 90 becomes 5400000.
		builder.rotation = Degree.of((int) Math.round(rotation * 60000));
		builder.horizontalFlip = BooleanProperty.valueOf(flipH);
		builder.verticalFlip = BooleanProperty.valueOf(flipV);

		builder.offsetX = WidthValue.of(2, x);
		builder.offsetY = WidthValue.of(2, y);
		builder.width = WidthValue.of(2, w);
		builder.height = WidthValue.of(2, h);

		if (withOffsets) {
			GroupShapeRecord arrowHeadRecord;
			LongRect childRect = -4092 == shape.getShapeType()
					&& (arrowHeadRecord = shape.getArrowHeadRecord()) != null ? new DoubleRect.SerializableDoubleRect(
					arrowHeadRecord.getLeft(), arrowHeadRecord.getTop(),
					arrowHeadRecord.getRight() - arrowHeadRecord.getLeft(),
					arrowHeadRecord.getBottom() - arrowHeadRecord.getTop())
					.roundOut() : null;
			if (childRect != null) {
				long childX = childRect.x;
				long childY = childRect.y;
				long childW = childRect.width;
				long childH = childRect.height;
				builder.childOffsetX = WidthValue.of(2, childX);
				builder.childOffsetY = WidthValue.of(2, childY);
				builder.childWidth = WidthValue.of(2, childW);
				builder.childHeight = WidthValue.of(2, childH);
			}
		}

		ShapeElementFactory factory;
		WrapStyle wrapStyle;
		// The wrap style is set only when a wrap record exists and the factory builds a non-null
		// element.
		if ((wrap != null)
				&& (wrapStyle = (factory = new ShapeElementFactory(table,
						childRecord, wrap)).createElement()) != null) {
			builder.shapeWrap = wrapStyle;
		}
		return builder.build();
	}

}
