/*
 * Writes a table row properties element from a PropertySet2 handed over by setProperties. writeTo
 * writes only the properties that are present and clears the set at the end; a call with no set
 * writes nothing. A WordmlWriter is needed only when a width or an alignment is present.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public final class TableRowPropertiesWriter extends ElementWriter {
	public TableRowPropertiesWriter(PartStream options) {
		super("trPr".getBytes(), options);
	}

	protected PropertySet2 properties;

	public final void setProperties(PropertySet2 props) throws IOException {
		properties = props;
	}

	@Override
	public final void writeTo(XmlWriter writer) throws IOException {
		if (properties == null) {
			return;
		}

		// The boolean in property 1100 is written as the CANT_SPLIT element.
		final BooleanProperty tblHeader = (BooleanProperty) properties
				.get(1100);
		if (tblHeader != null) {
			writer.writeEmptyBooleanElement(XmlNames.CANT_SPLIT,
					tblHeader.getValue());
		}

		final IntValue rowHeightRule = (IntValue) properties
				.get(1103);
		final IntValue rowHeight = (IntValue) properties
				.get(1102);
		// TR_HEIGHT is written when height 1102 or rule 1103 is present, and each attribute
		// appears only if its property does. Rule values map 2 to AT_LEAST, 1 to EXACT and 0 to
		// AUTO; any other value passes null bytes to writeAttributeBytes.
		if (rowHeightRule != null || rowHeight != null) {
			writer.writeStartTag(XmlNames.TR_HEIGHT);
			if (rowHeight != null) {
				writer.writeIntAttribute(XmlNames.VAL,
						rowHeight.getValue());
			}
			if (rowHeightRule != null) {
				byte[] bytes = null;
				switch (rowHeightRule.getValue()) {
				case 2:
					bytes = XmlNames.AT_LEAST;
					break;
				case 1:
					bytes = XmlNames.EXACT;
					break;
				case 0:
					bytes = XmlNames.AUTO;
					break;
				default:
					break;
				}
				writer.writeAttributeBytes(XmlNames.H_RULE, bytes);
			}
			writer.writeSelfClose();
		}

		// The remaining ids come from TableBorderProperties constants and are written as
		// TBL_HEADER, TBL_CELL_SPACING, JC and HIDDEN.
		final BooleanProperty tblCellSpacing = (BooleanProperty) properties
				.get(TableBorderProperties.endId);
		if (tblCellSpacing != null) {
			writer.writeEmptyBooleanElement(XmlNames.TBL_HEADER,
					tblCellSpacing.getValue());
		}

		final WidthValue tableIndent = (WidthValue) properties
				.get(TableBorderProperties.widthId);
		if (tableIndent != null) {
			((WordmlWriter) writer).writeWidth(XmlNames.TBL_CELL_SPACING,
					tableIndent);
		}

		final IntValue tableHorizontalAlignment = (IntValue) properties
				.get(TableBorderProperties.styleId);
		if (tableHorizontalAlignment != null) {
			((WordmlWriter) writer).writeAlignment(
					XmlNames.JC,
					tableHorizontalAlignment.getValue());
		}

		final BooleanProperty tblCellSpacing2 = (BooleanProperty) properties
				.get(TableBorderProperties.startId);
		if (tblCellSpacing2 != null) {
			writer.writeEmptyBooleanElement(XmlNames.HIDDEN,
					tblCellSpacing2.getValue());
		}

		properties = null;
	}
}
