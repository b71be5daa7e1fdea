/*
 * Builds a LineProperty for a shape outline from one of two inputs, chosen by the enabled flag.
 * When enabled is true, per-side border edges and colors taken from the alternatives map decide
 * the line style, compound type, dash, width and a solid color. Otherwise the VML-style width
 * text, visibility, fill color and stroke spec decide the fill, caps, joins, dash, arrows and
 * compound type. The constructor only stores values and build() only reads fields, so build() can
 * be called more than once and starts a fresh builder each time. The context object is used only
 * for blip index lookups in the pattern, frame and tile fills.
 */
package com.lanrobex.shapes;

import java.util.Map;

/**
 * Implements LineFormatProvider, whose build() is the only entry point; all fields are
 * package-private and are set once by the constructor.
 */
public final class BorderConverter implements LineFormatProvider {
	/**
	 * Stroke attributes read only when enabled is not true; null is allowed and leads to a solid
	 * fill and a SOLID dash.
	 */
	VmlStroke lineSpec;
	String widthText;
	String visibility;
	String fillColor;
	/**
	 * Chooses a Round cap over a Flat cap when default caps apply; null counts as false.
	 */
	Boolean roundJoin;
	/**
	 * Only Boolean.TRUE selects the border branch, so both null and false take the VML branch.
	 */
	Boolean enabled;
	/**
	 * Compared against 0, 75 and 100 in build(); other values only change which defaults are
	 * skipped.
	 */
	short styleKind;
	/**
	 * The four edges and the four colors below stay null unless the alternatives map holds a
	 * non-null value under the matching key.
	 */
	BorderEdge topSide;
	BorderEdge leftSide;
	BorderEdge bottomSide;
	BorderEdge rightSide;
	String topColor;
	String leftColor;
	String bottomColor;
	String rightColor;
	/**
	 * Only used to turn lineSpec.shapeId into a blip index for image-based fills.
	 */
	DocxImportContext colorTable;

	/**
	 * Copies the arguments as given, with no parsing or checks. A null or empty alternatives map
	 * leaves all eight per-side fields null. A value stored under a border key with the wrong type
	 * throws ClassCastException here, not later in build().
	 */
	public BorderConverter(DocxImportContext colorTb, short type, VmlStroke spec,
			String strWidth, String strVisibility, String strFillColor,
			Boolean isRoundJoin, Boolean isEnable,
			Map<String, Object> alternatives) {
		super();
		this.colorTable = colorTb;
		this.styleKind = type;
		this.lineSpec = spec;
		this.widthText = strWidth;
		this.visibility = strVisibility;
		this.fillColor = strFillColor;
		this.roundJoin = isRoundJoin;
		this.enabled = isEnable;
		if (alternatives != null && !alternatives.isEmpty()) {
			if (alternatives.get("bordertopcolor") != null) {
				this.topColor = (String) alternatives.get("bordertopcolor");
			}
			if (alternatives.get("borderleftcolor") != null) {
				this.leftColor = (String) alternatives.get("borderleftcolor");
			}
			if (alternatives.get("borderbottomcolor") != null) {
				this.bottomColor = (String) alternatives
						.get("borderbottomcolor");
			}
			if (alternatives.get("borderrightcolor") != null) {
				this.rightColor = (String) alternatives.get("borderrightcolor");
			}
			if (alternatives.get("bordertop") != null) {
				this.topSide = (BorderEdge) alternatives.get("bordertop");
			}
			if (alternatives.get("borderleft") != null) {
				this.leftSide = (BorderEdge) alternatives.get("borderleft");
			}
			if (alternatives.get("borderbottom") != null) {
				this.bottomSide = (BorderEdge) alternatives.get("borderbottom");
			}
			if (alternatives.get("borderright") != null) {
				this.rightSide = (BorderEdge) alternatives.get("borderright");
			}
		}
	}

