package com.lanrobex.shapes;

/**
 * Evaluates the formulas of a binary shape's guides. Angles are in degrees as 16.16 fixed point.
 */
public final class ShapeStyleBuilder {
	private static final double FIXED = 65536.0;

	private ShapeStyleBuilder() {
	}

	/** The value of formula op over the arguments a, b and c; an unknown op gives 0. */
	public static double evaluate(short op, double a, double b, double c) {
		switch (op) {
		case 0: // sum
			return a + b - c;
		case 1: // product
			return c == 0 ? 0 : a * b / c;
		case 2: // mid
			return (a + b) / 2;
		case 3: // absolute
			return Math.abs(a);
		case 4: // min
			return Math.min(a, b);
		case 5: // max
			return Math.max(a, b);
		case 6: // if
			return a > 0 ? b : c;
		case 7: // mod
			return Math.sqrt(a * a + b * b + c * c);
		case 8: // atan2
			return Math.toDegrees(Math.atan2(b, a)) * FIXED;
		case 9: // sin
			return a * Math.sin(Math.toRadians(b / FIXED));
		case 10: // cos
			return a * Math.cos(Math.toRadians(b / FIXED));
		case 11: // cos of atan2
			return a * Math.cos(Math.atan2(c, b));
		case 12: // sin of atan2
			return a * Math.sin(Math.atan2(c, b));
		case 13: // square root
			return Math.sqrt(a);
		case 14: // sum of angles
			return a + b * FIXED - c * FIXED;
		case 15: { // ellipse
			double ratio = b == 0 ? 0 : a / b;
			return c * Math.sqrt(Math.max(0, 1 - ratio * ratio));
		}
		case 16: // tan
			return a * Math.tan(Math.toRadians(b / FIXED));
		default:
			return 0;
		}
	}
}
