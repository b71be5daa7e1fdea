/*
 * Converts VML and DrawingML attribute text into drawing-model values, and formats some of those
 * values back to text. It handles lengths, fixed-point fractions, percentages, colors with their
 * transforms, booleans, wrap and alignment keywords, relative-to keywords and arrow settings. The
 * methods keep no state. Only applyShapeIds writes anywhere outside its return value: it fills a
 * builder and the import context. The factory methods pass their arguments to a dedicated
 * converter class and return what it builds. Several results go through helpers inherited from
 * PresetShapeUtils, so their final units depend on those helpers.
 */
package com.lanrobex.shapes;

import com.lanrobex.shapes.ArrowProperties.ArrowLengthSize;
import com.lanrobex.shapes.ArrowProperties.ArrowType;
import com.lanrobex.shapes.ArrowProperties.ArrowWidthSize;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds only static methods; being final it cannot be extended, though it inherits the unit
 * helpers of PresetShapeUtils.
 */
public final class ValueConverter extends PresetShapeUtils {
	/**
	 * Sets the context's outline level from a legacy id, reading drawingId first and shapeId only
	 * when drawingId is null. It then copies a non-null shapeId and shapeName into the builder and
	 * unconditionally stores width as the builder's shapeType.
	 */
	public static void applyShapeIds(ShapeProperties5.Builder builder, DocxImportContext writer,
                                            String shapeId, String drawingId, String shapeName, short width) {
		// Legacy VML ids look like "_x0000_s1025"; the digits after "_s" / "_i" are the numeric id
		if (drawingId != null) {
			if (drawingId.startsWith("_x0000_s") || drawingId.startsWith("_x0000_i")) {
				// For "_x0000_s1025", lastIndexOf finds the underscore before "s", so +2 skips
				// "_s" and "1025" is parsed; a prefix followed by non-digits throws
				// NumberFormatException.
				writer.setOutlineLevel(Integer.parseInt(drawingId.substring(drawingId.lastIndexOf("_") + 2)));
			}
		} else if (shapeId != null) {
			if (shapeId.startsWith("_x0000_s") || shapeId.startsWith("_x0000_i")) {
				writer.setOutlineLevel(Integer.parseInt(shapeId.substring(shapeId.lastIndexOf("_") + 2)));
			}
		}

		if (shapeId != null) {
			builder.shapeId = new StringValue(shapeId);
		}

		if (shapeName != null) {
			builder.shapeName = new StringValue(shapeName);
		}

		builder.shapeType = IntValue.of(width);
	}

	public static EmbeddedDrawingLoader createRef(DocxImportContext writer, String shapeId,
                                                                      boolean hasGroupShapeProperties) {
		// Returns a loader only when the shape has group properties and an id; in every other case
		// the result is null.
		return !hasGroupShapeProperties || shapeId == null ? null : new EmbeddedDrawingLoader(shapeId, writer.getSettings());
	}

	public static TransformProperty createFrame(String xfrm,
                                                LayoutElement chOff,
                                                ShapeAnchor ext,
                                                boolean hasChExt, ShapeData2 chExt) {
		// VmlTransformBuilder does all of the geometry work; this method only forwards the five
		// inputs in order.
		return new VmlTransformBuilder(xfrm, chOff, ext, hasChExt, chExt).toShapeProperties();
	}

	public static LockProperty createPart(VmlLock noEditPoints) {
		return new LineOptionsConverter(noEditPoints).getLocks();
	}

	public static LineProperty createField(DocxImportContext writer,
                                              short prst,
                                              VmlStroke border,
                                              String backgroundImgRID,
                                              String gradientFill,
                                              String pathFill,
                                              Boolean removeDarkColors,
                                              Boolean legacyMode,
                                              Map<String, Object> oxmlFormats) {
		// The argument order must match BorderConverter's constructor, since neighbouring String
		// and Boolean parameters would still compile if swapped.
		return new BorderConverter(writer, prst, border, backgroundImgRID, gradientFill, pathFill, removeDarkColors, legacyMode, oxmlFormats).build();
	}

	public static Fill createDrawing(final DocxImportContext writer,
                                                     ImageData blipFill,
                                                     short srcRect,
                                                     String gradFill,
                                                     VmlFill pattFill,
                                                     String ln,
                                                     PathShape noFill,
                                                     EmbeddedDrawingLoader drawing) {
		// The builder is created for this one call; createFill does all of the work.
		final VmlFillBuilder builder = new VmlFillBuilder(writer, blipFill, srcRect, gradFill, pattFill, ln, noFill, drawing);
		return builder.createFill();
	}

