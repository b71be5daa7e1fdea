package com.lanrobex.shapes;

/**
 * Border line styles of a word-processing document.
 */
public enum LineStyle2 {
	None, Single, ThinSingle, Double, Triple, Dotted, Dashed, DashSmallGap, DotDash, DotDotDash, DashDotStroked,
	ThinThickSmallGap, ThickThinSmallGap, ThinThickThinSmallGap, ThinThickMediumGap, ThickThinMediumGap,
	ThinThickThinMediumGap, ThinThickLargeGap, ThickThinLargeGap, ThinThickThinLargeGap, Wave, DoubleWave,
	ThreeDEmboss, ThreeDEngrave, Inset, Outset, Apples, ZigZagStitch;

	/**
	 * Binary border type codes, in the order of the constants. Inset has the highest line code, 27; the
	 * art borders run from Apples (64) to ZigZagStitch (227).
	 */
	private static final short[] CODES = { 0, 1, 5, 3, 10, 6, 7, 22, 8, 9, 23, 11, 12, 13, 14, 15, 16, 17, 18,
			19, 20, 21, 24, 25, 27, 26, 64, 227 };

	/**
	 * Attribute values, in the order of the constants.
	 */
	private static final String[] VALUES = { "none", "single", "hairline", "double", "triple", "dotted", "dashed",
			"dashSmallGap", "dotDash", "dotDotDash", "dashDotStroked", "thinThickSmallGap", "thickThinSmallGap",
			"thinThickThinSmallGap", "thinThickMediumGap", "thickThinMediumGap", "thinThickThinMediumGap",
			"thinThickLargeGap", "thickThinLargeGap", "thinThickThinLargeGap", "wave", "doubleWave", "threeDEmboss",
			"threeDEngrave", "inset", "outset", "apples", "zigZagStitch" };

	public final short getCode() {
		return CODES[ordinal()];
	}

	public final String getValue() {
		return VALUES[ordinal()];
	}
}