	/**
	 * Returns a new LineProperty on every call. An unset builder field means the property is not
	 * given, so several branches leave the cap, join, dash or fill unset on unknown input instead
	 * of falling back to a default.
	 */
	@Override
	public final LineProperty build() {
		Fill fill = null;
		LineProperty.Builder builder = new LineProperty.Builder();
		if (enabled != null && enabled) {
			String strborderColor = null;
			BorderEdge borderinfo = null;
			// Each side is checked in a fixed order: top, left, bottom, right. The first non-null
			// color wins, and this choice is independent of the edge chosen below. With only
			// leftColor and bottomSide set, the color comes from the left and the style from the
			// bottom.
			if (this.topColor != null) {
				strborderColor = this.topColor;
			} else if (this.leftColor != null) {
				strborderColor = this.leftColor;
			} else if (this.bottomColor != null) {
				strborderColor = this.bottomColor;
			} else if (this.rightColor != null) {
				strborderColor = this.rightColor;
			}

			if (this.topSide != null) {
				borderinfo = this.topSide;
			} else if (this.leftSide != null) {
				borderinfo = this.leftSide;
			} else if (this.bottomSide != null) {
				borderinfo = this.bottomSide;
			} else if (this.rightSide != null) {
				borderinfo = this.rightSide;
			}

			// With no edge, an edge without a style, or a style equal to None, the result is a
			// plain NoFill with no width or dash set. An empty alternatives map therefore yields
			// NoFill even when enabled is true.
			if (borderinfo == null || borderinfo != null && borderinfo.style == null
					|| borderinfo != null && borderinfo.style != null && LineStyle2.None.getValue().equals(borderinfo.style)) {
				builder.fill = Fill.NoFill.getInstance();
				return builder.build();
			}

			// style
			if (borderinfo.style != null) {
				final String bootStyle = borderinfo.style;
				LineStyle2 lineStyle = null;
				// Linear search over the enum by string value. None was already handled above, so
				// None here only marks a style string that matches no constant.
				for (LineStyle2 style : LineStyle2.values()) {
					if (style.getValue().equals(bootStyle)) {
						lineStyle = style;
						break;
					}
				}
				if (lineStyle == null) {
					lineStyle = LineStyle2.None;
				}
				builder.borderStyle = EnumProperty.of(lineStyle);

				CompoundLineType compoundType;
				String strStyle = borderinfo.style;
				// Unknown style strings fall through to SINGLE_LINE, the same result as Single.
				if (LineStyle2.Single.getValue().equals(strStyle)) {
					compoundType = CompoundLineType.SINGLE_LINE;
				} else if (LineStyle2.Double.getValue().equals(strStyle)) {
					compoundType = CompoundLineType.DOUBLE_LINES;
				} else if (LineStyle2.ThinSingle.getValue().equals(strStyle)) {
					compoundType = CompoundLineType.SINGLE_LINE;
				} else if (LineStyle2.Dotted.getValue().equals(strStyle)) {
					compoundType = CompoundLineType.SINGLE_LINE;
				} else if (LineStyle2.Dashed.getValue().equals(strStyle)) {
					compoundType = CompoundLineType.SINGLE_LINE;
				} else if (LineStyle2.DotDash.getValue().equals(strStyle)) {
					compoundType = CompoundLineType.SINGLE_LINE;
				} else if (LineStyle2.DotDotDash.getValue().equals(strStyle)) {
					compoundType = CompoundLineType.SINGLE_LINE;
				} else if (LineStyle2.Triple.getValue().equals(strStyle)) {
					compoundType = CompoundLineType.THIN_THICK_THIN_LINES;
				} else if (LineStyle2.ThinThickSmallGap.getValue().equals(strStyle)) {
					compoundType = CompoundLineType.THIN_THICK_LINES;
				} else if (LineStyle2.ThickThinSmallGap.getValue().equals(strStyle)) {
					compoundType = CompoundLineType.THICK_THIN_LINES;
				} else if (LineStyle2.ThinThickThinSmallGap.getValue().equals(strStyle)) {
					compoundType = CompoundLineType.THIN_THICK_THIN_LINES;
				} else if (LineStyle2.ThinThickMediumGap.getValue().equals(strStyle)) {
					compoundType = CompoundLineType.THIN_THICK_LINES;
				} else if (LineStyle2.ThickThinMediumGap.getValue().equals(strStyle)) {
					compoundType = CompoundLineType.THICK_THIN_LINES;
				} else if (LineStyle2.ThinThickThinMediumGap.getValue().equals(strStyle)) {
					compoundType = CompoundLineType.THIN_THICK_THIN_LINES;
				} else if (LineStyle2.ThinThickLargeGap.getValue().equals(strStyle)) {
					compoundType = CompoundLineType.THIN_THICK_LINES;
				} else if (LineStyle2.ThickThinLargeGap.getValue().equals(strStyle)) {
					compoundType = CompoundLineType.THICK_THIN_LINES;
				} else if (LineStyle2.ThinThickThinLargeGap.getValue().equals(strStyle)) {
					compoundType = CompoundLineType.THIN_THICK_THIN_LINES;
				} else if (LineStyle2.Wave.getValue().equals(strStyle)) {
					compoundType = CompoundLineType.SINGLE_LINE;
				} else if (LineStyle2.DoubleWave.getValue().equals(strStyle)) {
					compoundType = CompoundLineType.DOUBLE_LINES;
				} else if (LineStyle2.DashSmallGap.getValue().equals(strStyle)) {
					compoundType = CompoundLineType.SINGLE_LINE;
				} else if (LineStyle2.DashDotStroked.getValue().equals(strStyle)) {
					compoundType = CompoundLineType.SINGLE_LINE;
				} else if (LineStyle2.ThreeDEmboss.getValue().equals(strStyle)) {
					compoundType = CompoundLineType.THIN_THICK_LINES;
				} else if (LineStyle2.ThreeDEngrave.getValue().equals(strStyle)) {
					compoundType = CompoundLineType.THICK_THIN_LINES;
				} else if (LineStyle2.Outset.getValue().equals(strStyle)) {
					compoundType = CompoundLineType.THIN_THICK_LINES;
				} else if (LineStyle2.Inset.getValue().equals(strStyle)) {
					compoundType = CompoundLineType.THICK_THIN_LINES;
				} else {
					compoundType = CompoundLineType.SINGLE_LINE;
				}
				builder.compoundType = EnumProperty.of(compoundType);

				LineDashProperty dash;
				{
					// The same style string is mapped a second time, to a dash pattern. Only
					// Dotted, Dashed, DotDash, DotDotDash and DashSmallGap give a non-solid dash;
					// every other value, known or not, gives SOLID.
					String s = borderinfo.style;
					if (LineStyle2.Single.getValue().equals(s)) {
						dash = LineDashProperty.SOLID;
					} else if (LineStyle2.Double.getValue().equals(s)) {
						dash = LineDashProperty.SOLID;
					} else if (LineStyle2.ThinSingle.getValue().equals(s)) {
						dash = LineDashProperty.SOLID;
					} else if (LineStyle2.Dotted.getValue().equals(s)) {
						dash = LineDashProperty.DOT_1_1;
					} else if (LineStyle2.Dashed.getValue().equals(s)) {
						dash = LineDashProperty.DASH_4_3;
					} else if (LineStyle2.DotDash.getValue().equals(s)) {
						dash = LineDashProperty.DASH_4_3_1_3;
					} else if (LineStyle2.DotDotDash.getValue().equals(s)) {
						dash = LineDashProperty.DASH_3_1_1_1_1_1;
					} else if (LineStyle2.Triple.getValue().equals(s)) {
						dash = LineDashProperty.SOLID;
					} else if (LineStyle2.ThinThickSmallGap.getValue().equals(s)) {
						dash = LineDashProperty.SOLID;
					} else if (LineStyle2.ThickThinSmallGap.getValue().equals(s)) {
						dash = LineDashProperty.SOLID;
					} else if (LineStyle2.ThinThickThinSmallGap.getValue().equals(s)) {
						dash = LineDashProperty.SOLID;
					} else if (LineStyle2.ThinThickMediumGap.getValue().equals(s)) {
						dash = LineDashProperty.SOLID;
					} else if (LineStyle2.ThickThinMediumGap.getValue().equals(s)) {
						dash = LineDashProperty.SOLID;
					} else if (LineStyle2.ThinThickThinMediumGap.getValue().equals(s)) {
						dash = LineDashProperty.SOLID;
					} else if (LineStyle2.ThinThickLargeGap.getValue().equals(s)) {
						dash = LineDashProperty.SOLID;
					} else if (LineStyle2.ThickThinLargeGap.getValue().equals(s)) {
						dash = LineDashProperty.SOLID;
					} else if (LineStyle2.ThinThickThinLargeGap.getValue().equals(s)) {
						dash = LineDashProperty.SOLID;
					} else if (LineStyle2.Wave.getValue().equals(s)) {
						dash = LineDashProperty.SOLID;
					} else if (LineStyle2.DoubleWave.getValue().equals(s)) {
						dash = LineDashProperty.SOLID;
					} else if (LineStyle2.DashSmallGap.getValue().equals(s)) {
						dash = LineDashProperty.DASH_3_1;
					} else if (LineStyle2.DashDotStroked.getValue().equals(s)) {
						dash = LineDashProperty.SOLID;
					} else if (LineStyle2.ThreeDEmboss.getValue().equals(s)) {
						dash = LineDashProperty.SOLID;
					} else if (LineStyle2.ThreeDEngrave.getValue().equals(s)) {
						dash = LineDashProperty.SOLID;
					} else if (LineStyle2.Outset.getValue().equals(s)) {
						dash = LineDashProperty.SOLID;
					} else if (LineStyle2.Inset.getValue().equals(s)) {
						dash = LineDashProperty.SOLID;
					} else {
						dash = LineDashProperty.SOLID;
					}
				}
				builder.dash = dash;
			}

			// width
			if (borderinfo.width != null) {
				// Width is read as eighths of a point and scaled by 12700 / 8, rounded. A width of
				// 4 gives round(4 * 12700 / 8) = 6350, and 6 gives 9525, the same value as the
				// default below.
				long pt8 = borderinfo.width.longValue();
				long length = Math.round(pt8 * 127.0 * 100.0 / 8.0);
				builder.width = WidthValue.of(3, length);
			} else {
				builder.width = WidthValue.of(3, 9525L);
			}

			// color
			if (strborderColor != null) {
				// Uses the color picked above, which may belong to a side other than the edge that
				// supplied the style. With no color on any side, opaque black is used.
				int lineColor = ValueConverter.parseColor(strborderColor);
				Color3 c = Color3.fromHex(lineColor);
				fill = new Fill.SolidFill(c);
				builder.fill = fill;
			} else {
				fill = new Fill.SolidFill(Color3.OPAQUE_BLACK);
				builder.fill = fill;
			}
		} else {
			// Stays 0 unless styleKind is 0 or 100. It only controls whether default caps and
			// joins are written.
			int lineType = 0;
			if (this.widthText != null) {
				String vml_border_width_value = widthText;
				// The parsed length is scaled by 12700 / 20 in long arithmetic, multiplying before
				// dividing. A parsed value of 20 gives 20 * 12700 / 20 = 12700, and 3 gives 38100
				// / 20 = 1905, with any remainder truncated.
				long value = ValueConverter.parseLengthToEmu(vml_border_width_value);
				long width = value * 127L * 100L / 20L;
				builder.width = WidthValue.of(3, width);
			} else {
				builder.width = WidthValue.of(3, 9525L);
			}
			String s = visibility;
			// A visibility text starting with "f" or "F" hides the line. For styleKind 75 a
			// missing visibility also hides it. The early return keeps the width already set but
			// skips the dash, caps, joins and alignment.
			if ((s != null && s.toLowerCase().startsWith("f"))
					|| ((75 == styleKind) && (s == null))) {
				fill = Fill.NoFill.getInstance();
				builder.fill = fill;
				return builder.build();
			}
			// The solid branch covers a null lineSpec, a null fillType and "solid". Because of
			// that, fillType is non-null in every later else-if, so its equals calls cannot see
			// null.
			if (lineSpec == null || lineSpec != null
					&& lineSpec.fillType == null || lineSpec != null
					&& lineSpec.fillType != null
					&& lineSpec.fillType.equals("solid")) {
				if (fillColor != null) {
					Color3 color = Color3.fromHex(ValueConverter.parseColor(fillColor));
					// Opacity is applied only when lineSpec has one; fillColor alone gives a fully
					// opaque solid fill.
					if (lineSpec != null && lineSpec.opacity != null) {
						int parsePercent = ValueConverter
								.parsePercent(lineSpec.opacity);
						fill = new Fill.SolidFill(color, Percentage.of(parsePercent));
						builder.fill = fill;
					} else {
						fill = new Fill.SolidFill(color);
						builder.fill = fill;
					}
				} else if (lineSpec != null && lineSpec.opacity != null) {
					Color3 color = Color3.OPAQUE_BLACK;
					int parsePercent = ValueConverter
							.parsePercent(lineSpec.opacity);
					fill = new Fill.SolidFill(color, Percentage.of(parsePercent));
					builder.fill = fill;
				} else {
					fill = new Fill.SolidFill(Color3.OPAQUE_BLACK);
					builder.fill = fill;
				}
			} else if (lineSpec != null
					&& lineSpec.fillType.equals("pattern")) {
				fill = null;
				// The -1 sentinel means either an exception or a lookup that itself returned -1;
				// in both cases the fill is left unset.
				int intValue = -1;
				try {
					// A lookup that throws XmlParseException is swallowed and leaves -1. In that
					// case no pattern fill is built and builder.fill stays unset.
					intValue = this.colorTable
							.getBlipIndex(lineSpec.shapeId);
				} catch (XmlParseException e) {
					// ignore exception
				}
				if (intValue != -1) {
					Color3 color2;
					// fillColor, defaulting to black, is passed as the last color argument.
					// lineSpec.color2, defaulting to white, is passed before it.
					if (fillColor == null) {
						color2 = Color3.OPAQUE_BLACK;
					} else {
						color2 = Color3.fromHex(ValueConverter.parseColor(fillColor));
					}
					Color3 color;
					if (lineSpec.color2 == null) {
						color = Color3.WHITE;
					} else {
						color = Color3.fromHex(ValueConverter.parseColor(lineSpec.color2));
					}
					if (lineSpec.opacity == null) {
						fill = new Fill.PatternFill(IntValue.of(intValue), color, color2);
					} else {
						int parsePercent = ValueConverter
								.parsePercent(lineSpec.opacity);
						fill = new Fill.PatternFill(IntValue.of(intValue), color, color2,
								Percentage.of(parsePercent));
					}
				}
				if (fill != null) {
					builder.fill = fill;
				}
			} else if (lineSpec != null
					&& lineSpec.fillType.equals("frame")) {
				int fillFrameId = -1;
				try {
					// A lookup that throws leaves -1, and the frame fill is then not set.
					fillFrameId = this.colorTable
							.getBlipIndex(lineSpec.shapeId);
				} catch (XmlParseException e) {
					// ignore exception
				}
				// The BlipFill is always built, but it only reaches the builder when the lookup
				// gave a real index. Both bounds are all zero, and the fourth argument carries the
				// opacity or null.
				if (lineSpec.opacity == null) {
					fill = new Fill.BlipFill(IntValue.of(fillFrameId),
							new PercentageBound(0, 0, 0, 0),
							new PercentageBound(0, 0, 0, 0), null, null);
				} else {
					int parsePercent = ValueConverter
							.parsePercent(lineSpec.opacity);
					fill = new Fill.BlipFill(IntValue.of(fillFrameId),
							new PercentageBound(0, 0, 0, 0),
							new PercentageBound(0, 0, 0, 0), Percentage.of(parsePercent), null);
				}
				if (fillFrameId != -1) {
					builder.fill = fill;
				}
			} else if (lineSpec != null
					&& lineSpec.fillType.equals("tile")) {
				// Same lookup and -1 rule as the frame fill, but here a TileProperty takes the
				// place of the second bound.
				int fillTileId = -1;
				try {
					fillTileId = this.colorTable
							.getBlipIndex(lineSpec.shapeId);
				} catch (XmlParseException e) {
					// ignore exception
				}
				// Fixed tile settings: top-left alignment, no flip, the same scale value on both
				// axes and zero offsets.
				TileProperty tileProperty = new TileProperty(EnumProperty.of(Alignment2.TopLeft),
						EnumProperty.of(FlipMode.None),
						Percentage.of(100000), Percentage.of(100000),
						WidthValue.of(3, 0L), WidthValue.of(3, 0L));
				if (lineSpec.opacity == null) {
					fill = new Fill.BlipFill(IntValue.of(fillTileId),
							new PercentageBound(0, 0, 0, 0),
							tileProperty, null, null);
				} else {
					int parsePercent = ValueConverter
							.parsePercent(lineSpec.opacity);
					fill = new Fill.BlipFill(IntValue.of(fillTileId),
							new PercentageBound(0, 0, 0, 0),
							tileProperty, Percentage.of(parsePercent), null);
				}
				// Any fillType other than solid, pattern, frame or tile reaches none of these
				// branches and leaves builder.fill unset.
				if (fillTileId != -1) {
					builder.fill = fill;
				}
			}
			// kinds 0 and 100 get default caps and joins
			if (styleKind == 0 || 100 == styleKind) {
				lineType = 1;
			}
			// With no stroke spec the dash is always SOLID. Caps and joins are only written for
			// kinds 0 and 100, where the join is always Round and roundJoin picks a Round or Flat
			// cap.
			if (lineSpec == null) {
				builder.dash = LineDashProperty.SOLID;
				if (lineType != 0) {
					EnumProperty capStyle = null;
					if (roundJoin != null && roundJoin) {
						capStyle = EnumProperty.of(ArrowProperties.LineCap.Round);
					} else {
						capStyle = EnumProperty.of(ArrowProperties.LineCap.Flat);
					}
					builder.cap = capStyle;
					builder.lineJoin = EnumProperty.of(ArrowProperties.LineJoin.Round);
				}
			} else {
				// An explicit endCap overrides the default cap. An endCap matching none of flat,
				// square or round leaves the cap unset, even for kinds 0 and 100.
				if (lineSpec.endCap != null) {
					if (lineSpec.endCap.equals("flat")) {
						builder.cap = EnumProperty.of(ArrowProperties.LineCap.Flat);
					} else if (lineSpec.endCap.equals("square")) {
						builder.cap = EnumProperty.of(ArrowProperties.LineCap.Square);
					} else if (lineSpec.endCap.equals("round")) {
						builder.cap = EnumProperty.of(ArrowProperties.LineCap.Round);
					}
				} else if (lineType != 0) {
					EnumProperty capStyle = null;
					if (roundJoin != null && roundJoin) {
						capStyle = EnumProperty.of(ArrowProperties.LineCap.Round);
					} else {
						capStyle = EnumProperty.of(ArrowProperties.LineCap.Flat);
					}
					builder.cap = capStyle;
				}
				// The same rule holds for joins: a known joinStyle wins, an unknown one leaves the
				// join unset, and only a null joinStyle lets kinds 0 and 100 fall back to Round.
				if (lineSpec.joinStyle != null) {
					if (lineSpec.joinStyle.equals("round")) {
						builder.lineJoin = EnumProperty.of(ArrowProperties.LineJoin.Round);
					} else if (lineSpec.joinStyle.equals("bevel")) {
						builder.lineJoin = EnumProperty.of(ArrowProperties.LineJoin.Bevel);
					} else if (lineSpec.joinStyle.equals("miter")) {
						builder.lineJoin = EnumProperty.of(ArrowProperties.LineJoin.Miter);
					}
				} else if (lineType != 0) {
					builder.lineJoin = EnumProperty.of(ArrowProperties.LineJoin.Round);
				}
				if (lineSpec.miterLimit != null) {
					// The limit is read as a number by the stroke parser. The value
					// is scaled by 1000 and truncated, so "8" gives 8000 and "1.2345" gives 1234.
					double d = lineSpec.miterLimit.doubleValue();
					builder.miterLimit = Percentage.of((int) (d * 1000));
				}
				// Only "1 1" is trimmed before comparing; the other names must match exactly,
				// including case. A dashStyle matching none of them leaves the dash unset.
				if (lineSpec.dashStyle == null) {
					builder.dash = LineDashProperty.SOLID;
				} else if (lineSpec.dashStyle.trim().equals("1 1")) {
					if (lineSpec.endCap != null) {
						builder.dash = LineDashProperty.DOT_1_1;
					} else {
						builder.dash = LineDashProperty.DOT_1_1;
					}
				} else if (lineSpec.dashStyle.equals("shortdot")) {
					builder.dash = LineDashProperty.DOT_1_1;
				} else if (lineSpec.dashStyle.equals("shortdash")) {
					builder.dash = LineDashProperty.DASH_3_1;
				} else if (lineSpec.dashStyle.equals("shortdashdot")) {
					builder.dash = LineDashProperty.DASH_3_1_1_1;
				} else if (lineSpec.dashStyle.equals("shortdashdotdot")) {
					builder.dash = LineDashProperty.DASH_3_1_1_1_1_1;
				} else if (lineSpec.dashStyle.equals("dot")) {
					builder.dash = LineDashProperty.DOT;
				} else if (lineSpec.dashStyle.equals("dash")) {
					builder.dash = LineDashProperty.DASH_4_3;
				} else if (lineSpec.dashStyle.equals("dashDot")) {
					builder.dash = LineDashProperty.DASH_4_3_1_3;
				} else if (lineSpec.dashStyle.equals("longDash")) {
					builder.dash = LineDashProperty.DASH_8_3;
				} else if (lineSpec.dashStyle.equals("longDashDot")) {
					builder.dash = LineDashProperty.DASH_8_3_1_3;
				} else if (lineSpec.dashStyle.equals("longDashDotDot")) {
					builder.dash = LineDashProperty.DASH_8_3_1_3_1_3;
				}
				// Start arrow attributes fill the head-end fields and end arrow attributes fill
				// the tail-end fields. Each type, length and width is mapped on its own, so
				// unknown values leave only that one field unset.
				if (lineSpec.startArrow != null) {
					if (lineSpec.startArrow.equals("block")) {
						builder.headEndType = EnumProperty.of(ArrowProperties.ArrowType.TRIANGLE);
					} else if (lineSpec.startArrow.equals("classic")) {
						builder.headEndType = EnumProperty.of(ArrowProperties.ArrowType.STEALTH);
					} else if (lineSpec.startArrow.equals("diamond")) {
						builder.headEndType = EnumProperty.of(ArrowProperties.ArrowType.DIAMOND);
					} else if (lineSpec.startArrow.equals("oval")) {
						builder.headEndType = EnumProperty.of(ArrowProperties.ArrowType.OVAL);
					} else if (lineSpec.startArrow.equals("open")) {
						builder.headEndType = EnumProperty.of(ArrowProperties.ArrowType.ARROW);
					}
				}
				if (lineSpec.startArrowLength != null) {
					if (lineSpec.startArrowLength.equals("short")) {
						builder.headEndLength = EnumProperty
								.of(ArrowProperties.ArrowLengthSize.Small);
					} else if (lineSpec.startArrowLength.equals("medium")) {
						builder.headEndLength = EnumProperty
								.of(ArrowProperties.ArrowLengthSize.Medium);
					} else if (lineSpec.startArrowLength.equals("long")) {
						builder.headEndLength = EnumProperty
								.of(ArrowProperties.ArrowLengthSize.Large);
					}
				}
				if (lineSpec.startArrowWidth != null) {
					if (lineSpec.startArrowWidth.equals("narrow")) {
						builder.headEndWidth = EnumProperty
								.of(ArrowProperties.ArrowWidthSize.Small);
					} else if (lineSpec.startArrowWidth.equals("medium")) {
						builder.headEndWidth = EnumProperty
								.of(ArrowProperties.ArrowWidthSize.Medium);
					} else if (lineSpec.startArrowWidth.equals("wide")) {
						builder.headEndWidth = EnumProperty
								.of(ArrowProperties.ArrowWidthSize.Large);
					}
				}
				if (lineSpec.endArrow != null) {
					if (lineSpec.endArrow.equals("block")) {
						builder.tailEndType = EnumProperty.of(ArrowProperties.ArrowType.TRIANGLE);
					} else if (lineSpec.endArrow.equals("classic")) {
						builder.tailEndType = EnumProperty.of(ArrowProperties.ArrowType.STEALTH);
					} else if (lineSpec.endArrow.equals("diamond")) {
						builder.tailEndType = EnumProperty.of(ArrowProperties.ArrowType.DIAMOND);
					} else if (lineSpec.endArrow.equals("oval")) {
						builder.tailEndType = EnumProperty.of(ArrowProperties.ArrowType.OVAL);
					} else if (lineSpec.endArrow.equals("open")) {
						builder.tailEndType = EnumProperty.of(ArrowProperties.ArrowType.ARROW);
					}
				}
				if (lineSpec.endArrowLength != null) {
					if (lineSpec.endArrowLength.equals("short")) {
						builder.tailEndLength = EnumProperty
								.of(ArrowProperties.ArrowLengthSize.Small);
					} else if (lineSpec.endArrowLength.equals("medium")) {
						builder.tailEndLength = EnumProperty
								.of(ArrowProperties.ArrowLengthSize.Medium);
					} else if (lineSpec.endArrowLength.equals("long")) {
						builder.tailEndLength = EnumProperty
								.of(ArrowProperties.ArrowLengthSize.Large);
					}
				}
				if (lineSpec.endArrowWidth != null) {
					if (lineSpec.endArrowWidth.equals("narrow")) {
						builder.tailEndWidth = EnumProperty
								.of(ArrowProperties.ArrowWidthSize.Small);
					} else if (lineSpec.endArrowWidth.equals("medium")) {
						builder.tailEndWidth = EnumProperty
								.of(ArrowProperties.ArrowWidthSize.Medium);
					} else if (lineSpec.endArrowWidth.equals("wide")) {
						builder.tailEndWidth = EnumProperty
								.of(ArrowProperties.ArrowWidthSize.Large);
					}
				}
				// This compound type is written only here in the VML branch; lineStyle is matched
				// case-sensitively, and an unknown value leaves the compound type unset.
				if (lineSpec.lineStyle != null) {
					if (lineSpec.lineStyle.equals("single")) {
						builder.compoundType = EnumProperty
								.of(CompoundLineType.SINGLE_LINE);
					} else if (lineSpec.lineStyle.equals("thinThin")) {
						builder.compoundType = EnumProperty
								.of(CompoundLineType.DOUBLE_LINES);
					} else if (lineSpec.lineStyle.equals("thinThick")) {
						builder.compoundType = EnumProperty
								.of(CompoundLineType.THIN_THICK_LINES);
					} else if (lineSpec.lineStyle.equals("thickThin")) {
						builder.compoundType = EnumProperty
								.of(CompoundLineType.THICK_THIN_LINES);
					} else if (lineSpec.lineStyle.equals("thickBetweenThin")) {
						builder.compoundType = EnumProperty
								.of(CompoundLineType.THIN_THICK_THIN_LINES);
					}
				}
			}
			// Center alignment is set only on the VML path, and only when the line was not hidden
			// by the visibility check above.
			builder.strokeAlignment = EnumProperty.of(ArrowProperties.Alignment.CENTER);
		}

		// Both branches end here unless an early return already built the result.
		return builder.build();
	}

}