	/**
	 * Builds the style string from the frame's size and the node's attributes, or returns the
	 * node's raw style text.
	 */
	public static String buildShapeStyle(VmlShapeNode props, TransformProperty f) {
		String primaryStyle = null;
		// The full style is built only when lineMultiplier is exactly 100; any other value, or
		// null, falls through to the raw style text below.
		if (props.lineMultiplier != null && props.lineMultiplier.shortValue() == 100) {
			String alternateStyles = "";
			String styleClass = "";
			String linkId = "";

			// fieldCode takes precedence over pathData whenever both are set.
			if (props.fieldCode == null && props.columnFormat.pathData != null) {
				styleClass = props.columnFormat.pathData;
			} else if (props.fieldCode != null) {
				styleClass = props.fieldCode;
			}

			// Joins the non-null formula equations with ';' and drops the trailing separator, so
			// equations "a" and "b" give "a;b"; formulas with a null equation are skipped.
			if (props.bordersProps != null && props.bordersProps.childIterator().hasNext()) {
				for (Iterator iterator = props.bordersProps.childIterator(); iterator.hasNext(); ) {
					VmlFormula entry = (VmlFormula) iterator.next();
					if (entry.equation != null)
						alternateStyles = alternateStyles + entry.equation + ";";
				}

				if (alternateStyles.length() > 0)
					alternateStyles = alternateStyles.substring(0, alternateStyles.length() - 1);
			}

			if (props.hyperlinkTarget != null)
				linkId = props.hyperlinkTarget;

			double cx = 0;
			double cy = 0;
			if (props.highlight != null) {
				// Parses an "x,y" pair: "1000,2000" gives cx=1000 and cy=2000, "500" gives cx=500
				// and cy=0, and ",300" gives 0 and 300. Because split drops trailing empty parts,
				// "500," behaves like "500"; three or more parts leave both values at zero.
				String[] parts = props.highlight.split(",");
				if (parts.length == 2) {
					if (parts[0].equals(""))
						cx = 0.0D;
					else
						cx = Double.parseDouble(parts[0]);
					if (parts[1].equals(""))
						cy = 0.0D;
					else
						cy = Double.parseDouble(parts[1]);
				} else if (parts.length == 1) {
					if (parts[0].equals("")) {
						cx = 0.0D;
						cy = 0.0D;
					} else {
						cx = Double.parseDouble(parts[0]);
						cy = 0.0D;
					}
				}
			}

			double offset = 0.0D;
			double relative = 0.0D;
			if (props.underline != null) {
				// Uses the same pair parsing as above, except that a single value sets both offset
				// and relative, so "0.5" gives 0.5 for each.
				String[] arr = props.underline.split(",");
				if (arr.length == 2) {
					if (arr[0].equals(""))
						offset = 0.0D;
					else
						offset = Double.parseDouble(arr[0]);
					if (arr[1].equals(""))
						relative = 0.0D;
					else
						relative = Double.parseDouble(arr[1]);
				} else if (arr.length == 1) {
					if (arr[0].equals("")) {
						offset = 0.0D;
						relative = 0.0D;
					} else {
						relative = offset = Double.parseDouble(arr[0]);
					}
				}

			}

			// No extent given: fall back to the default 21600 x 21600 VML coordinate space
			if ((cx == 0.0D) && (cy == 0.0D)) {
				// This applies only when both values are zero; a pair such as 500,0 is kept
				// unchanged.
				cx = 21600.0D;
				cy = 21600.0D;
			}

			WidthValue w = f.getWidth();
			WidthValue h = f.getHeight();

			// Offset and extent are set first, then applyLayout receives the frame's width and
			// height and the node's flags, and build(null) produces the string.
			ShapeStyleBuilder builder = new ShapeStyleBuilder(styleClass, alternateStyles, linkId);
			builder.setOffset(offset, relative);
			builder.setExtent(cx, cy);
			String fontTheme = null;
			// columnFormat may be null here, in which case fontTheme stays null.
			if (props.columnFormat != null)
				fontTheme = props.columnFormat.styleName;
			builder.applyLayout(w, h, props.vMerge, props.hideMark, props.keepLines, fontTheme);
			primaryStyle = builder.build(null);
		} else if (props.fieldCode == null && props.columnFormat.pathData != null) {
			primaryStyle = props.columnFormat.pathData;
		} else if (props.fieldCode != null) {
			primaryStyle = props.fieldCode;
		}
		return primaryStyle;
	}

	/**
	 * Returns the fraction multiplied by 100000: "0.5" and "32768f" both give 50000, and ".25" is
	 * first padded to "0.25", giving 25000.
	 */
	public static float parseFixedToFloat(String origin) {
		if (origin.startsWith(".")) {
			origin = "0" + origin;
		}

		float baseValue;

		// An "f" suffix marks a 16.16 fixed-point value
		if (origin.contains("f")) {
			// Removes every 'f', not only a trailing one, and then divides by 65536.
			baseValue = Float.parseFloat(origin.replace("f", "")) / 65536;
		} else {
			baseValue = Float.parseFloat(origin);
		}

		return baseValue * 100 * 1000;
	}

