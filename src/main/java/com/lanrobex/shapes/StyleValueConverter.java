package com.lanrobex.shapes;

/**
 * Converts the positioning values of a VML style (mso-position-horizontal and the like) and of a
 * w10:wrap element into their enum values and lengths.
 */
public final class StyleValueConverter {

	private StyleValueConverter() {
	}

	/**
	 * absolute, left, center, right, inside, outside; anything else is absolute.
	 */
	public static HorizontalAlignment2 parseHorizontalAlignment(String value) {
		if ("left".equals(value)) {
			return HorizontalAlignment2.Left;
		} else if ("center".equals(value)) {
			return HorizontalAlignment2.Center;
		} else if ("right".equals(value)) {
			return HorizontalAlignment2.Right;
		} else if ("inside".equals(value)) {
			return HorizontalAlignment2.Inside;
		} else if ("outside".equals(value)) {
			return HorizontalAlignment2.Outside;
		}
		return HorizontalAlignment2.Absolute;
	}

	/**
	 * margin, page, text (the column), char, and the margin areas; anything else is the column.
	 */
	public static HorizontalRelativeTo parseHorizontalRelativeTo(String value) {
		if ("margin".equals(value)) {
			return HorizontalRelativeTo.Margin;
		} else if ("page".equals(value)) {
			return HorizontalRelativeTo.Page;
		} else if ("char".equals(value)) {
			return HorizontalRelativeTo.Character;
		} else if ("left-margin-area".equals(value)) {
			return HorizontalRelativeTo.LeftMargin;
		} else if ("right-margin-area".equals(value)) {
			return HorizontalRelativeTo.RightMargin;
		} else if ("inner-margin-area".equals(value)) {
			return HorizontalRelativeTo.InsideMargin;
		} else if ("outer-margin-area".equals(value)) {
			return HorizontalRelativeTo.OutsideMargin;
		}
		return HorizontalRelativeTo.Column;
	}

	/**
	 * absolute, top, center, bottom, inside, outside; anything else is absolute.
	 */
	public static VerticalAlignType parseVerticalAlignment(String value) {
		if ("top".equals(value)) {
			return VerticalAlignType.Top;
		} else if ("center".equals(value)) {
			return VerticalAlignType.Center;
		} else if ("bottom".equals(value)) {
			return VerticalAlignType.Bottom;
		} else if ("inside".equals(value)) {
			return VerticalAlignType.Inside;
		} else if ("outside".equals(value)) {
			return VerticalAlignType.Outside;
		}
		return VerticalAlignType.Absolute;
	}

	/**
	 * margin, page, text (the paragraph), line, and the margin areas; anything else is the
	 * paragraph.
	 */
	public static VerticalRelativeTo parseVerticalRelativeTo(String value) {
		if ("margin".equals(value)) {
			return VerticalRelativeTo.Margin;
		} else if ("page".equals(value)) {
			return VerticalRelativeTo.Page;
		} else if ("line".equals(value)) {
			return VerticalRelativeTo.Line;
		} else if ("top-margin-area".equals(value)) {
			return VerticalRelativeTo.TopMargin;
		} else if ("bottom-margin-area".equals(value)) {
			return VerticalRelativeTo.BottomMargin;
		} else if ("inner-margin-area".equals(value)) {
			return VerticalRelativeTo.InsideMargin;
		} else if ("outer-margin-area".equals(value)) {
			return VerticalRelativeTo.OutsideMargin;
		}
		return VerticalRelativeTo.Paragraph;
	}

	/**
	 * both, left, right, largest; anything else is both.
	 */
	public static WrapSide parseWrapSide(String value) {
		if ("left".equals(value)) {
			return WrapSide.Left;
		} else if ("right".equals(value)) {
			return WrapSide.Right;
		} else if ("largest".equals(value)) {
			return WrapSide.Largest;
		}
		return WrapSide.Both;
	}

	/**
	 * A CSS length of a VML style ("12pt", "0.5in", "1cm", "10mm", "16px", "1pc"; a bare number
	 * is in pixels) in twips. A malformed number throws NumberFormatException.
	 */
	public static long parseLength(String value) {
		String v = value.trim();
		double points;
		if (v.endsWith("pt")) {
			points = Double.parseDouble(v.substring(0, v.length() - 2));
		} else if (v.endsWith("in")) {
			points = Double.parseDouble(v.substring(0, v.length() - 2)) * 72d;
		} else if (v.endsWith("cm")) {
			points = Double.parseDouble(v.substring(0, v.length() - 2)) * 72d / 2.54d;
		} else if (v.endsWith("mm")) {
			points = Double.parseDouble(v.substring(0, v.length() - 2)) * 72d / 25.4d;
		} else if (v.endsWith("pc")) {
			points = Double.parseDouble(v.substring(0, v.length() - 2)) * 12d;
		} else if (v.endsWith("px")) {
			points = Double.parseDouble(v.substring(0, v.length() - 2)) * 0.75d;
		} else {
			points = Double.parseDouble(v) * 0.75d;
		}
		return Math.round(points * 20d);
	}
}
