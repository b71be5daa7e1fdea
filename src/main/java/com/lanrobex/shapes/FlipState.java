package com.lanrobex.shapes;

/**
 * Represents the flipping state of a shape that is resized vertically or
 * horizontally.
 */
public final class FlipState {

	public FlipState() {
	}

	/**
	 * Represents the horizontal or vertical flip.
	 */
	public static enum FlipType {
		/** No flip. */
		NONE_FLIP,

		/** Vertical flip. */
		VERTICAL_FLIP,

		/** Horizontal flip. */
		HORIZONTAL_FLIP
	}

	/**
	 * A new state starts unflipped. ShapeBounds.resize resets it, and resizeVertical or
	 * resizeHorizontal set it.
	 */
	public FlipType flipType = FlipType.NONE_FLIP;

	/**
	 * Returns a string that represents the current flip.
	 */
	@Override
	public final String toString() {
		return String.format("mFlipType[%s]", flipType.toString());
	}
}