	public static int convertDecimal(BigDecimal baseValue) {
		// A null value counts as 0, and intValue truncates, so 45.9 becomes 45 before
		// toDrawingAngle.
		int scaled = (baseValue == null) ? 0 : baseValue.intValue();
		return toDrawingAngle(scaled);
	}

	public static int convertRotation(int angle) {
		// An angle of 0 maps to -90 rather than 0. Other angles are divided by 60000 with
		// truncation, so 5400000 becomes 90 and 59999 becomes 0, before toOfficeAngle.
		int raw = (angle == 0) ? -90 : (angle / 60000);
		return toOfficeAngle(raw);
	}

	/**
	 * Turns a fraction into a value times 100000, capped at 1.0: "32768f" gives 50000, "0.75"
	 * gives 75000 and "1.5" gives 100000. Values below zero are not clamped.
	 */
	public static int parsePercent(String origin) {
		double ratio;
		if (origin.contains("f")) {
			ratio = Double.parseDouble(origin.replace("f", "").trim()) / 65536.0;
		} else {
			origin.contains(".");
			ratio = Double.parseDouble(origin.trim());
		}
		if (ratio > 1.0) {
			ratio = 1.0;
		}
		// The cast truncates toward zero.
		return (int) (ratio * 1000.0 * 100.0);
	}

	/**
	 * Reverses parsePercent: 50000 becomes 0.5 * 65536 = 32768, returned as "32768f". Math.ceil
	 * rounds any fraction up, so 1 gives "1f".
	 */
	public static String formatFixedValue(Percentage value) {
		int val = (int) Math.ceil(value.getValue() / 1000.0F / 100.0F * 65536.0F);
		return String.valueOf(val) + "f";
	}

	/**
	 * Returns up to two strings. RGB colors first get "#rrggbb", or "none" when the stored value
	 * is 0. An opacity modifier then adds an alpha in 65536ths with an 'f' suffix. A null element
	 * gives an empty list, and non-RGB colors get only the alpha entry.
	 */
	public static List<String> extractColorValues(Color3 elem) {
		List<String> rst = new ArrayList<>();

		if (elem != null) {
			if (Color3.RgbColor.class.isInstance(elem)) {
				ColorEntry color = new ColorEntry(((Color3.RgbColor) elem).getValue(), true);
				String head = null;
				if (color.value == 0) {
					head = "none";
				} else {
					// Rebuilds the entry from its red, green and blue channels before formatting
					// it.
					color = new ColorEntry(color.getRed(), color.getGreen(), color.getBlue());
					String val = Integer.toHexString(color.value);
					// Left-pads the hex digits to six, so value 0xff gives "ff" and then
					// "#0000ff".
					if (val.length() == 1)
						head = "#00000" + val;
					else if (val.length() == 2)
						head = "#0000" + val;
					else if (val.length() == 3)
						head = "#000" + val;
					else if (val.length() == 4)
						head = "#00" + val;
					else if (val.length() == 5)
						head = "#0" + val;
					else if (val.length() == 6)
						head = "#" + val;
				}
				rst.add(head);
			}
			if (elem.getModifiers() != null) {
				// Only the first modifier is checked; an opacity effect later in the list is
				// ignored.
				if (!elem.getModifiers().isEmpty() && OpacityEffect.class.isInstance(elem.getModifiers().get(0))) {
					OpacityEffect modifier = (OpacityEffect) elem.getModifiers().get(0);
					// Alpha 50000 becomes 0.5 * 65536 = 32768, written as "32768f"; the cast
					// truncates any fraction.
					String tmp = String.valueOf((int) (modifier.getAlpha() / 1000.0F / 100.0F * 65536.0F)) + "f";
					// Full opacity is the default and is not written
					if (!tmp.equals("65536f")) {
						rst.add(tmp);
					}
				}
			}
		}
		return rst;
	}

	/**
	 * Returns a color value whose alpha is set to 255. It accepts "none", "this", "#rrggbb",
	 * "#rgb" or a name looked up through ColorNames. A value containing both brackets uses only
	 * its first space-separated token.
	 */
	public static int parseColor(String rawValue) {
		int alpha;
		if ((rawValue.contains("[")) && (rawValue.contains("]"))) {
			// For example, "#ff0000 [10]" parses "ff0000" as hex, while a value without '#' looks
			// up its first token by name.
			alpha = rawValue.contains("#") ?
				Integer.parseInt(rawValue.split(" ")[0].replace("#", ""), 16) :
				ColorNames.lookupIndex(rawValue.split(" ")[0]);
		} else {
			if (rawValue.equals("none"))
				return 0;
			else if (rawValue.equals("this"))
				return -16777216;
			else if (rawValue.contains("#")) {
				String finalVal;
				// Short form "#rgb" expands to "#rrggbb"
				if (rawValue.substring(1).length() == 3) {
					String temp1 = rawValue.substring(1, 2);
					String temp2 = rawValue.substring(2, 3);
					String temp3 = rawValue.substring(3, 4);
					finalVal = temp1 + temp1 + temp2 + temp2 + temp3 + temp3;
				} else {
					finalVal = rawValue.substring(1);
				}
				alpha = Integer.parseInt(finalVal, 16);
			} else {
				alpha = ColorNames.lookupIndex(rawValue.split(" ")[0]);
			}
		}
		// Passes the value through ColorEntry so the result keeps the same red, green and blue
		// channels with alpha 255.
		ColorEntry color = new ColorEntry(alpha, false);
		return new ColorEntry(color.getRed(), color.getGreen(), color.getBlue(), 255).value;
	}

