/*
 * Adapts a ShapeDrawable to the layout-item interface. setOrigin and offsetBounds keep the item's
 * bounds, the drawable's position and the stored origin in step. The wrap type comes from the
 * shape's layout properties. isMovable reports whether the shape is anchored vertically to a line,
 * and isResizable whether it is anchored horizontally to a character. An inline shape is neither.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;

/**
 * A {@link LayoutItem} that wraps a {@link ShapeDrawable}.
 */
public final class ShapeFloatable extends LayoutItem {

	public ShapeDrawable shape;
	private Point origin = new Point();

	public ShapeFloatable(RunStyle runStyle, ShapeDrawable shape) {
		super(runStyle);
		this.shape = shape;
	}

	@Override
	final public void draw(Canvas canvas) {
		shape.draw(canvas);
	}

	@Override
	final public void setOrigin(int x, int y) {
		// getRawSize gives the width at index 0 and the height at index 1. For example, origin
		// (10, 20) with size {100, 50} gives bounds (10, 20, 110, 70).
		long[] size = shape.getRawSize();
		bounds = new RectF(x, y, x + size[0], y + size[1]);
		shape.setPosition(x, y);
		origin.set(x, y);
	}

	@Override
	final public RectF offsetBounds(int dx, int dy) {
		// The shape and origin are set from the bounds field after the superclass call. The casts
		// truncate fractional edges, so 10.7 becomes 10.
		RectF newBounds = super.offsetBounds(dx, dy);
		shape.setPosition((int) bounds.left, (int) bounds.top);
		origin.set((int) bounds.left, (int) bounds.top);
		return newBounds;
	}

	@Override
	final public WrapType getType() {
		// Throws ClassCastException if the around-type property holds a value that is not a
		// WrapType.
		return (WrapType) shape.getShape().getLayout().getAroundType().getValue();
	}

	@Override
	final public String toString() {
		WrapType type = getType();
		return String.format("ShapeFloatable layerLevel:%d", type.getSide());
	}

	@Override
	final public String getKey() {
		// The key depends only on the drawable's index. Index 3 gives "shape-3", so two wrappers
		// of the same drawable share a key.
		return new StringBuilder().append("shape-").append(shape.getIndex())
				.toString();
	}

	@Override
	final public boolean isPlaceholder() {
		// Inline-wrapped shapes count as placeholders.
		return shape.getShape().isInlineWrap();
	}

	@Override
	final public boolean isSelectable() {
		// Only top-and-bottom wrapped shapes are selectable.
		return shape.getShape().isTopBottomWrap();
	}

	@Override
	final public boolean isMovable() {
		ShapeBase shapeDef = shape.getShape();
		WrapType wrapType = shapeDef.getWrapType();
		WrapStyle style = shapeDef.getWrapStyle();
		boolean movable = false;
		// Each case casts the wrap style to the subclass matching the wrap type. A mismatched
		// style throws ClassCastException, and a null wrap type throws NullPointerException. A
		// type with no case, like Inline, leaves movable false.
		switch (wrapType) {
		case Inline:
			movable = false;
			break;
		case Square:
			WrapStyle.SquareWrap sqaureStyle = (WrapStyle.SquareWrap) style;
			movable = sqaureStyle.getPositionV().getRelativeFrom().getValue() == VerticalRelativeTo.Line;
			break;
		case Tight:
			WrapStyle.TightWrap tightStyle = (WrapStyle.TightWrap) style;
			movable = tightStyle.getPositionV().getRelativeFrom().getValue() == VerticalRelativeTo.Line;
			break;
		case Through:
			WrapStyle.ThroughWrap throughStyle = (WrapStyle.ThroughWrap) style;
			movable = throughStyle.getPositionV().getRelativeFrom().getValue() == VerticalRelativeTo.Line;
			break;
		case TopAndBottom:
			WrapStyle.TopAndBottomWrap topBottomStyle = (WrapStyle.TopAndBottomWrap) style;
			movable = topBottomStyle.getPositionV().getRelativeFrom().getValue() == VerticalRelativeTo.Line;
			break;
		case LineInTextBelow:
			WrapStyle.LineInTextBelowWrap lineBelowStyle = (WrapStyle.LineInTextBelowWrap) style;
			movable = lineBelowStyle.getPositionV().getRelativeFrom().getValue() == VerticalRelativeTo.Line;
			break;
		case FloatOverText:
			WrapStyle.FloatOverTextWrap FloatOverStyle = (WrapStyle.FloatOverTextWrap) style;
			movable = FloatOverStyle.getPositionV().getRelativeFrom().getValue() == VerticalRelativeTo.Line;
			break;
		}
		return movable;
	}

	/**
	 * Test if the shape's horizontal position is relative to {@link HorizontalRelativeTo#Character}.
	 * @return true if the horizontal position base is a character
	 */
	@Override
	final public boolean isResizable() {
		ShapeBase shapeDef = shape.getShape();
		WrapType wrapType = shapeDef.getWrapType();
		WrapStyle style = shapeDef.getWrapStyle();
		boolean sizable = false;
		// This mirrors isMovable but tests the horizontal position against Character. Inline and
		// any type without a case stay false.
		switch (wrapType) {
		case Inline:
			sizable = false;
			break;
		case Square:
			WrapStyle.SquareWrap sqaureStyle = (WrapStyle.SquareWrap) style;
			sizable = sqaureStyle.getPositionH().getRelativeFrom().getValue()==HorizontalRelativeTo.Character;
			break;
		case Tight:
			WrapStyle.TightWrap tightStyle = (WrapStyle.TightWrap) style;
			sizable = tightStyle.getPositionH().getRelativeFrom().getValue()==HorizontalRelativeTo.Character;
			break;
		case Through:
			WrapStyle.ThroughWrap throughStyle = (WrapStyle.ThroughWrap) style;
			sizable = throughStyle.getPositionH().getRelativeFrom().getValue()==HorizontalRelativeTo.Character;
			break;
		case TopAndBottom:
			WrapStyle.TopAndBottomWrap topBottomStyle = (WrapStyle.TopAndBottomWrap) style;
			sizable = topBottomStyle.getPositionH().getRelativeFrom().getValue()==HorizontalRelativeTo.Character;
			break;
		case LineInTextBelow:
			WrapStyle.LineInTextBelowWrap lineBelowStyle = (WrapStyle.LineInTextBelowWrap) style;
			sizable = lineBelowStyle.getPositionH().getRelativeFrom().getValue()==HorizontalRelativeTo.Character;
			break;
		case FloatOverText:
			WrapStyle.FloatOverTextWrap FloatOverStyle = (WrapStyle.FloatOverTextWrap) style;
			sizable = FloatOverStyle.getPositionH().getRelativeFrom().getValue()==HorizontalRelativeTo.Character;
			break;
		}
		return sizable;
	}

	@Override
	public final BaseLayout getAttachment() {
		// Returns the drawable's own layout field, so the attachment follows whatever that
		// drawable currently holds.
		return shape.layout;
	}

}
