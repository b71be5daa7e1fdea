/*
 * Writes the body of the "sectPr" element from a PropertySet2 given through setProperties, reading
 * property ids 300 to 325 in a fixed order. It covers relationship references, the two note
 * settings, page type, size and margins, columns, and a line-number flag. Relationship children
 * carry a target URI in the relationships namespace, and the note settings go through writeBorder,
 * which leaves out values equal to per-kind defaults. The set is cleared after one writeContent,
 * so it must be set again before each write.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public final class SectionPropertiesWriter extends ElementWriter {

	protected PropertySet2 properties;

	public SectionPropertiesWriter(PartStream docpart) {
		super("sectPr".getBytes(), docpart);
	}

	/**
	 * Writes a self-closed element whose eA attribute holds extra and whose l attribute holds uri
	 * as default-charset bytes. The l attribute is prefixed with the relationships namespace as
	 * the writer resolves it.
	 */
	private static void writeRelationshipElement(XmlWriter writer, byte[] elementName, byte[] extra, String uri)
			throws IOException {
		writer.writeStartTag(elementName);

		// Write relationship type

		writer.writeAttributeBytes(XmlNames.eA, extra);

		// Write relationship target

		byte[] relshipNs = writer.findNamespaceBytes("http://schemas.openxmlformats.org/officeDocument/2006/relationships");

		writer.writeNsAttribute(relshipNs, XmlNames.l, uri.getBytes());

		writer.writeSelfClose();
	}

	/**
	 * Maps codes 0 to 3 to fixed names and returns null for any other code, which writeBorder
	 * treats as a signal to use its default code instead.
	 */
	private static byte[] sectionTypeName(int type) {
		byte[] name = null;
		switch (type) {
		case 0:
			name = XmlNames.aJ;
			break;
		case 1:
			name = XmlNames.dt;
			break;
		case 2:
			name = XmlNames.cX;
			break;
		case 3:
			name = XmlNames.U;
			break;
		default:
			name = null;
			break;
		}
		return name;
	}

	public final void setProperties(PropertySet2 props) {
		properties = props;
	}

	@Override
	public final void writeContent(XmlWriter writer) throws IOException, XmlParseException {
		if (properties != null) {
			{
				IntValue value = null;
				// The first three ids read text from the stream and write bF elements. Output
				// order is aI, bf, ba, following the code rather than the id order 319, 321, 320.
				value = (IntValue) properties.getProperty(319);
				if (value != null) {
					String uri = stream.getTextAt(value.getValue());
					writeRelationshipElement(writer, XmlNames.bF, XmlNames.aI, uri);
				}

				value = (IntValue) properties.getProperty(321);
				if (value != null) {
					String uri = stream.getTextAt(value.getValue());
					writeRelationshipElement(writer, XmlNames.bF, XmlNames.bf, uri);
				}

				value = (IntValue) properties.getProperty(320);
				if (value != null) {
					String uri = stream.getTextAt(value.getValue());
					writeRelationshipElement(writer, XmlNames.bF, XmlNames.ba, uri);
				}

			}

			{
				IntValue value = null;
				value = (IntValue) properties.getProperty(322);
				if (value != null) {
					// These three use getValueAt instead of getTextAt and write bp elements in the
					// same aI, bf, ba order.
					String uri = stream.getValueAt(value.getValue());
					writeRelationshipElement(writer, XmlNames.bp, XmlNames.aI, uri);
				}

				value = (IntValue) properties.getProperty(324);
				if (value != null) {
					String uri = stream.getValueAt(value.getValue());
					writeRelationshipElement(writer, XmlNames.bp, XmlNames.bf, uri);
				}

				value = (IntValue) properties.getProperty(323);
				if (value != null) {
					String uri = stream.getValueAt(value.getValue());
					writeRelationshipElement(writer, XmlNames.bp, XmlNames.ba, uri);
				}

			}

			{
				NoteProps props;
				props = (NoteProps) properties.getProperty(315);
				if (props != null) {
					// The last two arguments are the left and top values treated as defaults and
					// omitted: 0 and 0 here, 3 and 3 for endnotes.
					writeBorder(XmlNames.br, writer, props, 0, 0);
				}

				props = (NoteProps) properties.getProperty(316);
				if (props != null) {
					writeBorder("endnotePr".getBytes(), writer, props, 3, 3);
				}

			}

			{
				IntValue value = null;

				value = (IntValue) properties.getProperty(300);
				if (value != null) {
					byte[] name = null;
					switch (value.getValue()) {
					case 0:
						name = XmlNames.cB;
						break;
					case 1:
						name = XmlNames.cA;
						break;
					case 2:
						name = XmlNames.az;
						break;
					case 3:
						name = XmlNames.bb;
						break;
					case 4:
						name = XmlNames.cR;
						break;
					// Unknown codes fall back to the same name as 0, so the element is always
					// written once id 300 is present.
					default:
						name = XmlNames.cB;
						break;
					}
					writer.writeEmptyBytesElement(XmlNames.eA, name);
				}

				IntValue firstPageCode = (IntValue) properties.getProperty(301);
				IntValue different_even_odd = (IntValue) properties.getProperty(303);
				IntValue space_between_cols = (IntValue) properties.getProperty(302);
				// The element appears when any of the three ids is present, but the first-page
				// code adds its attribute only when it equals 1. A set holding only code 0
				// therefore yields an element with no attributes.
				if (firstPageCode != null || different_even_odd != null || space_between_cols != null) {
					writer.writeStartTag(XmlNames.de);
					if (different_even_odd != null)
						writer.writeIntAttribute(XmlNames.eM, different_even_odd.getValue());
					if (space_between_cols != null)
						writer.writeIntAttribute(XmlNames.by, space_between_cols.getValue());
					if (firstPageCode != null) {
						if (firstPageCode.getValue() == 1) {
							writer.writeAttributeBytes(XmlNames.cS, XmlNames.bW);
						}
					}
					writer.writeSelfClose();
				}

				IntValue pageWidth = (IntValue) properties.getProperty(304);
				IntValue pageHeight = (IntValue) properties.getProperty(307);
				IntValue marginTop = (IntValue) properties.getProperty(305);
				IntValue marginBottom = (IntValue) properties.getProperty(306);
				IntValue marginLeft = (IntValue) properties.getProperty(310);
				IntValue marginRight = (IntValue) properties.getProperty(309);
				IntValue gutterWidth = (IntValue) properties.getProperty(308);
				// Seven sizes share one element; each attribute is written only when its id is
				// present, in the fixed order shown.
				if (pageWidth != null || pageHeight != null || marginTop != null || marginBottom != null
						|| marginLeft != null || marginRight != null || gutterWidth != null) {
					writer.writeStartTag(XmlNames.dc);
					if (pageWidth != null)
						writer.writeIntAttribute(XmlNames.ew, pageWidth.getValue());
					if (pageHeight != null)
						writer.writeIntAttribute(XmlNames.dq, pageHeight.getValue());
					if (marginTop != null)
						writer.writeIntAttribute(XmlNames.af, marginTop.getValue());
					if (marginBottom != null)
						writer.writeIntAttribute(XmlNames.cb, marginBottom.getValue());
					if (marginLeft != null)
						writer.writeIntAttribute(XmlNames.bE, marginLeft.getValue());
					if (marginRight != null)
						writer.writeIntAttribute(XmlNames.bo, marginRight.getValue());
					if (gutterWidth != null)
						writer.writeIntAttribute(XmlNames.bx, gutterWidth.getValue());
					writer.writeSelfClose();
				}

				value = (IntValue) properties.getProperty(311);
				if (value != null) {
					writer.writeStartTag(XmlNames.dd);
					writer.writeIntAttribute(XmlNames.dG, value.getValue());
					writer.writeSelfClose();
				}
			}

			{
				IntValue numColumns = (IntValue) properties.getProperty(312);
				IntValue space = (IntValue) properties.getProperty(313);
				BooleanProperty equalWidth = (BooleanProperty) properties.getProperty(314);

				BooleanProperty rtl = (BooleanProperty) properties.getProperty(318);

				PairListValue listprop = (PairListValue) properties.getProperty(317);
				if (numColumns != null || space != null || equalWidth != null || rtl != null || listprop != null) {
					writer.writeStartTag(XmlNames.aq);
					if (rtl != null)
						writer.writeBooleanAttribute(XmlNames.aZ, rtl.getValue());
					if (space != null)
						writer.writeIntAttribute(XmlNames.dE, space.getValue());
					if (numColumns != null)
						writer.writeIntAttribute(XmlNames.cH, numColumns.getValue());
					if (equalWidth != null)
						writer.writeBooleanAttribute(XmlNames.dv, equalWidth.getValue());

					// A column list needs an element with children, so the start tag is ended and
					// later closed with an end tag; without a list the element self-closes.
					if (listprop != null) {
						writer.writeTagEnd();
						for (int i = 0, len = listprop.size(); i < len; ++i) {
							IntPair p = (IntPair) listprop.get(i);

							writer.writeStartTag(XmlNames.ao);

							// A first value of -1 and a second value of 0 are left out; for
							// example, the pair (-1, 720) writes only the dE attribute with 720.
							if (p.getFirst() != -1)
								writer.writeIntAttribute(XmlNames.eM, p.getFirst());
							if (p.getSecond() != 0)
								writer.writeIntAttribute(XmlNames.dE, p.getSecond());
							writer.writeSelfClose();
						}
						writer.writeEndTag(XmlNames.aq);
					} else {
						writer.writeSelfClose();
					}
				}
			}

			{
				BooleanProperty noLineNumbers = (BooleanProperty) properties.getProperty(325);
				// Written only when the flag is true; a false value writes nothing, the same as an
				// absent one.
				if (noLineNumbers != null && noLineNumbers.getValue()) {
					writer.writeEmptyElement(XmlNames.et);
					writer.writeSelfClose();
				}
			}

			// Clearing here limits each setProperties call to one write.
			properties = null;
		}
	}

	/**
	 * Writes a note-settings element whose children are skipped when they hold the given defaults:
	 * left equal to zeroLeft, top equal to zeroTop, right equal to 1, and bottom equal to 0.
	 */
	private void writeBorder(byte[] name, XmlWriter writer, NoteProps props, int zeroLeft, int zeroTop)
			throws IOException {
		writer.writeOpenTag(name);

		if (props.getLeft() != zeroLeft) {

			byte[] borderType = sectionTypeName(props.getLeft());
			if (borderType == null) {
				// An unknown left code falls back to the default's name; for example, left 9 for
				// endnotes (zeroLeft 3) writes XmlNames.U.
				borderType = sectionTypeName(zeroLeft);
			}
			writer.writeEmptyBytesElement(XmlNames.di, borderType);
		}

		{
			int val = props.getTop();
			if (val != zeroTop) {
				byte[] arrayName = NumberFormatWriter.formatName(val);
				writer.writeEmptyBytesElement(XmlNames.cI, arrayName);
			}
		}

		{
			int val = props.getRight();
			if (val != 1) {
				writer.writeDefaultIntAttribute(XmlNames.cM, val);
			}
		}

		{
			int val = props.getBottom();

			if (val != 0) {
				// Bottom codes 1 and 2 map to fixed names; any other nonzero value, negative ones
				// included, writes az.
				switch (val) {
				case 0:
					break;
				case 1:
					writer.writeEmptyBytesElement(XmlNames.cL, XmlNames.aQ);
					break;
				case 2:
					writer.writeEmptyBytesElement(XmlNames.cL, XmlNames.aP);
					break;
				default:
					writer.writeEmptyBytesElement(XmlNames.cL, XmlNames.az);
					break;
				}

			}
		}
		writer.writeEndTag(name);

	}

}
