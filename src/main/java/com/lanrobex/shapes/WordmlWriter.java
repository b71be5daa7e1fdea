/*
 * XmlWriter over a ZipOutputStream that writes the property elements of a word-processing part. It
 * owns one instance of each element writer, all built in the constructor over the same PartStream.
 * Each delegating write method loads its writer's state and then calls write(this), so a writer
 * keeps only the state of its latest call. Shared helpers turn border styles, shading patterns,
 * colours and widths into attribute values using the static code tables.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipOutputStream;

public final class WordmlWriter extends XmlWriter
{
	/**
	 * Pairs an element tag with a border value for writeBorders; a null border means that side is
	 * skipped.
	 */
	public static final class BorderEntry
	{
		byte[] tag;
		BorderProperty border;

		public BorderEntry(byte[] tag, BorderProperty border)
		{
			this.tag = tag;
			this.border = border;
		}
	}

	/**
	 * Maps border style codes to val strings; a code not in the table leaves the val attribute out
	 * of the border element.
	 */
	static final Map<Integer, String> borderStyles = new HashMap<Integer, String>();
	/**
	 * Maps shading pattern codes to val strings; an unlisted code makes writeShading write nothing
	 * at all.
	 */
	static final Map<Integer, String> shadingPatterns = new HashMap<Integer, String>();

	static
	{
		borderStyles.put(0xFF, "nil");
		borderStyles.put(0, "none");
		borderStyles.put(1, "single");
		borderStyles.put(2, "thick");
		borderStyles.put(3, "double");
		borderStyles.put(6, "dotted");
		borderStyles.put(7, "dashed");
		borderStyles.put(8, "dotDash");
		borderStyles.put(9, "dotDotDash");
		borderStyles.put(10, "triple");
		borderStyles.put(11, "thinThickSmallGap");
		borderStyles.put(12, "thickThinSmallGap");
		borderStyles.put(13, "thinThickThinSmallGap");
		borderStyles.put(14, "thinThickMediumGap");
		borderStyles.put(15, "thickThinMediumGap");
		borderStyles.put(16, "thinThickThinMediumGap");
		borderStyles.put(17, "thinThickLargeGap");
		borderStyles.put(18, "thickThinLargeGap");
		borderStyles.put(19, "thinThickThinLargeGap");
		borderStyles.put(20, "wave");
		borderStyles.put(21, "doubleWave");
		borderStyles.put(22, "dashSmallGap");
		borderStyles.put(23, "dashDotStroked");
		borderStyles.put(24, "threeDEmboss");
		borderStyles.put(25, "threeDEngrave");
		borderStyles.put(26, "outset");
		borderStyles.put(27, "inset");

		shadingPatterns.put(0, "clear");
		shadingPatterns.put(1, "solid");
		shadingPatterns.put(2, "pct5");
		shadingPatterns.put(3, "pct10");
		shadingPatterns.put(4, "pct20");
		shadingPatterns.put(5, "pct25");
		shadingPatterns.put(6, "pct30");
		shadingPatterns.put(7, "pct40");
		shadingPatterns.put(8, "pct50");
		shadingPatterns.put(9, "pct60");
		shadingPatterns.put(10, "pct70");
		shadingPatterns.put(11, "pct75");
		shadingPatterns.put(12, "pct80");
		shadingPatterns.put(13, "pct90");
		shadingPatterns.put(14, "horzStripe");
		shadingPatterns.put(15, "vertStripe");
		shadingPatterns.put(16, "reverseDiagStripe");
		shadingPatterns.put(17, "diagStripe");
		shadingPatterns.put(18, "horzCross");
		shadingPatterns.put(19, "diagCross");
		shadingPatterns.put(20, "thinHorzStripe");
		shadingPatterns.put(21, "thinVertStripe");
		shadingPatterns.put(22, "thinReverseDiagStripe");
		shadingPatterns.put(23, "thinDiagStripe");
		shadingPatterns.put(24, "thinHorzCross");
		shadingPatterns.put(25, "thinDiagCross");
		shadingPatterns.put(37, "pct12");
		shadingPatterns.put(38, "pct15");
		shadingPatterns.put(43, "pct35");
		shadingPatterns.put(44, "pct37");
		shadingPatterns.put(46, "pct45");
		shadingPatterns.put(49, "pct55");
		shadingPatterns.put(51, "pct62");
		shadingPatterns.put(52, "pct65");
		shadingPatterns.put(57, "pct85");
		shadingPatterns.put(58, "pct87");
		shadingPatterns.put(60, "pct95");
		shadingPatterns.put(0xFFFF, "nil");
	}

	protected NumberFormatWriter tableWriter;
	protected TablePropertiesWriter frameWriter;
	protected TableRowPropertiesWriter cellMarginWriter;
	protected TableCellPropertiesWriter tcPrWriter;
	protected RunPropertiesWriter tableStyleWriter;
	protected ParagraphPropertiesWriter paragraphWriter;
	protected SectionPropertiesWriter runPropertiesWriter;
	protected PPrChangeWriter imageWriter;
	protected HyperlinkWriter hyperlinkWriter;
	protected SectionChangeWriter sectionWriter;

	public WordmlWriter(ZipOutputStream out, String parent, PartStream writers)
			throws IOException
	{
		super(out, parent);
		paragraphWriter = new ParagraphPropertiesWriter(writers);
		tableStyleWriter = new RunPropertiesWriter(writers);
		tableWriter = new NumberFormatWriter(writers);
		frameWriter = new TablePropertiesWriter(writers);
		cellMarginWriter = new TableRowPropertiesWriter(writers);
		tcPrWriter = new TableCellPropertiesWriter(writers);
		runPropertiesWriter = new SectionPropertiesWriter(writers);
		imageWriter = new PPrChangeWriter(writers);
		hyperlinkWriter = new HyperlinkWriter(writers);
		sectionWriter = new SectionChangeWriter(writers);
	}

	/**
	 * Indexed by alignment code 0 to 4; writeAlignment ignores codes outside that range.
	 */
	private static final byte[][] alignmentNames = { "left".getBytes(),
			"center".getBytes(), "right".getBytes(), "both".getBytes(),
			"distribute".getBytes() };

	public static byte[] toHexByte(int value)
	{
		// Setting bits 0xff00 forces a four-digit hex string, so substring(2) always keeps two
		// digits with a leading zero: value 10 gives "ff0a" and then "0a"; only the low byte is
		// used, so 0x1ab gives "ab".
		final String str = Integer.toHexString(value & 0xff | 0xff00);
		return str.substring(2).getBytes();
	}

	public static byte[] toHexInt(int value)
	{
		// Same approach for eight digits: OR-ing 0xff00000000 makes a ten-digit string, and
		// dropping two leaves the zero-padded 32-bit value, e.g. 255 gives "000000ff"; masking
		// with 0xffffffffL keeps negative ints unsigned, so -1 gives "ffffffff".
		final String str = Long.toHexString(0xffffffffL & value | 0xff00000000L);
		return str.substring(2).getBytes();
	}

	public final void writeAlignment(byte[] tag, int alignment) throws IOException
	{
		if (alignment >= 0 && alignment <= 4)
		{
			writeEmptyBytesElement(tag, alignmentNames[alignment]);
		}
	}

	public final void writeValueProperty(byte[] tag, PropertySet2 properties,
			int propId, boolean defaultValue) throws IOException
	{
		// Absent properties write nothing; a present one is written with its own boolean value.
		Property property = properties.getProperty(propId);
		if (property == null)
		{
			return;
		}
		writeBooleanElement(tag, ((BooleanProperty) property).getValue(), false);
	}

	public final void writeBorder(byte[] tag, BorderProperty border)
			throws IOException
	{
		// Null and nil borders write no element.
		if (border == null || border.isNil())
		{
			return;
		}
		writeStartTag(tag);
		// The style code comes from getSpace and is looked up in borderStyles; negative or unknown
		// codes leave the val attribute out.
		int style = border.getSpace();
		if (style >= 0 && borderStyles.containsKey(style))
			writeAttribute(AttributeNames.value, borderStyles.get(style));
		ColorProperty color = border.getColor();
		if (color != null)
			writeColor(XmlNames.color, XmlNames.themeColor,
					XmlNames.themeTint, XmlNames.themeShade, color);
		// A width of 4 is left out and every other width is written as size.
		if (border.getWidth() != 4)
			writeIntAttribute(XmlNames.size, border.getWidth());
		writeSelfClose();
	}

	/**
	 * The wrapper element is always written, even when every entry's border is null;
	 * TableCellPropertiesWriter checks for at least one border before calling.
	 */
	public final void writeBorders(byte[] tag, BorderEntry[] borders)
			throws IOException
	{
		writeOpenTag(tag);
		for (int i = 0; i < borders.length; i++)
		{
			if (borders[i].border != null)
			{
				writeBorder(borders[i].tag, borders[i].border);
			}
		}
		writeEndTag(tag);
	}

	public final void writeColor(byte[] tag, byte[] themeTag, byte[] themeTintTag,
			byte[] themeShadeTag, ColorProperty color) throws IOException
	{
		// Auto colours write only the auto keyword; otherwise the RGB value is written as six hex
		// digits, and theme colours add name, tint and shade.
		if (color.isAuto())
		{
			writeAttributeBytes(tag, XmlNames.auto);
		}
		else
		{
			// OR-ing 0xff000000 guarantees eight hex digits and substring(2) keeps the low six:
			// RGB 0x00ff00 becomes "ff00ff00" and then "00ff00".
			writeAttributeBytes(tag, Integer.toHexString(
					0xff000000 | color.getRgb()).substring(2).getBytes());
			if (color instanceof ThemeColorProperty)
			{
				ThemeColorProperty theme = (ThemeColorProperty) color;

				writeAttributeBytes(themeTag, theme.getThemeName().getBytes());
				// Tint and shade pass through toHexByte, so only their low byte is written, as two
				// hex digits.
				writeAttributeBytes(themeTintTag, toHexByte(theme.getTint()));
				writeAttributeBytes(themeShadeTag, toHexByte(theme.getShade()));
			}
		}
	}

	public final void writeTableRow(PropertyRef tableStyle, int level)
			throws IOException, XmlParseException
	{
		if (tableStyle != null)
		{
			tableWriter.setLevel(tableStyle, level);
			tableWriter.write(this);
		}
	}

	/**
	 * Like the other delegating methods here, null input writes nothing; otherwise the shared
	 * writer is reloaded and written.
	 */
	public final void writeParagraph(PropertySet2 properties) throws IOException,
			XmlParseException
	{
		if (properties != null)
		{
			paragraphWriter.setProperties(properties, null, null);
			paragraphWriter.write(this);
		}
	}

	public final void writeRunProperties(PropertySet2 properties) throws IOException,
			XmlParseException
	{
		if (properties != null)
		{
			runPropertiesWriter.setProperties(properties);
			runPropertiesWriter.write(this);
		}
	}

	public final void writeHyperlink(PropertySet2 properties, StringValue text,
			StringValue subdoc) throws IOException, XmlParseException
	{
		if (properties != null)
		{
			hyperlinkWriter.setValues(properties, text, subdoc);
			hyperlinkWriter.write(this);
		}
	}

	public final void writeImage(PropertySet2 properties, StringValue anchor,
			StringValue inline) throws IOException, XmlParseException
	{
		if (properties != null)
		{
			imageWriter.setValues(properties, anchor, inline);
			imageWriter.write(this);
		}
	}

	public final void writeShading(byte[] tag, ColorProperty fore,
			ColorProperty back, IntValue pattern) throws IOException
	{
		// No pattern means no shading element, even if colours are set; colours are never written
		// on their own.
		if (pattern == null)
			return;
		int iPattern = pattern.getValue();
		if (iPattern >= 0 && shadingPatterns.containsKey(iPattern))
		{
			writeStartTag(tag);
			writeAttribute(AttributeNames.value, shadingPatterns.get(iPattern));
			if (fore != null)
			{
				writeColor(XmlNames.color, XmlNames.themeColor,
						XmlNames.themeTint, XmlNames.themeShade, fore);
			}
			// The background colour uses the fill attribute names, the foreground the plain colour
			// ones.
			if (back != null)
			{
				writeColor(XmlNames.fill, XmlNames.themeFill,
						XmlNames.themeFillTint, XmlNames.themeFillShade, back);
			}
			writeSelfClose();
		}
	}

	public final void writeTable(PropertySet2 properties) throws IOException,
			XmlParseException
	{
		if (properties != null)
		{
			tableStyleWriter.setProperties(properties);
			tableStyleWriter.write(this);
		}
	}

	public final void writeTableGrid(PropertySet2 properties) throws IOException,
			XmlParseException
	{
		if (properties != null)
		{
			tcPrWriter.setProperties(properties);
			// Resets the span to -1 so that a span left by an earlier writeTableGridColumns call
			// on the shared writer is not written here.
			tcPrWriter.setGridSpan(-1);
			tcPrWriter.write(this);
		}
	}

	public final void writeTableGridColumns(PropertySet2 properties, int gridSpan)
			throws IOException, XmlParseException
	{
		if (properties != null)
		{
			tcPrWriter.setProperties(properties);
			tcPrWriter.setGridSpan(gridSpan);
			tcPrWriter.write(this);
		}
	}

	public final void writeFrame(PropertySet2 properties) throws IOException,
			XmlParseException
	{
		if (properties != null)
		{
			frameWriter.setProperties(properties);
			frameWriter.write(this);
		}
	}

	public final void writeCellMargins(PropertySet2 properties) throws IOException,
			XmlParseException
	{
		// Empty sets are skipped too, while the other delegating methods check only for null.
		if (properties != null && !properties.isEmpty())
		{
			cellMarginWriter.setProperties(properties);
			cellMarginWriter.write(this);
		}
	}

	public final void writeUnderline(IntValue value) throws IOException
	{
		if (value != null)
		{
			writeStartTag("tblLayout".getBytes());
			// Only code 1 maps to fixed; every other code, 0 included, writes autofit.
			if (value.getValue() == 0)
			{
				writeAttributeBytes(XmlNames.type, "autofit".getBytes());
			}
			else if (value.getValue() == 1)
			{
				writeAttributeBytes(XmlNames.type, "fixed".getBytes());
			}
			else
			{
				writeAttributeBytes(XmlNames.type, "autofit".getBytes());
			}
			writeSelfClose();
		}
	}

	public final void writeWidth(byte[] tag, WidthValue width) throws IOException
	{
		if (width != null)
		{
			writeStartTag(tag);
			int type = width.getType();
			// The cast drops any fraction of the value.
			int value = (int) width.getValue();
			// Types 1, 2 and 3 write the value with pct, dxa and auto; type 0 writes width 0 with
			// nil, and any other type falls back to width 0 with auto.
			switch (type)
			{
			case 1:
				writeIntAttribute(XmlNames.width, value);
				writeAttributeBytes(XmlNames.type, XmlNames.pct);
				break;
			case 2:
				writeIntAttribute(XmlNames.width, value);
				writeAttributeBytes(XmlNames.type, XmlNames.dxa);
				break;
			case 3:
				writeIntAttribute(XmlNames.width, value);
				writeAttributeBytes(XmlNames.type, XmlNames.auto);
				break;
			case 0:
				writeIntAttribute(XmlNames.width, 0);
				writeAttributeBytes(XmlNames.type, XmlNames.nil);
				break;
			default:
				writeIntAttribute(XmlNames.width, 0);
				writeAttributeBytes(XmlNames.type, XmlNames.auto);
				break;
			}
			writeSelfClose();
		}
	}
}
