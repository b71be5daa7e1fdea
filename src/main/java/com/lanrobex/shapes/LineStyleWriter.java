/*
 * Emits the line formatting of one shape as VML-style markup through an XmlWriter, in two passes
 * that share the shape, writer, resource stream and namespace passed to the constructor.
 * writeAttributes writes stroked, colour and weight attributes straight onto the writer, while
 * writeElements writes child elements: four Word border elements for inline images, or one
 * self-closing stroke element carrying dash, cap, arrow, compound, join, miter and fill attributes
 * for other shapes. Pattern and picture fills become relationship ids through the resource stream,
 * and images looked up by id in its context are removed from that context after being read. Both
 * passes return at once when the shape has no line property.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.util.List;

public final class LineStyleWriter implements StreamWriter {
	ShapeBase shape;
	XmlWriter writer;
	/**
	 * Resource stream whose readText turns an image source into a relationship id string and whose
	 * context holds image objects looked up by integer id.
	 */
	PartStream resources;
	/**
	 * Namespace put back on the writer after the inline-image borders have been written in the w10
	 * namespace.
	 */
	XmlNamespace namespace;

	public LineStyleWriter(ShapeBase shape, XmlWriter writer,
			PartStream resources, XmlNamespace namespace) {
		super();
		this.shape = shape;
		this.writer = writer;
		this.resources = resources;
		this.namespace = namespace;
	}

	@Override
	public final void writeElements() throws IOException {
		// No line property means no border or stroke element at all.
		if (this.shape.getCrop() == null)
			return;

		LineProperty crop = this.shape.getCrop();
		// A NoFill line writes no child element; writeAttributes marks that case with stroked="f"
		// instead.
		if (Fill.NoFill.class.isInstance(crop.getFill()))
			return;

		ShapeBase root = this.shape;
		XmlWriter writer = this.writer;
		PartStream resources = this.resources;
		XmlWriter x = writer;
		// The do/while(false) runs exactly once and exists so that break can jump past the stroke
		// element straight to the end.
		do {
			ShapeBase s = root;
			LineProperty d = s.getCrop();
			// Inline images get borders instead of a stroke and always leave through one of the
			// breaks below, so they never receive a stroke element.
			if (s.isInlineImage()) {
				EnumProperty lineStyle;
				LineStyle2 edgeStore = null;
				String ls = null;
				// An explicit border style wins; otherwise a style is derived from the line
				// property, and either way it may still be null.
				if ((lineStyle = d.getBorderStyle()) != null)
					edgeStore = (LineStyle2) lineStyle.getValue();
				else
					edgeStore = PresetShapeUtils.toLineStyle(d);
				if (edgeStore != null) {
					short lt = edgeStore.getCode();
					// Codes from None up to Inset are written as they are; any code outside that
					// range falls back to Single.
					if (LineStyle2.None.getCode() <= lt
							&& lt <= LineStyle2.Inset.getCode()) {
						ls = edgeStore.getValue();
					} else {
						ls = LineStyle2.Single.getValue();
					}
				}
				String ws = null;
				WidthValue w;
				if ((w = d.getWidth()) != null) {
					// Taking 12700 units per point, this gives eighths of a point rounded to the
					// nearest whole: 12700 gives 8, 19050 gives 12, and 1000 gives 1.
					long wl = Math.round(8.0 * w.getValue() / 12700.0D);
					ws = String.valueOf(wl);
				}
				if (ls != null || ws != null) {
					// Borders go out in the Word w10 namespace, which is swapped back to
					// this.namespace after the fourth border.
					x.setNamespace(new XmlNamespace("w10",
							"urn:schemas-microsoft-com:office:word"));
					// All four sides get identical type and width attributes, and either attribute
					// is left off when its value is null.
					x.writeStartTag(XmlNames.BORDER_TOP);
					if (ls != null)
						x.writeAttribute((byte[]) null, XmlNames.TYPE, ls.getBytes());
					if (ws != null)
						x.writeAttribute((byte[]) null, XmlNames.WIDTH, ws.getBytes());
					x.writeSelfClose();
					x.writeStartTag(XmlNames.BORDER_LEFT);
					if (ls != null)
						x.writeAttribute((byte[]) null, XmlNames.TYPE, ls.getBytes());
					if (ws != null)
						x.writeAttribute((byte[]) null, XmlNames.WIDTH, ws.getBytes());
					x.writeSelfClose();
					x.writeStartTag(XmlNames.BORDER_BOTTOM);
					if (ls != null)
						x.writeAttribute((byte[]) null, XmlNames.TYPE, ls.getBytes());
					if (ws != null)
						x.writeAttribute((byte[]) null, XmlNames.WIDTH, ws.getBytes());
					x.writeSelfClose();
					x.writeStartTag(XmlNames.BORDER_RIGHT);
					if (ls != null)
						x.writeAttribute((byte[]) null, XmlNames.TYPE, ls.getBytes());
					if (ws != null)
						x.writeAttribute((byte[]) null, XmlNames.WIDTH, ws.getBytes());
					x.writeSelfClose();
					x.setNamespace(this.namespace);
					break;
				}
				break;
			}
			// Non-inline shapes get one stroke element; each attribute below is written only when
			// its property is set and maps to a value.
			x.writeStartTag(XmlNames.STROKE);
			if (d.getDash() != null) {
				String dstr = null;
				if (d.getDash().isEqualTo(LineDashProperty.DOT_1_1))
					dstr = "1 1";
				else if (d.getDash().isEqualTo(LineDashProperty.DASH_3_1))
					dstr = "shortdash";
				else if (d.getDash().isEqualTo(LineDashProperty.DASH_3_1_1_1))
					dstr = "shortdashdot";
				else if (d.getDash().isEqualTo(
						LineDashProperty.DASH_3_1_1_1_1_1))
					dstr = "shortdashdotdot";
				else if (d.getDash().isEqualTo(LineDashProperty.DASH_1_3))
					dstr = "dot";
				else if (d.getDash().isEqualTo(LineDashProperty.DASH_4_3))
					dstr = "dash";
				else if (d.getDash().isEqualTo(LineDashProperty.DASH_4_3_1_3))
					dstr = "dashDot";
				else if (d.getDash().isEqualTo(LineDashProperty.DASH_8_3))
					dstr = "longDash";
				else if (d.getDash().isEqualTo(LineDashProperty.DASH_8_3_1_3))
					dstr = "longDashDot";
				else if (d.getDash()
						.isEqualTo(LineDashProperty.DASH_8_3_1_3_1_3))
					dstr = "longDashDotDot";
				else if (LineDashProperty.CustomDash.class.isInstance(d
						.getDash())) {
					// A custom dash is written as its stops separated by single spaces, so {4, 3,
					// 1, 3} becomes "4 3 1 3"; the substring cuts the trailing space the loop
					// adds.
					int[] stops = d.getDash().getDashStops();
					if (stops != null) {
						String joined = "";
						for (int i = 0; i != stops.length; i++) {
							joined = String.valueOf(joined) + stops[i] + " ";
						}
						dstr = joined.substring(0, joined.length() - 1);
					}
				}
				// An unmatched preset, or a custom dash with null stops, leaves dstr null and
				// writes no dash style.
				if (dstr != null && dstr.length() > 0)
					x.writeAttribute((byte[]) null, XmlNames.DASH_STYLE, dstr.getBytes());
			}
			if (d.getCap() != null) {
				String value = null;
				// A cap outside these three cases leaves value null, and no end-cap attribute is
				// written.
				switch ((ArrowProperties.LineCap) d.getCap().getValue()) {
				case Flat:
					value = "flat";
					break;
				case Round:
					value = "round";
					break;
				case Square:
					value = "square";
					break;
				}

				if (value != null)
					x.writeAttribute((byte[]) null, XmlNames.END_CAP, value.getBytes());
			}
			if (d.getHeadEndType() != null) {
				String value = null;
				switch ((ArrowProperties.ArrowType) d.getHeadEndType().getValue()) {
				case TRIANGLE:
					value = "block";
					break;
				case STEALTH:
					value = "classic";
					break;
				case DIAMOND:
					value = "diamond";
					break;
				case OVAL:
					value = "oval";
					break;
				case ARROW:
					value = "open";
					break;
				}

				if (value != null)
					x.writeAttribute((byte[]) null, XmlNames.START_ARROW, value.getBytes());
			}
			// Only Small and Large lengths are written; any other length value adds no attribute,
			// and the width switches below follow the same rule.
			if (d.getHeadEndLength() != null) {
				String value = null;
				switch ((ArrowProperties.ArrowLengthSize) d.getHeadEndLength()
						.getValue()) {
				case Small:
					value = "short";
					break;
				case Large:
					value = "long";
					break;
				}

				if (value != null)
					x.writeAttribute((byte[]) null, XmlNames.START_ARROW_LENGTH, value.getBytes());
			}
			if (d.getHeadEndWidth() != null) {
				String value = null;
				switch ((ArrowProperties.ArrowWidthSize) d.getHeadEndWidth()
						.getValue()) {
				case Small:
					value = "narrow";
					break;
				case Large:
					value = "wide";
					break;
				}

				if (value != null)
					x.writeAttribute((byte[]) null, XmlNames.START_ARROW_WIDTH, value.getBytes());
			}
			if (d.getTailEndType() != null) {
				String value = null;
				switch ((ArrowProperties.ArrowType) d.getTailEndType().getValue()) {
				case TRIANGLE:
					value = "block";
					break;
				case STEALTH:
					value = "classic";
					break;
				case DIAMOND:
					value = "diamond";
					break;
				case OVAL:
					value = "oval";
					break;
				case ARROW:
					value = "open";
					break;
				}

				if (value != null)
					x.writeAttribute((byte[]) null, XmlNames.END_ARROW, value.getBytes());
			}
			if (d.getTailEndLength() != null) {
				String value = null;
				switch ((ArrowProperties.ArrowLengthSize) d.getTailEndLength()
						.getValue()) {
				case Small:
					value = "short";
					break;
				case Large:
					value = "long";
					break;
				}

				if (value != null)
					x.writeAttribute((byte[]) null, XmlNames.END_ARROW_LENGTH, value.getBytes());
			}
			if (d.getTailEndWidth() != null) {
				String value = null;
				switch ((ArrowProperties.ArrowWidthSize) d.getTailEndWidth()
						.getValue()) {
				case Small:
					value = "narrow";
					break;
				case Large:
					value = "wide";
					break;
				}

				if (value != null)
					x.writeAttribute((byte[]) null, XmlNames.END_ARROW_WIDTH, value.getBytes());
			}
			// Join style, miter limit and fill attributes sit inside this block, so they are
			// written only when a compound type is set.
			if (d.getCompoundType() != null) {
				String value = null;
				switch ((CompoundLineType) d.getCompoundType().getValue()) {
				case SINGLE_LINE:
					value = "single";
					break;
				case DOUBLE_LINES:
					value = "thinThin";
					break;
				case THICK_THIN_LINES:
					value = "thickThin";
					break;
				case THIN_THICK_LINES:
					value = "thinThick";
					break;
				case THIN_THICK_THIN_LINES:
					value = "thickBetweenThin";
					break;
				}

				// "single" is never written, so a SINGLE_LINE compound type adds nothing here.
				if (value != null && !value.equals("single"))
					x.writeAttribute((byte[]) null, XmlNames.LINE_STYLE, value.getBytes());
				if (d.getLineJoin() != null) {
					String joinStyle = null;
					switch ((ArrowProperties.LineJoin) d.getLineJoin().getValue()) {
					case Round:
						joinStyle = "round";
						break;
					case Bevel:
						joinStyle = "bevel";
						break;
					case Miter:
						joinStyle = "miter";
						break;
					}

					if (joinStyle != null)
						x.writeAttribute((byte[]) null, XmlNames.JOIN_STYLE, joinStyle.getBytes());
				}
				// A miter limit of exactly 8 is left off; any other is rounded to a whole number,
				// so 2.4 is written as "2" and 2.5 as "3".
				if (d.getMiterLimit() != null
						&& d.getMiterLimit().getFraction() != 8.0D) {
					String miterLimit = String.valueOf(Math.round(d.getMiterLimit()
							.getFraction()));
					x.writeAttribute((byte[]) null, XmlNames.MITER_LIMIT, miterLimit.getBytes());
				}
				// "65536f" is full opacity and is not written
				if (d.getFill() != null)
					if (Fill.SolidFill.class.isInstance(d.getFill())) {
						Fill.SolidFill solidFill = (Fill.SolidFill) d.getFill();
						if (solidFill.getFillOpacity() != null) {
							String opacity = ValueConverter.formatFixedValue(solidFill.getFillOpacity());
							if (opacity != null && !opacity.equals("65536f"))
								x.writeAttribute((byte[]) null, XmlNames.OPACITY, opacity.getBytes());
						}
					} else if (Fill.PatternFill.class.isInstance(d.getFill())) {
						Fill.PatternFill patternFill = (Fill.PatternFill) d.getFill();
						// Pattern fills write fillType first, then color2, opacity and the
						// relationship id.
						x.writeAttribute((byte[]) null, XmlNames.FILL_TYPE, "pattern".getBytes());
						List colors;
						if (patternFill.getBgColor() != null) {
							colors = ValueConverter.extractColorValues(patternFill.getBgColor());
							// The background colour becomes color2 only when its first extracted
							// value starts with "#"; other colour forms are dropped.
							if (colors != null && colors.size() != 0
									&& ((String) colors.get(0)).startsWith("#"))
								x.writeAttribute((byte[]) null, XmlNames.COLOR2, ((String) colors.get(0))
										.getBytes());
						}
						if (patternFill.getFillOpacity() != null) {
							String opacity = ValueConverter.formatFixedValue(patternFill.getFillOpacity());
							if (opacity != null && !opacity.equals("65536f"))
								x.writeAttribute((byte[]) null, XmlNames.OPACITY, opacity.getBytes());
						}
						String relId = null;
						// A pattern id takes precedence; the pattern enum is turned into a DIB
						// image source only when no id is set, and that path touches no context
						// entry.
						if (patternFill.getPatternId() != null) {
							int imageId = patternFill.getPatternId().getValue();
							ImageSource2 image;
							if ((image = resources.getContext()
									.getObject(imageId)) != null)
								try {
									relId = resources.readText(image);
								} finally {
									resources.getContext().removeObject(imageId);
								}
						} else if (patternFill.getPatternEnum() != null)
							relId = resources.readText(new DibImageSource(patternFill
									.getPatternEnum()));
						if (relId != null) {
							String prefix = "r";
							x.writeAttribute(prefix.getBytes(), XmlNames.ID,
									relId.getBytes());
						}
					} else if (Fill.BlipFill.class.isInstance(d.getFill())) {
						Fill.BlipFill bs = (Fill.BlipFill) d.getFill();
						String patternType = null;
						// A picture fill with no tile setting is written as "frame"; any tile
						// setting makes it "tile".
						if (bs.getTile() == null)
							patternType = "frame";
						else
							patternType = "tile";
						String relId = null;
						int imageId = bs.getImageId().getValue();
						ImageSource2 image;
						if ((image = resources.getContext().getObject(imageId)) != null)
							try {
								relId = resources.readText(image);
							} finally {
								resources.getContext().removeObject(imageId);
							}
						if (relId != null) {
							String prefix = "r";
							x.writeAttribute(prefix.getBytes(), XmlNames.ID,
									relId.getBytes());
						}
						// For picture fills the r:id attribute comes before fillType, the reverse
						// of the pattern-fill order.
						x.writeAttribute((byte[]) null, XmlNames.FILL_TYPE, patternType.getBytes());
						String opacity;
						if ((opacity = ValueConverter.formatFixedValue(bs.getFillOpacity())) != null
								&& !opacity.equals("65536f"))
							x.writeAttribute((byte[]) null, XmlNames.OPACITY, opacity.getBytes());
					}
			}
			// Closes the stroke element, which is written without children.
			x.writeSelfClose();
		} while (false);
	}

	@Override
	public final void writeAttributes() throws IOException {
		// Without a line property neither stroked, colour nor weight is written.
		if (this.shape.getCrop() == null)
			return;

		ShapeBase root = this.shape;
		XmlWriter writer = this.writer;
		do {
			ShapeBase s = root;
			short styleId = s.getStyleId();
			String c = null;
			LineProperty d = s.getCrop();
			Fill fill;
			// A null fill writes no stroked or colour attribute, but the weight below can still be
			// written.
			if ((fill = d.getFill()) != null) {
				if (Fill.NoFill.class.isInstance(fill))
					writer.writeAttribute((byte[]) null, XmlNames.STROKED, "f".getBytes());
				else {
					// Only style id 75 on a non-inline shape gets an explicit stroked="t"; other
					// visible lines get no stroked attribute.
					if (75 == styleId && !s.isInlineImage())
						writer.writeAttribute((byte[]) null, XmlNames.STROKED, "t".getBytes());
					// The stroke colour is the first extracted value of the solid colour or the
					// pattern foreground; gradient fills supply none, leaving c null.
					if (Fill.SolidFill.class.isInstance(fill)) {
						Fill.SolidFill sf = (Fill.SolidFill) fill;
						List cs;
						if ((cs = ValueConverter.extractColorValues(sf.getFillColor())) != null
								&& cs.size() != 0)
							c = (String) cs.get(0);
					} else if (Fill.PatternFill.class.isInstance(fill)) {
						Fill.PatternFill patternFill = (Fill.PatternFill) fill;
						List colors;
						if ((colors = ValueConverter.extractColorValues(patternFill.getFgColor())) != null
								&& colors.size() != 0)
							c = (String) colors.get(0);
					} else if (Fill.GradientFill.class.isInstance(fill)) {
						;
					}
					// Only colours containing "#" are written and black "#000000" is left out;
					// inline images repeat the colour on all four o-prefixed border colour
					// attributes instead of using a stroke colour.
					if (c != null && c.contains("#")) {
						if (!c.equals("#000000")) {
							if (s.isInlineImage()) {
								writer.writeAttribute("o".getBytes(), XmlNames.BORDER_TOP_COLOR,
										c.getBytes());
								writer.writeAttribute("o".getBytes(), XmlNames.BORDER_LEFT_COLOR,
										c.getBytes());
								writer.writeAttribute("o".getBytes(), XmlNames.BORDER_BOTTOM_COLOR,
										c.getBytes());
								writer.writeAttribute("o".getBytes(), XmlNames.BORDER_RIGHT_COLOR,
										c.getBytes());
							} else
								writer.writeAttribute((byte[]) null, XmlNames.STROKE_COLOR,
										c.getBytes());
						}
					}
				}
			}
			WidthValue w2;
			// Weight is written only for non-inline shapes with a positive width; inline images
			// carry their width on the border elements instead.
			if (d.getWidth() != null && !s.isInlineImage()
					&& (w2 = d.getWidth()).getValue() > 0L) {
				String wStr = null;
				// Type 2 divides by 20 and type 3 by 12700 to get points: type 2 with 30 gives
				// "1.5pt", type 3 with 25400 gives "2.0pt", and any other type writes nothing.
				if (w2.getType() == 2) {
					wStr = new StringBuilder(String.valueOf(w2.getValue() / 20.0F))
							.append("pt").toString();
				} else if (w2.getType() == 3) {
					wStr = new StringBuilder(String.valueOf(w2.getValue() / 127.0F
							/ 100.0F)).append("pt").toString();
				}
				// "0.75pt" is left off, which covers type 2 with 15 and type 3 with 9525.
				if (wStr != null && !wStr.equals("0.75pt"))
					writer.writeAttribute((byte[]) null, XmlNames.STROKE_WEIGHT, wStr.getBytes());
			}
		} while (false);
	}
}
