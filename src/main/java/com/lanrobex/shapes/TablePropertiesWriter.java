/*
 * Writes a table properties element from a PropertySet2 handed over by setProperties. writeTo
 * reads property 0 and properties 1000 to 1018, casts each to its value type, and writes a child
 * element through XmlWriter, or through WordmlWriter for widths, alignment, borders, shading and
 * underline. Each set is written once: writeTo clears it at the end, and a call with no set writes
 * nothing.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public final class TablePropertiesWriter extends ElementWriter {
	public TablePropertiesWriter(PartStream options) {
		super("tblPr".getBytes(), options);
	}

	/**
	 * Set by setProperties and reset to null at the end of writeTo.
	 */
	protected PropertySet2 properties;

	public final void setProperties(PropertySet2 props) throws IOException {
		properties = props;
	}

	@Override
	public final void writeTo(XmlWriter writer) throws IOException {
		if (properties == null) {
			return;
		}

		// Property 0 holds an index that the stream turns into the style name written as
		// TBL_STYLE.
		IntValue style = (IntValue) properties.get(0);
		if (style != null) {
			String styleName = stream.getNameAt(style.getValue());
			writer.writeEmptyStringElement(XmlNames.TBL_STYLE, styleName);
		}

		// The boolean in property 1017 is written as the BIDI_VISUAL element.
		final BooleanProperty tblCellSpacing = (BooleanProperty) properties
				.get(1017);
		if (tblCellSpacing != null) {
			writer.writeEmptyBooleanElement(XmlNames.BIDI_VISUAL,
					tblCellSpacing.getValue());
		}

		// Widths 1000, 1001 and 1002 go out as TBL_W, TBL_CELL_SPACING and TBL_IND, and are passed
		// even when absent. writeTo therefore needs a WordmlWriter whenever properties are set.
		final WidthValue tableIndent = (WidthValue) properties.get(1000);
		((WordmlWriter) writer).writeWidth(XmlNames.TBL_W,
				tableIndent);

		final IntValue tableHorizontalAlignment = (IntValue) properties
				.get(1013);
		if (tableHorizontalAlignment != null) {
			((WordmlWriter) writer).writeAlignment(
					XmlNames.JC,
					tableHorizontalAlignment.getValue());
		}

		final WidthValue cellSpacing = (WidthValue) properties
				.get(1001);
		((WordmlWriter) writer).writeWidth(XmlNames.TBL_CELL_SPACING,
				cellSpacing);

		final WidthValue cellPaddingLeft = (WidthValue) properties
				.get(1002);
		((WordmlWriter) writer).writeWidth(XmlNames.TBL_IND,
				cellPaddingLeft);

		final BorderProperty topBorder = (BorderProperty) properties
				.get(1007);
		final BorderProperty bottomBorder = (BorderProperty) properties
				.get(1008);
		final BorderProperty leftBorder = (BorderProperty) properties
				.get(1009);
		final BorderProperty rightBorder = (BorderProperty) properties
				.get(1010);
		final BorderProperty interiorHorizontalBorder = (BorderProperty) properties
				.get(1011);
		final BorderProperty interiorVerticalBorder = (BorderProperty) properties
				.get(1012);
		// Borders are written only if at least one of 1007 to 1012 is present. All six entries
		// then go to writeBorders in the order top, bottom, left, right, inside horizontal, inside
		// vertical, with absent sides left null.
		if (topBorder != null || bottomBorder != null || leftBorder != null
				|| rightBorder != null || interiorHorizontalBorder != null
				|| interiorVerticalBorder != null) {
			final WordmlWriter.BorderEntry[] borderEntries = new WordmlWriter.BorderEntry[6];
			borderEntries[0] = new WordmlWriter.BorderEntry(
					XmlNames.TOP, topBorder);
			borderEntries[1] = new WordmlWriter.BorderEntry(
					XmlNames.BOTTOM, bottomBorder);
			borderEntries[2] = new WordmlWriter.BorderEntry(
					XmlNames.LEFT, leftBorder);
			borderEntries[3] = new WordmlWriter.BorderEntry(
					XmlNames.RIGHT, rightBorder);
			borderEntries[4] = new WordmlWriter.BorderEntry(
					XmlNames.INSIDE_H, interiorHorizontalBorder);
			borderEntries[5] = new WordmlWriter.BorderEntry(
					XmlNames.INSIDE_V, interiorVerticalBorder);
			((WordmlWriter) writer).writeBorders(XmlNames.TBL_BORDERS,
					borderEntries);
		}

		// Foreground 1014, background 1015 and percentage 1016 are passed together to
		// writeShading, each possibly null.
		final ColorProperty cellForegroundColor = (ColorProperty) properties
				.get(1014);
		final ColorProperty cellBackgroundColor = (ColorProperty) properties
				.get(1015);
		final IntValue cellShadingPercentage = (IntValue) properties
				.get(1016);
		((WordmlWriter) writer).writeShading(XmlNames.SHD,
				cellForegroundColor, cellBackgroundColor,
				cellShadingPercentage);

		// The underline style in 1018 is passed on even when absent.
		final IntValue cellUnderlineStyle = (IntValue) properties
				.get(1018);
		((WordmlWriter) writer).writeUnderline(cellUnderlineStyle);

		// The padding ids do not follow the writing order: 1003 is top, 1004 bottom, 1005 left and
		// 1006 right. TBL_CELL_MAR is opened only when one is present, and its children are
		// written top, bottom, left, right.
		final WidthValue paddingTop = (WidthValue) properties
				.get(1003);
		final WidthValue paddingLeft = (WidthValue) properties
				.get(1005);
		final WidthValue paddingBottom = (WidthValue) properties
				.get(1004);
		final WidthValue paddingRight = (WidthValue) properties
				.get(1006);
		if (paddingTop != null || paddingLeft != null || paddingBottom != null
				|| paddingRight != null) {
			writer.writeOpenTag(XmlNames.TBL_CELL_MAR);
			if (paddingTop != null) {
				((WordmlWriter) writer).writeWidth(
						XmlNames.TOP, paddingTop);
			}
			if (paddingBottom != null) {
				((WordmlWriter) writer).writeWidth(
						XmlNames.BOTTOM, paddingBottom);
			}
			if (paddingLeft != null) {
				((WordmlWriter) writer).writeWidth(
						XmlNames.LEFT, paddingLeft);
			}
			if (paddingRight != null) {
				((WordmlWriter) writer).writeWidth(
						XmlNames.RIGHT, paddingRight);
			}
			writer.writeEndTag(XmlNames.TBL_CELL_MAR);
		}
		properties = null;
	}
}
