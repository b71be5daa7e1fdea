/*
 * Builds a Border2 line description from parsed outline properties, storing one numbered property
 * for each attribute that is present: width, cap, compound type, alignment, fill, dash, join or
 * miter limit, and the shape, width and length of the head and tail arrows. The two builders run
 * the same steps. They differ only when FillConverter returns no fill; in that case
 * buildLineWithDefaults stores a fixed solid color. The private parsers turn attribute tokens into
 * enums and fall back to a default, or to null, for tokens they do not know.
 */
package com.lanrobex.shapes;

import com.lanrobex.shapes.ComplexValue.SolidFill;

public final class LineConverter {

	/**
	 * An absent attribute leaves its property unset, except width, which is always stored.
	 */
	public static Border2 buildLine(OutlineProperties ln) {
		Border2 fd = new Border2();
		// A width of 0 counts as unset and becomes 9545. For example, width 12700 stores 12700 and
		// width 0 stores 9545; negative widths pass through unchanged.
		if (ln.width != 0) {
			int width = ln.width;
			fd.setProperty(1801, IntProperty.of(2,width));
		} else if (ln.width == 0) {
			fd.setProperty(1801, IntProperty.of(2, 9545));
		}
		if (ln.cap != null) {
			ArrowProperties.LineCap cap = parseCap(ln.cap);
			fd.setProperty(1813, EnumValue.of(cap));
		}
		if (ln.compound != null) {
			CompoundLineType compound = parseCompound(ln.compound);
			fd.setProperty(1802, EnumValue.of(compound));
		}
		if (ln.alignment != null) {
			ArrowProperties.Alignment alignment = parseAlignment(ln.alignment);
			fd.setProperty(1814, EnumValue.of(alignment));
		}
		// FillConverter tests no fill, solid, gradient and pattern in that order. A line with none
		// of these gets no fill property in this builder.
		ComplexValue fill = FillConverter.convertFill(ln);
		if (fill != null) {
			fd.setProperty(1804, fill);
		}

		// A preset dash wins over a custom one. A preset whose value is null sets nothing and
		// still blocks the custom branch. For a custom dash, only its presence matters; its own
		// entries are not read.
		if (ln.presetDash != null) {
			if (ln.presetDash.value != null) {
				LineDash dashStyle = parseDashStyle(ln.presetDash.value);
				fd.setProperty(1803, dashStyle);
			}
		} else if (ln.customDash != null) {
			fd.setProperty(1803, new LineDash.Custom(null));
		}
		// Only one join attribute is used, checked as round, then bevel, then miter. A miter
		// stores its limit under its own id and sets no join enum.
		if (ln.round != null) {
			ArrowProperties.LineJoin join = ArrowProperties.LineJoin.Round;
			fd.setProperty(1811, EnumValue.of(join));
		} else if (ln.bevel != null) {
			ArrowProperties.LineJoin join = ArrowProperties.LineJoin.Bevel;
			fd.setProperty(1811, EnumValue.of(join));
		} else if (ln.miter != null) {
			PercentValue miter = PercentValue.of(ln.miter.limit);
			fd.setProperty(1812, miter);
		}
		// Each arrow attribute is optional on its own. For an unknown token the parser returns
		// null, and that null is passed to EnumValue.of unchanged.
		if (ln.headEnd != null) {
			if (ln.headEnd.type != null) {
				ArrowProperties.ArrowType start = parseArrowType(ln.headEnd.type);
				fd.setProperty(1805, EnumValue.of(start));
			}
			if (ln.headEnd.width != null) {
				ArrowProperties.ArrowWidthSize startWidth = parseArrowWidth(ln.headEnd.width);
				fd.setProperty(1807, EnumValue.of(startWidth));
			}
			if (ln.headEnd.length != null) {
				ArrowProperties.ArrowLengthSize startLength = parseArrowHeight(ln.headEnd.length);
				fd.setProperty(1806, EnumValue.of(startLength));
			}
		}
		if (ln.tailEnd != null) {
			if (ln.tailEnd.type != null) {
				ArrowProperties.ArrowType end = parseArrowType(ln.tailEnd.type);
				fd.setProperty(1808, EnumValue.of(end));
			}
			if (ln.tailEnd.width != null) {
				ArrowProperties.ArrowWidthSize endWidth = parseArrowWidth(ln.tailEnd.width);
				fd.setProperty(1810, EnumValue.of(endWidth));
			}
			if (ln.tailEnd.length != null) {
				ArrowProperties.ArrowLengthSize endLength = parseArrowHeight(ln.tailEnd.length);
				fd.setProperty(1809, EnumValue.of(endLength));
			}
		}
		return fd;
	}

