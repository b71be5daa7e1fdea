package com.lanrobex.shapes;

/**
 * Value conversions for VML shape attributes.
 */
public final class VmlShapeHelper {
	private static final double EMU_PER_POINT = 12700d;

	private VmlShapeHelper() {
	}

	/**
	 * A VML angle or fraction: a plain number, or a 16.16 fixed-point number written with the "fd"
	 * suffix ("5898240fd" is 90).
	 */
	public static double parseFixedDecimal(String value) {
		String v = value.trim();
		if (v.endsWith("fd")) {
			return Double.parseDouble(v.substring(0, v.length() - 2)) / 65536d;
		}
		return Double.parseDouble(v);
	}

	/**
	 * A VML length ("3pt", "0.1in", "2mm", "1cm", "12px", "1pc", or a number of EMUs) in EMUs. An
	 * unknown unit or a malformed number throws NumberFormatException.
	 */
	public static long parseLengthToEmu(String value) {
		String v = value.trim();
		double points;
		if (v.endsWith("pt")) {
			points = Double.parseDouble(v.substring(0, v.length() - 2));
		} else if (v.endsWith("in")) {
			points = Double.parseDouble(v.substring(0, v.length() - 2)) * 72d;
		} else if (v.endsWith("mm")) {
			points = Double.parseDouble(v.substring(0, v.length() - 2)) * 72d / 25.4d;
		} else if (v.endsWith("cm")) {
			points = Double.parseDouble(v.substring(0, v.length() - 2)) * 72d / 2.54d;
		} else if (v.endsWith("px")) {
			points = Double.parseDouble(v.substring(0, v.length() - 2)) * 0.75d;
		} else if (v.endsWith("pc")) {
			points = Double.parseDouble(v.substring(0, v.length() - 2)) * 12d;
		} else {
			return Math.round(Double.parseDouble(v));
		}
		return Math.round(points * EMU_PER_POINT);
	}
}