	/**
	 * Converts a length with a unit suffix to twentieths of a point: "2pt" gives 40, "1in" gives
	 * 1440 and "1pc" gives 240. A bare number is parsed as a long and returned unchanged, so a
	 * decimal without a unit throws NumberFormatException.
	 */
	public static long parseLengthToEmu(String length) {
		long result;
		if (length.endsWith("pt")) {
			result = (long) (Double.parseDouble(length.replace("pt", "")) * 20.0D);
		} else if (length.endsWith("cm")) {
			// Centimetres go through 360000 per cm and 12700 per point, so "1cm" gives 566 after
			// truncation.
			result = (long) (Double.parseDouble(length.replace("cm", "")) * 360000.0D / 12700.0D * 20.0D);
		} else if (length.endsWith("mm")) {
			// Millimetres are truncated to long before the division by 10: "10mm" gives 5669, then
			// 566.
			result = (long) (Double.parseDouble(length.replace("mm", "")) * 360000.0D / 12700.0D * 20.0D) / 10L;
		} else if (length.endsWith("in")) {
			result = (long) (Double.parseDouble(length.replace("in", "")) * 72.0D * 20.0D);
		} else if (length.endsWith("pc")) {
			result = (long) (Double.parseDouble(length.replace("pc", "")) * 12.0D * 20.0D);
		} else {
			result = Long.parseLong(length);
		}
		return result;
	}

	/**
	 * Strips one trailing 'f', then reads an "fd" value as 65536ths rounded to a whole number, so
	 * "5898240fd" gives 90. An "fd" value ends in 'd', so the first strip leaves it intact. Any
	 * other value must be an integer or NumberFormatException is thrown. The result then goes
	 * through normalizeAngle.
	 */
	public static double parseFixedDecimalRounded(String baseValue) {
		if (baseValue.endsWith("f"))
			baseValue = baseValue.substring(0, baseValue.length() - 1);

		double initialValue;
		if (baseValue.contains("fd")) {
			double rounded = Double.parseDouble(baseValue.replace("fd", ""));
			initialValue = Math.round(rounded / 65536.0D);
		} else {
			initialValue = Integer.parseInt(baseValue);
		}

		return normalizeAngle(initialValue);
	}

	/**
	 * The input is trimmed and lower-cased first, so " On " is true. Only on, 1, true and t give
	 * true; every other input, recognised or not, gives false.
	 */
	public static boolean parseBoolean(String value) {
		String normalized = value.trim().toLowerCase();
		if (("on".equals(normalized)) || ("1".equals(normalized)) ||
			("true".equals(normalized)) || ("t".equals(normalized))) {
			return true;
		} else if (("off".equals(normalized)) || ("0".equals(normalized)) ||
			("false".equals(normalized)) || ("f".equals(normalized))) {
			return false;
		}
		return false;
	}

	/**
	 * "32768fd" gives 0.5; without "fd" the text is parsed as a plain double, so "1.5" gives 1.5.
	 */
	public static double parseFixedDecimal(String value) {
		double result;
		if (value.contains("fd")) {
			double numericValue = Double.parseDouble(value.replace("fd", ""));
			result = numericValue / 65536.0;
		} else {
			result = Double.parseDouble(value);
		}

		return result;
	}

	/**
	 * Brings each form to 65536ths before toInternalUnits: "32768f" stays 32768, "50%" and "0.5"
	 * both give 32768, and "100" stays 100. The checks run in this order, so a value ending in 'f'
	 * is never read as a percentage.
	 */
	public static double parseMeasure(String value) {
		double internalValue;
		if (value.endsWith("f")) {
			internalValue = Double.parseDouble(value.replace("f", ""));
		} else if (value.endsWith("%")) {
			internalValue = Double.parseDouble(value.replace("%", "")) / 100.0D * 65536.0D;
		} else if (value.contains(".")) {
			internalValue = Double.parseDouble(value) * 65536.0D;
		} else {
			internalValue = Double.parseDouble(value);
		}
		return toInternalUnits(internalValue);
	}

	/**
	 * null gives 0, "50%" and "50" both give 50, and decimals throw NumberFormatException.
	 */
	public static int parsePercentage(String value) {
		if (value == null) {
			return 0;
		} else {
			return value.endsWith("%") ? Integer.parseInt(value.replace("%", "")) : Integer.parseInt(value);
		}
	}