	/**
	 * Runs the same steps as buildLine; the only difference is the fallback fill below.
	 */
	public static Border2 buildLineWithDefaults(OutlineProperties ln) {
		Border2 fd = new Border2();
		if (ln.width != 0) {
			int width = ln.width;
			fd.setProperty(1801, IntProperty.of(2,width));
		} else if (ln.width == 0) {
			fd.setProperty(1801, IntProperty.of(2, 9545));
		}
		if (ln.cap != null) {
			ArrowProperties.LineCap cap = parseCap(ln.cap);
			fd.setProperty(1813, EnumValue.of(cap));
		}
		if (ln.compound != null) {
			CompoundLineType compound = parseCompound(ln.compound);
			fd.setProperty(1802, EnumValue.of(compound));
		}
		if (ln.alignment != null) {
			ArrowProperties.Alignment alignment = parseAlignment(ln.alignment);
			fd.setProperty(1814, EnumValue.of(alignment));
		}
		ComplexValue fill = FillConverter.convertFill(ln);
		if (fill != null) {
			fd.setProperty(1804, fill);
		}else{
			// Used when FillConverter finds no fill, so this builder always stores a fill
			// property. All three channels get the same value, 134000000.
			fd.setProperty(1804, new SolidFill(ColorChoice.fromPercent(134000000, 134000000, 134000000)));
		}

		if (ln.presetDash != null) {
			if (ln.presetDash.value != null) {
				LineDash dashStyle = parseDashStyle(ln.presetDash.value);
				fd.setProperty(1803, dashStyle);
			}
		} else if (ln.customDash != null) {
			fd.setProperty(1803, new LineDash.Custom(null));
		}
		if (ln.round != null) {
			ArrowProperties.LineJoin join = ArrowProperties.LineJoin.Round;
			fd.setProperty(1811, EnumValue.of(join));
		} else if (ln.bevel != null) {
			ArrowProperties.LineJoin join = ArrowProperties.LineJoin.Bevel;
			fd.setProperty(1811, EnumValue.of(join));
		} else if (ln.miter != null) {
			PercentValue miter = PercentValue.of(ln.miter.limit);
			fd.setProperty(1812, miter);
		}
		if (ln.headEnd != null) {
			if (ln.headEnd.type != null) {
				ArrowProperties.ArrowType start = parseArrowType(ln.headEnd.type);
				fd.setProperty(1805, EnumValue.of(start));
			}
			if (ln.headEnd.width != null) {
				ArrowProperties.ArrowWidthSize startWidth = parseArrowWidth(ln.headEnd.width);
				fd.setProperty(1807, EnumValue.of(startWidth));
			}
			if (ln.headEnd.length != null) {
				ArrowProperties.ArrowLengthSize startLength = parseArrowHeight(ln.headEnd.length);
				fd.setProperty(1806, EnumValue.of(startLength));
			}
		}
		if (ln.tailEnd != null) {
			if (ln.tailEnd.type != null) {
				ArrowProperties.ArrowType end = parseArrowType(ln.tailEnd.type);
				fd.setProperty(1808, EnumValue.of(end));
			}
			if (ln.tailEnd.width != null) {
				ArrowProperties.ArrowWidthSize endWidth = parseArrowWidth(ln.tailEnd.width);
				fd.setProperty(1810, EnumValue.of(endWidth));
			}
			if (ln.tailEnd.length != null) {
				ArrowProperties.ArrowLengthSize endLength = parseArrowHeight(ln.tailEnd.length);
				fd.setProperty(1809, EnumValue.of(endLength));
			}
		}
		return fd;
	}

	/**
	 * An unknown or null token gives Square. Because equals is called on the literal, a null str
	 * falls through to the default instead of throwing.
	 */
	private static ArrowProperties.LineCap parseCap(String str) {
		ArrowProperties.LineCap cap = ArrowProperties.LineCap.Square;
		if ("flat".equals(str)) {
			cap = ArrowProperties.LineCap.Flat;
		} else if ("rnd".equals(str)) {
			cap = ArrowProperties.LineCap.Round;
		} else if ("sq".equals(str)) {
			cap = ArrowProperties.LineCap.Square;
		}
		return cap;
	}

