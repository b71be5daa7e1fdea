/*
 * Writes one style element per entry of the part's style sheet. writeStyles sets the shared style
 * and styleIndex fields before each inherited write call, and writeAttributes and writeContent
 * read those fields, so they only produce output for the style most recently set. Attributes carry
 * the type, flags and the style id looked up by index. Content carries the names of related styles
 * and display flags, then property blocks chosen by the style's runtime types, and table styles
 * add whole-table and per-region conditional formats.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public final class StyleElementWriter extends ElementWriter
{
	Style2 style;
	int styleIndex;

	public StyleElementWriter(PartStream writers)
	{
		super("style".getBytes(), writers);
	}

	/**
	 * Emits nothing for a null region; otherwise writes the same three blocks as the whole-table
	 * part of writeContent, plus cell margins and table grid, all inside one conditionalFormat
	 * element typed by name. out must be a WordmlWriter, as the cast shows.
	 */
	private static void writeConditionalFormat(XmlWriter out, byte[] name,
			TableStyle.Region2 properties) throws IOException, XmlParseException
	{
		if (properties != null)
		{
			out.writeStartElementWithNsAttr(XmlNames.conditionalFormat,
					XmlNames.type, name);
			WordmlWriter writer = (WordmlWriter) out;
			writer.writeParagraph(properties.getCellProperties());
			writer.writeTable(properties.getRunProperties());
			writer.writeFrame(properties.getBorderProperties());
			writer.writeCellMargins(properties.getParagraphProperties());
			writer.writeTableGrid(properties.getTableProperties());
			out.writeEndTag(XmlNames.conditionalFormat);
		}
	}

	@Override
	public final void writeAttributes(XmlWriter out) throws IOException
	{
		if (style != null)
		{
			int code = style.getType();
			byte[] type = null;
			// Codes 0 to 3 map to the four type names; any other code leaves type null for the
			// attribute call.
			if (code == 0)
			{
				type = XmlNames.paragraph;
			}
			if (code == 1)
			{
				type = XmlNames.character;
			}
			if (code == 2)
			{
				type = XmlNames.table;
			}
			if (code == 3)
			{
				type = XmlNames.numbering;
			}
			out.writeAttributeBytes(XmlNames.type, type);
			if (style.isBuiltIn())
			{
				out.writeAttributeBytes(XmlNames.builtIn, XmlNames.trueValue);
			}
			if (style.isLocked())
			{
				out.writeAttributeBytes(XmlNames.locked, XmlNames.trueValue);
			}
			// The style id is the part stream's name for this style's own index, the same lookup
			// used below for basedOn, next and link.
			out.writeAttribute(XmlNames.styleId,
					partStream.getNameAt(styleIndex));
		}
	}

	@Override
	public final void writeContent(XmlWriter out) throws IOException, XmlParseException
	{
		if (style != null)
		{
			WordmlWriter writer = null;
			String name = null;
			out.writeEmptyStringElement(XmlNames.name, style.getName());
			// Built-in styles never get a basedOn element, and a base index with no known name is
			// skipped.
			if (!style.isBuiltIn())
			{
				int base = style.getBaseStyleIndex();
				name = partStream.getNameAt(base);
				if (name != null)
				{
					out.writeEmptyStringElement(XmlNames.basedOn, name);
				}
			}
			if (style instanceof ReferencedProperties)
			{
				int idx = ((ReferencedProperties) style).getIndex();
				if (idx != -1)
				{
					name = partStream.getNameAt(idx);
					out.writeEmptyStringElement(XmlNames.next, name);
				}
			}
			if (style instanceof AnchoredRun)
			{
				int idx = ((AnchoredRun) style).getStart();
				if (idx != -1)
				{
					name = partStream.getNameAt(idx);
					out.writeEmptyStringElement(XmlNames.link, name);
				}
			}
			if (style.isUnhideWhenUsed())
			{
				out.writeEmptyBooleanElement(XmlNames.unhideWhenUsed, true);
			}
			int priority = style.getUiPriority();
			out.writeDefaultIntAttribute(XmlNames.uiPriority, priority);
			if (style.isPersonal())
			{
				out.writeEmptyBooleanElement(XmlNames.personal, true);
			}
			if (style.isPrimary())
			{
				out.writeEmptyBooleanElement(XmlNames.primary, true);
			}
			// Property 1207 is written with its stored boolean, so an explicit false also produces
			// an element.
			Property property = style.getProperty(1207);
			if (property != null)
			{
				out.writeEmptyBooleanElement(XmlNames.hidden,
						((BooleanProperty) property).getValue());
			}
			if (style.isSemiHidden())
			{
				out.writeEmptyBooleanElement(XmlNames.hidden, true);
			}
			// These checks are independent, so a style that is an instance of several of these
			// types gets each matching block, in this order.
			if (style instanceof ReferencedProperties)
			{
				writer = ((WordmlWriter) out);
				writer.writeParagraph(((ReferencedProperties) style)
						.getProperties());
			}
			if (style instanceof AnchoredRun)
			{
				writer = ((WordmlWriter) out);
				writer.writeTable(((AnchoredRun) style).getStyle());
			}
			if (style instanceof NumberingReference)
			{
				writer = ((WordmlWriter) out);
				writer.writeParagraph(((NumberingReference) style)
						.getProperties());
			}
			if (style instanceof TableStyle)
			{
				TableStyle.Region2 wholeTable = ((TableStyle) style).getWholeTable();
				// Conditional regions are written only when a whole-table region exists; each null
				// region is then skipped by writeConditionalFormat.
				if (wholeTable != null)
				{
					PropertySet2 properties = wholeTable.getCellProperties();
					writer = ((WordmlWriter) out);
					writer.writeParagraph(properties);
					properties = wholeTable.getRunProperties();
					writer = ((WordmlWriter) out);
					writer.writeTable(properties);
					properties = wholeTable.getBorderProperties();
					writer = ((WordmlWriter) out);
					writer.writeFrame(properties);
					writeConditionalFormat(out, XmlNames.topLeftCell,
							((TableStyle) style).getTopLeftCell());
					writeConditionalFormat(out, XmlNames.lastRow,
							((TableStyle) style).getLastRow());
					writeConditionalFormat(out, XmlNames.lastColumn,
							((TableStyle) style).getLastColumn());
					writeConditionalFormat(out, XmlNames.firstRow,
							((TableStyle) style).getFirstRow());
					writeConditionalFormat(out, XmlNames.firstColumn,
							((TableStyle) style).getFirstColumn());
					writeConditionalFormat(out, XmlNames.band2Horizontal,
							((TableStyle) style).getBand2Horizontal());
					writeConditionalFormat(out, XmlNames.band1Horizontal,
							((TableStyle) style).getBand1Horizontal());
					writeConditionalFormat(out, XmlNames.band2Vertical,
							((TableStyle) style).getBand2Vertical());
					writeConditionalFormat(out, XmlNames.band1Vertical,
							((TableStyle) style).getBand1Vertical());
					// Corner cells go out in index order 0, 1, 3, 2, matching the first, second,
					// fourth and third tag names.
					writeConditionalFormat(out, XmlNames.firstCornerCell,
							((TableStyle) style).getCornerCell(0));
					writeConditionalFormat(out, XmlNames.secondCornerCell,
							((TableStyle) style).getCornerCell(1));
					writeConditionalFormat(out, XmlNames.fourthCornerCell,
							((TableStyle) style).getCornerCell(3));
					writeConditionalFormat(out, XmlNames.thirdCornerCell,
							((TableStyle) style).getCornerCell(2));
				}
			}
		}
	}

	public final void writeStyles(XmlWriter out) throws IOException, XmlParseException
	{
		StyleSheet sheet = partStream.getContext().getRelations();
		// The count is read on every pass; each pass overwrites style and styleIndex, which stay
		// set to the last style after the loop.
		for (int i = 0; i < sheet.getStyleCount(); i++)
		{
			style = sheet.getStyle(i);
			styleIndex = i;
			write(out);
		}
	}

}