	/**
	 * Compares the lower-cased input with each constant's xmlName. The names for Both and
	 * BothSides both map to Both, and unknown text also gives Both.
	 */
	public static WrapSide parseBorderDisplay(String value) {
		WrapSide side;
		String normalized = value.toLowerCase();
		if ((WrapSide.Both.xmlName().equals(normalized)) || (WrapSide.BothSides.xmlName().equals(normalized))) {
			side = WrapSide.Both;
		} else if (WrapSide.Left.xmlName().equals(normalized)) {
			side = WrapSide.Left;
		} else if (WrapSide.Right.xmlName().equals(normalized)) {
			side = WrapSide.Right;
		} else if (WrapSide.Largest.xmlName().equals(normalized)) {
			side = WrapSide.Largest;
		} else {
			side = WrapSide.Both;
		}
		return side;
	}

	/**
	 * Unknown text falls back to Absolute, the same result as an explicit absolute name.
	 */
	public static HorizontalAlignment2 parseHorizontalAlign(String value) {
		HorizontalAlignment2 align;
		String normalized = value.toLowerCase();
		if (HorizontalAlignment2.Left.xmlName().equals(normalized)) {
			align = HorizontalAlignment2.Left;
		} else if (HorizontalAlignment2.Center.xmlName().equals(normalized)) {
			align = HorizontalAlignment2.Center;
		} else if (HorizontalAlignment2.Right.xmlName().equals(normalized)) {
			align = HorizontalAlignment2.Right;
		} else if (HorizontalAlignment2.Inside.xmlName().equals(normalized)) {
			align = HorizontalAlignment2.Inside;
		} else if (HorizontalAlignment2.Outside.xmlName().equals(normalized)) {
			align = HorizontalAlignment2.Outside;
		} else if (HorizontalAlignment2.Absolute.xmlName().equals(normalized)) {
			align = HorizontalAlignment2.Absolute;
		} else {
			align = HorizontalAlignment2.Absolute;
		}
		return align;
	}

	/**
	 * Unknown text, including the absolute name, gives Absolute.
	 */
	public static VerticalAlignType parseVerticalAlign(String value) {
		VerticalAlignType result;
		String normalized = value.toLowerCase();
		if (VerticalAlignType.Top.xmlName().equals(normalized)) {
			result = VerticalAlignType.Top;
		} else if (VerticalAlignType.Center.xmlName().equals(normalized)) {
			result = VerticalAlignType.Center;
		} else if (VerticalAlignType.Bottom.xmlName().equals(normalized)) {
			result = VerticalAlignType.Bottom;
		} else if (VerticalAlignType.Inside.xmlName().equals(normalized)) {
			result = VerticalAlignType.Inside;
		} else if (VerticalAlignType.Outside.xmlName().equals(normalized)) {
			result = VerticalAlignType.Outside;
		} else {
			result = VerticalAlignType.Absolute;
		}
		return result;
	}

	/**
	 * Several spellings map to one value; for example, "column" and "text" both give Column, and
	 * so does any unknown text.
	 */
	public static HorizontalRelativeTo parseHorizontalRelative(String value) {
		String normalized = value.toLowerCase();
		if ("margin".equals(normalized)) {
			return HorizontalRelativeTo.Margin;
		} else if ("page".equals(normalized)) {
			return HorizontalRelativeTo.Page;
		} else if (("text".equals(normalized)) || ("column".equals(normalized))) {
			return HorizontalRelativeTo.Column;
		} else if (("char".equals(normalized)) || ("character".equals(normalized))) {
			return HorizontalRelativeTo.Character;
		} else if (("left-margin-area".equals(normalized)) || ("leftmargin".equals(normalized))) {
			return HorizontalRelativeTo.LeftMargin;
		} else if (("right-margin-area".equals(normalized)) || ("rightmargin".equals(normalized))) {
			return HorizontalRelativeTo.RightMargin;
		} else if (("inner-margin-area".equals(normalized)) || ("insidemargin".equals(normalized))) {
			return HorizontalRelativeTo.InsideMargin;
		} else if (("outer-margin-area".equals(normalized)) || ("outsidemargin".equals(normalized))) {
			return HorizontalRelativeTo.OutsideMargin;
		}
		return HorizontalRelativeTo.Column;
	}

	/**
	 * Writes the first spelling that parseHorizontalRelative accepts, so parsing "column" and
	 * formatting the result yields "text"; null and unlisted values also give "text".
	 */
	public static String formatHorizontalRelative(HorizontalRelativeTo relativeTo) {
		if (HorizontalRelativeTo.Margin == relativeTo)
			return "margin";
		if (HorizontalRelativeTo.Page == relativeTo)
			return "page";
		if (HorizontalRelativeTo.Column == relativeTo)
			return "text";
		if (HorizontalRelativeTo.Character == relativeTo)
			return "char";
		if (HorizontalRelativeTo.LeftMargin == relativeTo)
			return "left-margin-area";
		if (HorizontalRelativeTo.RightMargin == relativeTo)
			return "right-margin-area";
		if (HorizontalRelativeTo.InsideMargin == relativeTo)
			return "inner-margin-area";
		if (HorizontalRelativeTo.OutsideMargin == relativeTo)
			return "outer-margin-area";
		return "text";
	}

