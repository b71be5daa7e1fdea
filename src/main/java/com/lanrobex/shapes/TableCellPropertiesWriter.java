/*
 * Writes a tcPr element for one cell from the property set and optional grid span stored
 * beforehand; the inherited write drives writeContent. Children go out in a fixed order: width,
 * grid span, vertical merge, borders, shading, margins and vertical alignment, each only when its
 * source properties exist. Both fields persist between writes, so a span stays in effect until
 * setGridSpan is called again.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public final class TableCellPropertiesWriter extends ElementWriter
{

	protected PropertySet2 properties;
	/**
	 * -1 means no span was supplied; only values above 1 are ever written from this field.
	 */
	protected int gridSpan = -1;

	public TableCellPropertiesWriter(PartStream writers)
	{
		super("tcPr".getBytes(), writers);
	}

	public final void setGridSpan(int gridSpan)
	{
		this.gridSpan = gridSpan;
	}

	public final void setProperties(PropertySet2 properties) throws IOException
	{
		this.properties = properties;
	}

	@Override
	public final void writeContent(XmlWriter out) throws IOException
	{
		if (properties != null)
		{
			WordmlWriter writer = ((WordmlWriter) out);
			// table cell width
			Property property = properties.getProperty(503);
			if (property != null)
			{
				writer.writeWidth(XmlNames.cellWidth, (WidthValue) property);
			}
			// grid span
			property = properties.getProperty(501);
			// An explicit property 501 wins over the gridSpan field; the field is used only when
			// the property is absent, and only if it is greater than 1, so a span of 1 writes
			// nothing.
			if (property != null)
			{
				writer.writeDefaultIntAttribute(XmlNames.gridSpan,
						((IntValue) property).getValue());
			}
			else if (gridSpan > 1)
			{
				writer.writeDefaultIntAttribute(XmlNames.gridSpan, gridSpan);
			}
			// vertical merge cell
			property = properties.getProperty(519);
			// Value 0 writes the restart form and 1 the continue form; any other value writes no
			// merge element.
			if (property != null)
			{
				if (((IntValue) property).getValue() == 0)
				{
					writer.writeEmptyBytesElement(XmlNames.verticalMerge,
							XmlNames.mergeRestart);
				}
				if (((IntValue) property).getValue() == 1) // merge
				{
					writer.writeEmptyBytesElement(XmlNames.verticalMerge,
							XmlNames.mergeContinue);
				}
			}
			// cell borders
			BorderProperty borderTop = (BorderProperty) properties
					.getProperty(508);
			BorderProperty borderStart = (BorderProperty) properties
					.getProperty(510);
			BorderProperty borderBottom = (BorderProperty) properties
					.getProperty(509);
			BorderProperty borderEnd = (BorderProperty) properties
					.getProperty(511);
			BorderProperty borderH = (BorderProperty) properties
					.getProperty(512);
			BorderProperty borderV = (BorderProperty) properties
					.getProperty(513);
			BorderProperty borderTl2Br = (BorderProperty) properties
					.getProperty(520);
			BorderProperty borderTr2Bl = (BorderProperty) properties
					.getProperty(521);
			// The borders element appears when at least one of the eight borders is set;
			// writeBorders then skips the null entries, so only present sides are emitted, in the
			// array order top, start, bottom, end, inside horizontal, inside vertical and the two
			// diagonals.
			if (borderTop != null || borderStart != null
					|| borderBottom != null || borderEnd != null
					|| borderH != null || borderV != null || borderTl2Br != null
					|| borderTr2Bl != null)
			{
				WordmlWriter.BorderEntry[] borders = new WordmlWriter.BorderEntry[8];
				borders[0] = new WordmlWriter.BorderEntry(XmlNames.top, borderTop);
				borders[1] = new WordmlWriter.BorderEntry(XmlNames.start,
						borderStart);
				borders[2] = new WordmlWriter.BorderEntry(XmlNames.bottom,
						borderBottom);
				borders[3] = new WordmlWriter.BorderEntry(XmlNames.end,
						borderEnd);
				borders[4] = new WordmlWriter.BorderEntry(
						XmlNames.insideHorizontal, borderH);
				borders[5] = new WordmlWriter.BorderEntry(
						XmlNames.insideVertical, borderV);
				borders[6] = new WordmlWriter.BorderEntry(
						XmlNames.topLeftToBottomRight, borderTl2Br);
				borders[7] = new WordmlWriter.BorderEntry(
						XmlNames.topRightToBottomLeft, borderTr2Bl);
				writer.writeBorders(XmlNames.cellBorders, borders);
			}
			// cell shading
			ColorProperty value2 = (ColorProperty) properties
					.getProperty(515);
			ColorProperty value3 = (ColorProperty) properties
					.getProperty(516);
			IntValue value4 = (IntValue) properties
					.getProperty(517);
			// Called unconditionally: writeShading returns without output when pattern property
			// 517 is absent or its code is not in the pattern table.
			writer.writeShading(XmlNames.shading, value2, value3, value4);
			// cell padding
			WidthValue paddingTop = (WidthValue) properties
					.getProperty(504);
			WidthValue paddingLeft = (WidthValue) properties
					.getProperty(506);
			WidthValue paddingBottom = (WidthValue) properties
					.getProperty(505);
			WidthValue paddingRight = (WidthValue) properties
					.getProperty(507);
			// Margins share one cellMargins wrapper; property 506 maps to start and 507 to end,
			// and they are written top, start, bottom, end.
			if (paddingTop != null || paddingLeft != null
					|| paddingBottom != null || paddingRight != null)
			{
				writer.writeOpenTag(XmlNames.cellMargins);
				if (paddingTop != null)
				{
					writer.writeWidth(XmlNames.top, paddingTop);
				}
				if (paddingLeft != null)
				{
					writer.writeWidth(XmlNames.start, paddingLeft);
				}
				if (paddingBottom != null)
				{
					writer.writeWidth(XmlNames.bottom, paddingBottom);
				}
				if (paddingRight != null)
				{
					writer.writeWidth(XmlNames.end, paddingRight);
				}
				writer.writeEndTag(XmlNames.cellMargins);
			}
			// vertical alignment
			property = properties.getProperty(514);
			if (property != null)
			{
				byte[] alignment = null;
				// Codes 0 to 3 map to top, center, both and bottom.
				int position = ((IntValue) property).getValue();
				if (position == 0)
				{
					alignment = XmlNames.top;
				}
				if (position == 1)
				{
					alignment = XmlNames.center;
				}
				if (position == 2)
				{
					alignment = XmlNames.both;
				}
				if (position == 3)
				{
					alignment = XmlNames.bottom;
				}
				writer.writeEmptyBytesElement(XmlNames.verticalAlign, alignment);
				properties = null;
			}
		}
	}
}
