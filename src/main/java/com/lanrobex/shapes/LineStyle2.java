package com.lanrobex.shapes;

/**
 * Border line styles of a word-processing document.
 */
public enum LineStyle2 {
	None, Single, ThinSingle, Double, Triple, Dotted, Dashed, DashSmallGap, DotDash, DotDotDash, DashDotStroked,
	ThinThickSmallGap, ThickThinSmallGap, ThinThickThinSmallGap, ThinThickMediumGap, ThickThinMediumGap,
	ThinThickThinMediumGap, ThinThickLargeGap, ThickThinLargeGap, ThinThickThinLargeGap, Wave, DoubleWave,
	ThreeDEmboss, ThreeDEngrave, Inset, Outset
}