	/**
	 * "text" gives Paragraph, and so does any unknown text.
	 */
	public static VerticalRelativeTo parseVerticalRelative(String value) {
		String normalized = value.toLowerCase();
		if ("margin".equals(normalized)) {
			return VerticalRelativeTo.Margin;
		} else if ("page".equals(normalized)) {
			return VerticalRelativeTo.Page;
		} else if ("text".equals(normalized)) {
			return VerticalRelativeTo.Paragraph;
		} else if ("line".equals(normalized)) {
			return VerticalRelativeTo.Line;
		} else if ("top-margin-area".equals(normalized)) {
			return VerticalRelativeTo.TopMargin;
		} else if ("bottom-margin-area".equals(normalized)) {
			return VerticalRelativeTo.BottomMargin;
		} else if ("inner-margin-area".equals(normalized)) {
			return VerticalRelativeTo.InsideMargin;
		} else if ("outer-margin-area".equals(normalized)) {
			return VerticalRelativeTo.OutsideMargin;
		}
		return VerticalRelativeTo.Paragraph;
	}

	/**
	 * Mirrors parseVerticalRelative; Paragraph, null and unlisted values all give "text".
	 */
	public static String formatVerticalRelative(VerticalRelativeTo relativeTo) {
		if (VerticalRelativeTo.Margin == relativeTo)
			return "margin";
		if (VerticalRelativeTo.Page == relativeTo)
			return "page";
		if (VerticalRelativeTo.Paragraph == relativeTo)
			return "text";
		if (VerticalRelativeTo.Line == relativeTo)
			return "line";
		if (VerticalRelativeTo.TopMargin == relativeTo)
			return "top-margin-area";
		if (VerticalRelativeTo.BottomMargin == relativeTo)
			return "bottom-margin-area";
		if (VerticalRelativeTo.InsideMargin == relativeTo)
			return "inner-margin-area";
		if (VerticalRelativeTo.OutsideMargin == relativeTo)
			return "outer-margin-area";
		return "text";
	}

