/*
 * Writes the paragraph properties element from up to three property sets given by setProperties.
 * writeContent reads numbered properties from the main set in a fixed order: style, keep flags,
 * numbering, borders, shading, tabs, contextual spacing, spacing, indentation and justification.
 * It then hands the second set to writeTable, the third to writeRunProperties and property 296 to
 * writeImage. Integer indexes are turned into names and ids through the stream. After one write
 * all three sets are cleared, so setProperties must be called again before the next write.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public class ParagraphPropertiesWriter extends ElementWriter {
	protected PropertySet2 props;
	protected PropertySet2 secondaryProps;
	protected PropertySet2 tertiaryProps;
	/**
	 * Indexed by a tab's alignment value 0 to 6, so alignment 4 writes decimal; values outside
	 * that range write no value attribute.
	 */
	private static final byte[][] numberFormats = new byte[][] { XmlNames.CLEAR, XmlNames.LEFT, XmlNames.CENTER, XmlNames.RIGHT, "decimal".getBytes(), XmlNames.BAR,
			XmlNames.NUM };
	/**
	 * Indexed by leader value. Index 0 is never read because leader 0 is skipped, and both 0 and 1
	 * give none.
	 */
	private static final byte[][] leaderNames = new byte[][] { "none".getBytes(), "none".getBytes(), "dot".getBytes(), "hyphen".getBytes(), "underscore".getBytes(), "heavy".getBytes(),
			"middleDot".getBytes() };

	public ParagraphPropertiesWriter(PartStream stream) {
		super("pPr".getBytes(), stream);
	}

	/**
	 * Stores the sets as given; nothing is written until writeContent runs.
	 */
	public void setProperties(PropertySet2 props, PropertySet2 asiaProps, PropertySet2 asiaProps2) throws IOException {
		this.props = props;
		this.secondaryProps = asiaProps;
		this.tertiaryProps = asiaProps2;
	}

	@Override
	public void writeContent(XmlWriter writer) throws IOException, XmlParseException {
		if (this.props != null) {
			IntValue iValue;
			String styleId;
			iValue = (IntValue) this.props.get(0);
			if (iValue != null) {
				// Property 0 holds an index that getNameAt turns into the style id, and a null
				// name writes no style element.
				styleId = stream.getNameAt(iValue.getValue());
				if (styleId != null) {
					writer.writeEmptyStringElement(XmlNames.PARAGRAPH_STYLE, styleId);
				}
			}

			BooleanProperty propKeepLinesTogether = (BooleanProperty) this.props.get(222);

			if (propKeepLinesTogether != null) {
				((WordmlWriter) writer).writeEmptyBooleanElement(XmlNames.KEEP_NEXT, propKeepLinesTogether.getValue());
			}

			BooleanProperty propKeepInSamePage = (BooleanProperty) this.props.get(223);

			if (propKeepInSamePage != null) {
				((WordmlWriter) writer).writeEmptyBooleanElement(XmlNames.KEEP_LINES, propKeepInSamePage.getValue());
			}

			BooleanProperty propNewPageBefore = (BooleanProperty) this.props.get(224);

			if (propNewPageBefore != null) {
				((WordmlWriter) writer).writeEmptyBooleanElement(XmlNames.PAGE_BREAK_BEFORE, propNewPageBefore.getValue());
			}
			int level = -1;
			iValue = (IntValue) this.props.get(209);
			// Numbering is written only when property 209 is present and not 0xFFFFFFFF, which is
			// -1 as an int. The index in 209 becomes the numId through getLengthAt, and property
			// 210, if present, becomes the level.
			if (iValue != null && iValue.getValue() != 0xFFFFFFFF) {
				level = stream.getLengthAt(iValue.getValue());
				writer.writeOpenTag(XmlNames.NUM_PROPERTIES);
				iValue = (IntValue) this.props.get(210);
				if (iValue != null) {
					writer.writeDefaultIntAttribute(XmlNames.LEVEL, iValue.getValue());
				}
				writer.writeDefaultIntAttribute(XmlNames.NUM_ID, level);
				writer.writeEndTag(XmlNames.NUM_PROPERTIES);
			}

			BorderProperty topBorder = (BorderProperty) this.props.get(214);
			BorderProperty bottomBorder = (BorderProperty) this.props.get(216);
			BorderProperty leftBorder = (BorderProperty) this.props.get(215);
			BorderProperty rightBorder = (BorderProperty) this.props.get(217);
			BorderProperty betweenBorder = (BorderProperty) this.props.get(218);
			BorderProperty barBorder = (BorderProperty) this.props.get(219);

			// One borders element is written if any of the six sides is set. Sides that are absent
			// still get an entry, holding null, in the array's fixed order.
			if (topBorder != null || bottomBorder != null || leftBorder != null || rightBorder != null || betweenBorder != null || barBorder != null) {
				WordmlWriter.BorderEntry[] bordersArray = new WordmlWriter.BorderEntry[6];
				bordersArray[0] = new WordmlWriter.BorderEntry(XmlNames.TOP, topBorder);
				bordersArray[1] = new WordmlWriter.BorderEntry(XmlNames.LEFT, bottomBorder);
				bordersArray[2] = new WordmlWriter.BorderEntry(XmlNames.BOTTOM, leftBorder);
				bordersArray[3] = new WordmlWriter.BorderEntry(XmlNames.RIGHT, rightBorder);
				bordersArray[4] = new WordmlWriter.BorderEntry(XmlNames.BETWEEN, betweenBorder);
				bordersArray[5] = new WordmlWriter.BorderEntry(XmlNames.BAR, barBorder);
				((WordmlWriter) writer).writeBorders(XmlNames.PARAGRAPH_BORDERS, bordersArray);
			}

			// Shading is passed on unconditionally, even when 211, 212 and 213 are all absent.
			ColorProperty propBdrShadowColor = (ColorProperty) this.props.get(211);
			ColorProperty propFill = (ColorProperty) this.props.get(212);
			IntValue propBdrWidth = (IntValue) this.props.get(213);
			((WordmlWriter) writer).writeShading(XmlNames.SHADING, propBdrShadowColor, propFill, propBdrWidth);

			ListTable listTable = (ListTable) this.props.get(221);
			if (listTable != null) {
				writer.writeOpenTag(XmlNames.TABS);
				// Each tab writes its alignment, leader and position: for example alignment 0,
				// leader 2 and position 720 give value XmlNames.CLEAR, leader dot and position
				// 720.
				for (int i = 0; i < listTable.size(); i++) {
					ListLevel entry = (ListLevel) listTable.get(i);
					writer.writeStartTag(XmlNames.TAB);
					int format = entry.getAlignment();
					if (format >= 0 && format <= 6) {
						writer.writeAttribute(AttributeNames.VALUE, numberFormats[format]);
					}
					int leader = entry.getLeader();
					if (leader != 0) {
						if (leader > 0 && leader <= 6) {
							writer.writeAttribute(XmlNames.LEADER, leaderNames[leader]);
						}
					}
					writer.writeAttribute(XmlNames.POSITION, String.valueOf(entry.getPosition()).getBytes());
					writer.writeSelfClose();
				}
				writer.writeEndTag(XmlNames.TABS);
			}

			BooleanProperty contextualSpacing = (BooleanProperty) this.props.get(220);

			if (contextualSpacing != null) {
				((WordmlWriter) writer).writeEmptyBooleanElement(XmlNames.CONTEXTUAL_SPACING, contextualSpacing.getValue());
			}

			IntValue indLeft = (IntValue) this.props.get(203);
			IntValue indRight = (IntValue) this.props.get(204);
			IntValue indFirstLine = (IntValue) this.props.get(205);
			IntValue indHanging = (IntValue) this.props.get(206);

			// Properties 203, 204 and 206 become before, after and line in the spacing element.
			// Property 205 picks the line rule: 1 gives EXACT, 2 gives AT_LEAST, and 0 or any
			// other value gives AUTO.
			if (indLeft != null || indRight != null || indFirstLine != null || indHanging != null) {
				writer.writeStartTag(XmlNames.SPACING);
				if (indLeft != null) {
					writer.writeAttribute(XmlNames.BEFORE, String.valueOf(indLeft.getValue()).getBytes());
				}
				if (indRight != null) {
					writer.writeAttribute(XmlNames.AFTER, String.valueOf(indRight.getValue()).getBytes());
				}
				if (indHanging != null) {
					writer.writeAttribute(XmlNames.LINE, String.valueOf(indHanging.getValue()).getBytes());
				}
				if (indFirstLine != null) {
					byte[] reference;
					switch (indFirstLine.getValue()) {
					case 0:
						reference = XmlNames.AUTO;
						break;
					case 1:
						reference = XmlNames.EXACT;
						break;
					case 2:
						reference = XmlNames.AT_LEAST;
						break;
					default:
						reference = XmlNames.AUTO;
						break;
					}
					writer.writeAttribute(XmlNames.LINE_RULE, reference);
				}
				writer.writeSelfClose();
			}

			IntValue before = (IntValue) this.props.get(200);
			IntValue after = (IntValue) this.props.get(201);
			IntValue line = (IntValue) this.props.get(202);

			if (before != null || after != null || line != null) {
				writer.writeStartTag(XmlNames.INDENTATION);
				if (before != null) {
					writer.writeAttribute(XmlNames.LEFT, String.valueOf(before.getValue()).getBytes());
				}
				if (after != null) {
					writer.writeAttribute(XmlNames.RIGHT, String.valueOf(after.getValue()).getBytes());
				}
				if (line != null) {
					int value = line.getValue();
					// a negative value is written as a positive hanging value
					if (value >= 0) {
						writer.writeAttribute(XmlNames.FIRST_LINE, String.valueOf(value).getBytes());
					} else {
						writer.writeAttribute(XmlNames.HANGING, String.valueOf(-value).getBytes());
					}
				}
				writer.writeSelfClose();
			}

			iValue = (IntValue) this.props.get(208);

			if (iValue != null) {
				((WordmlWriter) writer).writeAlignment(XmlNames.JUSTIFICATION, iValue.getValue());
			}

			// A null or empty secondary or tertiary set is skipped.
			if (secondaryProps != null && !secondaryProps.isEmpty()) {
				((WordmlWriter) writer).writeTable(secondaryProps);
			}
			if (tertiaryProps != null && !tertiaryProps.isEmpty()) {
				((WordmlWriter) writer).writeRunProperties(tertiaryProps);
			}
			StyleProperty prop;
			// Property 296 supplies the image's style, and 298 and 297 are passed as its two
			// string arguments in that order; either may be absent.
			if ((prop = (StyleProperty) this.props.get(296)) != null) {
				ChildProperties styleProps = (ChildProperties) prop.getStyle();
				((WordmlWriter) writer).writeImage(styleProps, (StringValue) this.props.get(298),
						(StringValue) this.props.get(297));
			}
			// Clearing runs only when the main set was non-null; if it was null, the other two
			// sets stay stored.
			props = null;
			secondaryProps = null;
			tertiaryProps = null;
		}
	}

}