	/**
	 * An unknown or null token gives SINGLE_LINE, the same result as sng.
	 */
	private static CompoundLineType parseCompound(String str) {
		CompoundLineType cmp = CompoundLineType.SINGLE_LINE;
		if ("dbl".equals(str)) {
			cmp = CompoundLineType.DOUBLE_LINES;
		} else if ("sng".equals(str)) {
			cmp = CompoundLineType.SINGLE_LINE;
		} else if ("thickThin".equals(str)) {
			cmp = CompoundLineType.THICK_THIN_LINES;
		} else if ("thinThick".equals(str)) {
			cmp = CompoundLineType.THIN_THICK_LINES;
		} else if ("tri".equals(str)) {
			cmp = CompoundLineType.THIN_THICK_THIN_LINES;
		}
		return cmp;
	}

	/**
	 * Only ctr and in are recognized; anything else, null included, gives CENTER.
	 */
	private static ArrowProperties.Alignment parseAlignment(String str) {
		ArrowProperties.Alignment align = ArrowProperties.Alignment.CENTER;
		if ("ctr".equals(str)) {
			align = ArrowProperties.Alignment.CENTER;
		} else if ("in".equals(str)) {
			align = ArrowProperties.Alignment.INSET;
		}
		return align;
	}

	/**
	 * Eleven tokens are recognized. Any other token, null included, falls to SOLID, so this parser
	 * never returns null.
	 */
	private static LineDash parseDashStyle(String str){
		LineDash style = null;
		if ("dash".equals(str)) {
			style = LineDash.DASH;
		} else if ("dashDot".equals(str)) {
			style = LineDash.DASH_DOT;
		}else if ("dot".equals(str)) {
			style = LineDash.DOT;
		}else if ("lgDash".equals(str)) {
			style = LineDash.LONG_DASH;
		}else if ("lgDashDot".equals(str)) {
			style = LineDash.LONG_DASH_DOT;
		}else if ("lgDashDotDot".equals(str)) {
			style = LineDash.LONG_DASH_DOT_DOT;
		}else if ("solid".equals(str)) {
			style = LineDash.SOLID;
		}else if ("sysDash".equals(str)) {
			style = LineDash.SYS_DASH;
		}else if ("sysDashDot".equals(str)) {
			style = LineDash.SYS_DASH_DOT;
		}else if ("sysDashDotDot".equals(str)) {
			style = LineDash.SYS_DASH_DOT_DOT;
		}else if ("sysDot".equals(str)) {
			style = LineDash.SYS_DOT;
		}else {
			style = LineDash.SOLID;
		}
		return style;
	}

	/**
	 * Unlike the cap, compound, alignment and dash parsers, this one returns null for an unknown
	 * or null token instead of a default.
	 */
	private static ArrowProperties.ArrowType parseArrowType(String typeName){
		ArrowProperties.ArrowType type = null;
		if("arrow".equals(typeName)){
			type = ArrowProperties.ArrowType.ARROW;
		}else if("diamond".equals(typeName)){
			type = ArrowProperties.ArrowType.DIAMOND;
		}else if("none".equals(typeName)){
			type = ArrowProperties.ArrowType.NONE;
		}else if("oval".equals(typeName)){
			type = ArrowProperties.ArrowType.OVAL;
		}else if("stealth".equals(typeName)){
			type = ArrowProperties.ArrowType.STEALTH;
		}else if("triangle".equals(typeName)){
			type = ArrowProperties.ArrowType.TRIANGLE;
		}
		return type;
	}

	/**
	 * Used for both head and tail widths; an unknown token gives null.
	 */
	private static ArrowProperties.ArrowWidthSize parseArrowWidth(String width){
		ArrowProperties.ArrowWidthSize size = null;
		if("lg".equals(width)){
			size = ArrowProperties.ArrowWidthSize.Large;
		}else if("med".equals(width)){
			size = ArrowProperties.ArrowWidthSize.Medium;
		}else if("sm".equals(width)){
			size = ArrowProperties.ArrowWidthSize.Small;
		}
		return size;
	}

	/**
	 * Parses the length token for both the head and tail ends; an unknown token gives null.
	 */
	private static ArrowProperties.ArrowLengthSize parseArrowHeight(String height){
		ArrowProperties.ArrowLengthSize size = null;
		if("lg".equals(height)){
			size = ArrowProperties.ArrowLengthSize.Large;
		}else if("med".equals(height)){
			size = ArrowProperties.ArrowLengthSize.Medium;
		}else if("sm".equals(height)){
			size = ArrowProperties.ArrowLengthSize.Small;
		}
		return size;
	}
}