	// Turns the child elements of a color into its list of color transforms; null when there are none
	private static List<GammaColorValue> parseColorTransforms(Iterator<ColorNode> transforms) {
		// Returns an empty list, not null, when every child is of an unhandled type; unknown node
		// types and unknown transform names are skipped.
		if (transforms.hasNext()) {
			final List<GammaColorValue> list = new ArrayList<>();
			while (transforms.hasNext()) {
				final ColorNode node = transforms.next();
				if (ColorValueTransform.class.isInstance(node)) {
					ColorValueTransform colorValue = (ColorValueTransform) node;
					if (colorValue.getName().equals("tint")) {
						// Values are parsed as integers, so a non-numeric value throws
						// NumberFormatException and the whole color fails to parse.
						int pct = Integer.parseInt(colorValue.value);
						list.add(new ColorScreenFilter(pct));
					} else if (colorValue.getName().equals("shade")) {
						int pct = Integer.parseInt(colorValue.value);
						list.add(new ColorMultiplyFilter(pct));
					} else if (colorValue.getName().equals("alpha")) {
						int alpha = Integer.parseInt(colorValue.value);
						list.add(new OpacityEffect(alpha));
					}
				} else if (Comp.class.isInstance(node)) {
					list.add(new HueRotateFilter());
				} else if (InverseNode.class.isInstance(node)) {
					list.add(new InvertColorFilter());
				} else if (GrayNode.class.isInstance(node)) {
					list.add(new GrayscaleFilter());
				} else if (ColorPercentNode.class.isInstance(node)) {
					ColorPercentNode pct = (ColorPercentNode) node;
					int value = Integer.parseInt(pct.value);
					list.add(new AlphaClampEffect(value));
				} else if (ColorRatioTransform.class.isInstance(node)) {
					ColorRatioTransform colorMods = (ColorRatioTransform) node;
					if (colorMods.getName().equals("alphaMod")) {
						int alpha = Integer.parseInt(colorMods.value);
						list.add(new AlphaBoostEffect(alpha));
					} else if (colorMods.getName().equals("hueMod")) {
						int alpha = Integer.parseInt(colorMods.value);
						list.add(new SaturationFilter(alpha));
					}
				} else if (HueNode.class.isInstance(node)) {
					HueNode hue = (HueNode) node;
					// Hue values are truncated with intValue.
					int angle = hue.value.intValue();
					list.add(new HueAngleFilter(angle));
				} else if (HueOffsetNode.class.isInstance(node)) {
					HueOffsetNode hue = (HueOffsetNode) node;
					int angle = hue.value.intValue();
					list.add(new HueOffsetFilter(angle));
				} else if (ColorChannelTransform.class.isInstance(node)) {
					ColorChannelTransform mods = (ColorChannelTransform) node;
					if (mods.getName().equals("sat")) {
						int pct = Integer.parseInt(mods.value);
						list.add(new SaturationSetFilter(pct));
					} else if (mods.getName().equals("satOff")) {
						int pct = Integer.parseInt(mods.value);
						list.add(new SaturationOffsetFilter(pct));
					} else if (mods.getName().equals("satMod")) {
						int pct = Integer.parseInt(mods.value);
						list.add(new SaturationMultiplyFilter(pct));
					} else if (mods.getName().equals("lum")) {
						int pct = Integer.parseInt(mods.value);
						list.add(new LuminanceSetFilter(pct));
					} else if (mods.getName().equals("lumOff")) {
						int pct = Integer.parseInt(mods.value);
						list.add(new LuminanceOffsetFilter(pct));
					} else if (mods.getName().equals("lumMod")) {
						int pct = Integer.parseInt(mods.value);
						list.add(new LuminanceMultiplyFilter(pct));
					} else if (mods.getName().equals("red")) {
						int pct = Integer.valueOf(mods.value);
						list.add(new RedSetFilter(pct));
					} else if (mods.getName().equals("redOff")) {
						int pct = Integer.parseInt(mods.value);
						list.add(new RedOffsetFilter(pct));
					} else if (mods.getName().equals("redMod")) {
						int pct = Integer.parseInt(mods.value);
						list.add(new RedMultiplyFilter(pct));
					} else if (mods.getName().equals("green")) {
						int pct = Integer.parseInt(mods.value);
						list.add(new GreenLevelFilter(pct));
					} else if (mods.getName().equals("greenOff")) {
						int pct = Integer.parseInt(mods.value);
						list.add(new GreenOffsetFilter(pct));
					} else if (mods.getName().equals("greenMod")) {
						int pct = Integer.parseInt(mods.value);
						list.add(new GreenSaturationFilter(pct));
					} else if (mods.getName().equals("blue")) {
						int pct = Integer.parseInt(mods.value);
						list.add(new BlueChannelEffect(pct));
					} else if (mods.getName().equals("blueOff")) {
						int pct = Integer.parseInt(mods.value);
						list.add(new BlueOffsetFilter(pct));
					} else if (mods.getName().equals("blueMod")) {
						int pct = Integer.parseInt(mods.value);
						list.add(new BlueScaleEffect(pct));
					}
				} else if (GammaNode.class.isInstance(node)) {
					list.add(new GammaFilter());
				} else if (InverseGammaNode.class.isInstance(node)) {
					// The same filter class constructed with true represents the inverse gamma
					// node.
					list.add(new GammaFilter(true));
				}
			}
			return list;
		} else {
			return null;
		}
	}

