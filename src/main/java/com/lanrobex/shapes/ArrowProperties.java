package com.lanrobex.shapes;

/**
 * The enumerations a line's stroke style is made of: line ends, caps, joins and pen alignment.
 */
public final class ArrowProperties {

	private ArrowProperties() {
	}

	/**
	 * Shape drawn at a line end.
	 */
	public enum ArrowType {
		NONE, TRIANGLE, STEALTH, DIAMOND, OVAL, ARROW
	}

	/**
	 * Width of a line end; scale is the multiple of the line width.
	 */
	public enum ArrowWidthSize {
		Small(2f), Medium(3f), Large(5f);

		public final float scale;

		ArrowWidthSize(float scale) {
			this.scale = scale;
		}
	}

	/**
	 * Length of a line end; scale is the multiple of the line width.
	 */
	public enum ArrowLengthSize {
		Small(2f), Medium(3f), Large(5f);

		public final float scale;

		ArrowLengthSize(float scale) {
			this.scale = scale;
		}
	}

	public enum LineCap {
		Flat, Round, Square
	}

	public enum LineJoin {
		Round, Bevel, Miter
	}

	/**
	 * Where the pen sits relative to the path.
	 */
	public enum Alignment {
		CENTER, INSET
	}
}
