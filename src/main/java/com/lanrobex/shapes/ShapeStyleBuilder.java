package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * Evaluates the formulas of a binary shape's guides. Angles are in degrees as 16.16 fixed point.
 * An instance resolves a VML path: its @n (formula) and #n (adj) operands become numbers in the
 * shape's coordinate space, so the path can be drawn without the formulas.
 */
public final class ShapeStyleBuilder {
	private static final double FIXED = 65536.0;

	/** The op names of VML formulas, in the order of evaluate's op codes; "val" is handled apart. */
	private static final String[] OPS = { "sum", "product", "mid", "abs", "min", "max", "if", "mod",
			"atan2", "sin", "cos", "cosatan2", "sinatan2", "sqrt", "sumangle", "ellipse", "tan" };

	private final String path;
	private final String formulas;
	private final String adjust;
	private double originX;
	private double originY;
	private double width = 21600;
	private double height = 21600;
	private double emuWidth;
	private double emuHeight;
	private boolean filled = true;
	private boolean stroked = true;
	private double lineWidthEmu = 9525;
	private String defaultAdjust;
	private double[] adj;
	private double[] results;

	/**
	 * @param path the VML path (v, m, l, c, x, e ... with numbers, @n and #n operands)
	 * @param formulas the formula equations, separated by ';' ("sum #0 0 10800;prod @0 2 1")
	 * @param adjust the adj values, separated by ','
	 */
	public ShapeStyleBuilder(String path, String formulas, String adjust) {
		this.path = path;
		this.formulas = formulas;
		this.adjust = adjust;
	}

	/** The coordinate origin (coordorigin). */
	public void setOffset(double x, double y) {
		originX = x;
		originY = y;
	}

	/** The coordinate size (coordsize): the "width" and "height" of the formulas. */
	public void setExtent(double cx, double cy) {
		width = cx;
		height = cy;
	}

	/**
	 * The shape's frame and the flags its formulas may read: the frame width and height (for
	 * pixelWidth, emuWidth ...), filled (hasFill), stroked (hasStroke, lineDrawn), the stroke weight
	 * (pixelLineWidth) and the adj values of the shape type, used where the shape's own adj leaves
	 * an entry out. A null string keeps the VML default.
	 */
	public void applyLayout(WidthValue w, WidthValue h, String fill, String stroke, String strokeWeight,
			String typeAdjust) {
		emuWidth = w == null ? 0 : w.convertTo(3);
		emuHeight = h == null ? 0 : h.convertTo(3);
		if (fill != null) {
			filled = isTrue(fill);
		}
		if (stroke != null) {
			stroked = isTrue(stroke);
		}
		if (strokeWeight != null) {
			lineWidthEmu = WidthValue.of(2, ValueConverter.parseLengthToEmu(strokeWeight)).convertTo(3);
		}
		defaultAdjust = typeAdjust;
	}

	/**
	 * The path with every @n and #n operand replaced by its value, rounded; null without a path.
	 * 
	 * @param adjustOverride adj values to use instead of the constructor's, or null
	 */
	public String build(String adjustOverride) {
		if (path == null) {
			return null;
		}
		adj = readAdjust(adjustOverride != null ? adjustOverride : adjust, defaultAdjust);
		List<String> eqns = new ArrayList<String>();
		if (formulas != null) {
			for (String eqn : formulas.split(";")) {
				eqns.add(eqn.trim());
			}
		}
		results = new double[eqns.size()];
		for (int i = 0; i < results.length; i++) {
			results[i] = evaluateEquation(eqns.get(i));
		}
		StringBuilder out = new StringBuilder(path.length());
		int i = 0;
		while (i < path.length()) {
			char c = path.charAt(i);
			if (c == '@' || c == '#') {
				int j = i + 1;
				while (j < path.length() && Character.isDigit(path.charAt(j))) {
					j++;
				}
				out.append(Math.round(operand(path.substring(i, j))));
				i = j;
			} else {
				out.append(c);
				i++;
			}
		}
		return out.toString();
	}

	/** A VML boolean: "t", "true", "on" and "1" are true. */
	private static boolean isTrue(String value) {
		String v = value.trim();
		return v.equals("t") || v.equals("true") || v.equals("on") || v.equals("1");
	}

	private static double[] readAdjust(String values, String defaults) {
		String[] own = values == null ? new String[0] : values.split(",", -1);
		String[] dflt = defaults == null ? new String[0] : defaults.split(",", -1);
		double[] result = new double[Math.max(own.length, dflt.length)];
		for (int i = 0; i < result.length; i++) {
			String v = i < own.length ? own[i].trim() : "";
			if (v.length() == 0 && i < dflt.length) {
				v = dflt[i].trim();
			}
			result[i] = v.length() == 0 ? 0 : ValueConverter.parseFixedDecimal(v);
		}
		return result;
	}

	private double evaluateEquation(String eqn) {
		String[] parts = eqn.split("[\\s,]+");
		if (parts.length == 0 || parts[0].length() == 0) {
			return 0;
		}
		double a = parts.length > 1 ? operand(parts[1]) : 0;
		double b = parts.length > 2 ? operand(parts[2]) : 0;
		double c = parts.length > 3 ? operand(parts[3]) : 0;
		if (parts[0].equals("val")) {
			return a;
		}
		String op = parts[0].equals("prod") ? "product" : parts[0];
		for (short i = 0; i < OPS.length; i++) {
			if (OPS[i].equals(op)) {
				return evaluate(i, a, b, c);
			}
		}
		return 0;
	}

	/** A number, an adj value (#n), an earlier formula's result (@n) or a named shape value. */
	private double operand(String token) {
		if (token.startsWith("#")) {
			int n = Integer.parseInt(token.substring(1));
			return n < adj.length ? adj[n] : 0;
		}
		if (token.startsWith("@")) {
			int n = Integer.parseInt(token.substring(1));
			return n < results.length ? results[n] : 0;
		}
		if (token.equals("width")) return width;
		if (token.equals("height")) return height;
		if (token.equals("xcenter")) return originX + width / 2;
		if (token.equals("ycenter")) return originY + height / 2;
		if (token.equals("xrange")) return width;
		if (token.equals("yrange")) return height;
		if (token.equals("hasFill")) return filled ? 1 : 0;
		if (token.equals("hasStroke") || token.equals("lineDrawn")) return stroked ? 1 : 0;
		if (token.equals("pixelLineWidth")) return lineWidthEmu / 9525;
		if (token.equals("pixelWidth")) return emuWidth / 9525;
		if (token.equals("pixelHeight")) return emuHeight / 9525;
		if (token.equals("emuWidth")) return emuWidth;
		if (token.equals("emuHeight")) return emuHeight;
		if (token.equals("emuWidth2")) return emuWidth / 2;
		if (token.equals("emuHeight2")) return emuHeight / 2;
		try {
			return Double.parseDouble(token);
		} catch (NumberFormatException e) {
			return 0;
		}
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