	/**
	 * Tests the node types in order and returns the first match, attaching transforms when the
	 * color has children. A system or named color without a name, or an unhandled node type, gives
	 * null.
	 */
	public static Color3 parseColorChoice(ColorNode element) {
		if (ScrgbColorDefinition.class.isInstance(element)) {
			final ScrgbColorDefinition hsl = (ScrgbColorDefinition) element;
			final int segment0 = Integer.parseInt(hsl.name);
			final int segment1 = Integer.parseInt(hsl.label);
			final int segment2 = Integer.parseInt(hsl.value);
			// Each branch checks childIterator().hasNext() before calling parseColorTransforms, so
			// the transform list is built only when at least one child exists.
			if (hsl.childIterator().hasNext())
				return Color3.fromPercentWith(segment0, segment1, segment2, ImmutableList.copyOf(parseColorTransforms(hsl.childIterator())));
			else
				return Color3.fromPercent(segment0, segment1, segment2);
		} else if (SrgbColorDefinition.class.isInstance(element)) {
			final SrgbColorDefinition srgb = (SrgbColorDefinition) element;
			// The srgb name is read as a hexadecimal number.
			final int value = Integer.parseInt(srgb.name, 16);
			if (srgb.childIterator().hasNext()) {
				return Color3.fromHexWith(value, ImmutableList.copyOf(parseColorTransforms(srgb.childIterator())));
			} else
				return Color3.fromHex(value);
		} else if (HslColorDefinition.class.isInstance(element)) {
			final HslColorDefinition preset = (HslColorDefinition) element;
			final int segment1 = Integer.parseInt(preset.name);
			final int segment2 = Integer.parseInt(preset.label);
			final int segment3 = Integer.parseInt(preset.value);
			if (preset.childIterator().hasNext()) {
				return Color3.fromHslWith(segment1, segment2, segment3, ImmutableList.copyOf(parseColorTransforms(preset.childIterator())));
			} else
				return Color3.fromHsl(segment1, segment2, segment3);
		} else if (SysColorNode.class.isInstance(element)) {
			final SysColorNode color = (SysColorNode) element;
			if (color.name != null) {
				// A system color is built from its name read as hex, the same way as an srgb
				// color.
				final int rgb = Integer.parseInt(color.name, 16);
				if (color.childIterator().hasNext()) {
					return Color3.fromHexWith(rgb, ImmutableList.copyOf(parseColorTransforms(color.childIterator())));
				} else
					return Color3.fromHex(rgb);
			}
		} else if (SchemeColorDefinition.class.isInstance(element)) {
			final SchemeColorDefinition scheme = (SchemeColorDefinition) element;
			if (scheme.name != null) {
				final String name = scheme.name;
				// An unrecognised scheme name leaves segment0 null, and that null is still passed
				// to fromScheme.
				SchemeSlot segment0 = null;
				if ("dk1".equals(name)) {
					segment0 = SchemeSlot.Dark1;
				} else if ("lt1".equals(name)) {
					segment0 = SchemeSlot.Light1;
				} else if ("dk2".equals(name)) {
					segment0 = SchemeSlot.Dark2;
				} else if ("lt2".equals(name)) {
					segment0 = SchemeSlot.Light2;
				} else if ("accent1".equals(name)) {
					segment0 = SchemeSlot.Accent1;
				} else if ("accent2".equals(name)) {
					segment0 = SchemeSlot.Accent2;
				} else if ("accent3".equals(name)) {
					segment0 = SchemeSlot.Accent3;
				} else if ("accent4".equals(name)) {
					segment0 = SchemeSlot.Accent4;
				} else if ("accent5".equals(name)) {
					segment0 = SchemeSlot.Accent5;
				} else if ("accent6".equals(name)) {
					segment0 = SchemeSlot.Accent6;
				} else if ("hlink".equals(name)) {
					segment0 = SchemeSlot.Hyperlink;
				} else if ("folHlink".equals(name)) {
					segment0 = SchemeSlot.HyperlinkFollowed;
				} else if ("tx1".equals(name)) {
					segment0 = SchemeSlot.Text1;
				} else if ("tx2".equals(name)) {
					segment0 = SchemeSlot.Text2;
				} else if ("bg1".equals(name)) {
					segment0 = SchemeSlot.Background1;
				} else if ("bg2".equals(name)) {
					segment0 = SchemeSlot.Background2;
				} else if ("phClr".equals(name)) {
					segment0 = SchemeSlot.StyleColor;
				}
				if (scheme.childIterator().hasNext()) {
					return Color3.fromSchemeWith(segment0, ImmutableList.copyOf(parseColorTransforms(scheme.childIterator())));
				} else
					return Color3.fromScheme(segment0);
			}
		} else if (ColorDefinition.class.isInstance(element)) {
			final ColorDefinition color = (ColorDefinition) element;
			if (color.name != null) {
				// The name is resolved through ColorNames and then treated as an RGB value.
				final int rgb = ColorNames.lookupIndex(color.name);
				if (color.childIterator().hasNext()) {
					return Color3.fromHexWith(rgb, ImmutableList.copyOf(parseColorTransforms(color.childIterator())));
				} else
					return Color3.fromHex(rgb);
			}
		}
		return null;
	}

	/**
	 * Unknown or null text returns null rather than a default.
	 */
	public static ArrowProperties.ArrowType parseArrowType(String type) {
		ArrowType arrowType = null;
		if ("arrow".equals(type)) {
			arrowType = ArrowType.ARROW;
		} else if ("diamond".equals(type)) {
			arrowType = ArrowType.DIAMOND;
		} else if ("none".equals(type)) {
			arrowType = ArrowType.NONE;
		} else if ("oval".equals(type)) {
			arrowType = ArrowType.OVAL;
		} else if ("stealth".equals(type)) {
			arrowType = ArrowType.STEALTH;
		} else if ("triangle".equals(type)) {
			arrowType = ArrowType.TRIANGLE;
		}
		return arrowType;
	}

	/**
	 * Unknown or null text gives Medium, the same as "med".
	 */
	public static ArrowProperties.ArrowWidthSize parseArrowWidth(String type) {
		ArrowWidthSize arrowWidth = ArrowWidthSize.Medium;
		if ("lg".equals(type)) {
			arrowWidth = ArrowWidthSize.Large;
		} else if ("med".equals(type)) {
			arrowWidth = ArrowWidthSize.Medium;
		} else if ("sm".equals(type)) {
			arrowWidth = ArrowWidthSize.Small;
		}
		return arrowWidth;
	}

	/**
	 * Unknown or null text gives Medium, the same as "med".
	 */
	public static ArrowProperties.ArrowLengthSize parseArrowLength(String type) {
		ArrowLengthSize arrowLen = ArrowLengthSize.Medium;
		if ("lg".equals(type)) {
			arrowLen = ArrowLengthSize.Large;
		} else if ("med".equals(type)) {
			arrowLen = ArrowLengthSize.Medium;
		} else if ("sm".equals(type)) {
			arrowLen = ArrowLengthSize.Small;
		}
		return arrowLen;
	}
}
