/*
 * Emits the body of the "rPr" element for one run, taking the values from a PropertySet2 handed in
 * through setProperties. writeContent reads numeric property ids in a fixed order and writes each
 * value that is present as a child element or an attribute, so output order follows the code and
 * not the set, and ids with no value produce nothing. Name and byte lookups go through the
 * inherited stream. The set is cleared after one write, so setProperties must come before each
 * writeContent call, and the two static tables turn highlight and underline indexes into their
 * literal names.
 */
package com.lanrobex.shapes;

import java.io.IOException;

public class RunPropertiesWriter extends ElementWriter {

	/**
	 * Set by setProperties and reset to null at the end of writeContent; while it is null,
	 * writeContent writes nothing.
	 */
	protected PropertySet2		properties;
	int							index			= 0;

	public RunPropertiesWriter(PartStream docpart) {
		super("rPr".getBytes(), docpart);
	}

	/**
	 * Writes one font attribute. A TaggedIntValue whose extra is 0 to 7 writes nameId with a fixed
	 * constant, while any other extra, or a plain IntValue, writes name with the bytes read from
	 * the stream at the value. For example, extra 3 writes nameId with XmlNames.cq, and a plain
	 * IntValue of 42 writes name with stream.readBytes(42).
	 */
	private void writeNamedValue(XmlWriter writer, byte[] name, byte[] nameId, IntValue val) throws IOException {
		byte[] wellKnown = null;
		if (val instanceof TaggedIntValue) {
			switch (((TaggedIntValue) val).getExtra()) {
			case 0:
				wellKnown = XmlNames.cp;
				break;
			case 1:
				wellKnown = XmlNames.co;
				break;
			case 2:
				wellKnown = XmlNames.cn;
				break;
			case 3:
				wellKnown = XmlNames.cq;
				break;
			case 4:
				wellKnown = XmlNames.ct;
				break;
			case 5:
				wellKnown = XmlNames.cs;
				break;
			case 6:
				wellKnown = XmlNames.cr;
				break;
			case 7:
				wellKnown = XmlNames.cu;
				break;
			default:
				wellKnown = null;
				break;
			}
		}
		if (wellKnown != null) {
			writer.writeAttributeBytes(nameId, wellKnown);
		} else {
			writer.writeAttributeBytes(name, stream.readBytes(val.getValue()));
		}

	}

	public final void setProperties(PropertySet2 props) {
		properties = props;
	}

	/**
	 * Each property id is cast to a fixed type, so a value of another type under that id throws
	 * ClassCastException. Once properties is set, the writer must also be a WordmlWriter, because
	 * the unconditional writeValueProperty calls cast it.
	 */
	@Override
	public final void writeContent(XmlWriter writer) throws IOException, XmlParseException {
		if (properties != null) {
			// Id 0 holds an index into the stream's names; an index with no name skips the
			// element.
			IntValue styleID = (IntValue) properties.getProperty(0);
			if (styleID != null) {
				String styleName = stream.getNameAt(styleID.getValue());
				if (styleName != null) {
					writer.writeEmptyStringElement(XmlNames.do__2, styleName);
				}
			}

			{
				IntValue ascii = (IntValue) properties.getProperty(100);
				IntValue secondFont = (IntValue) properties.getProperty(101);
				IntValue thirdFont = (IntValue) properties.getProperty(102);
				IntValue fourthFont = (IntValue) properties.getProperty(103);

				// All four font slots share one element, which is opened only if at least one slot
				// is present; an absent slot adds no attribute.
				if (ascii != null || secondFont != null || thirdFont != null || fourthFont != null) {
					writer.writeStartTag(XmlNames.dm);

					if (ascii != null) {
						writeNamedValue(writer, XmlNames.E, XmlNames.F, ascii);
					}

					if (secondFont != null) {
						writeNamedValue(writer, XmlNames.aB, XmlNames.aC, secondFont);
					}

					if (thirdFont != null) {
						writeNamedValue(writer, XmlNames.aR, XmlNames.aS, thirdFont);
					}

					if (fourthFont != null) {
						writeNamedValue(writer, XmlNames.bz, XmlNames.bA, fourthFont);
					}

					writer.writeSelfClose();
				}
			}

			((WordmlWriter) writer).writeValueProperty(XmlNames.J, properties, 105, false);
			((WordmlWriter) writer).writeValueProperty(XmlNames.bJ, properties, 104, false);

			((WordmlWriter) writer).writeValueProperty(XmlNames.ai, properties, 128, false);
			((WordmlWriter) writer).writeValueProperty(XmlNames.dC, properties, 127, false);

			{
				// Id 114 chooses between two flags: 0 writes both as false, 1 sets dI, 2 sets aL,
				// and any other value writes nothing.
				IntValue caps = (IntValue) properties.getProperty(114);
				if (caps != null) {
					if (caps.getValue() == 0) {
						((WordmlWriter) writer).writeEmptyBooleanElement(XmlNames.dI, false);
						((WordmlWriter) writer).writeEmptyBooleanElement(XmlNames.aL, false);
					}
					if (caps.getValue() == 1) {
						((WordmlWriter) writer).writeEmptyBooleanElement(XmlNames.dI, true);
					}
					if (caps.getValue() == 2) {
						((WordmlWriter) writer).writeEmptyBooleanElement(XmlNames.aL, true);
					}
				}

				IntValue strike_double = (IntValue) properties.getProperty(115);
				if (strike_double != null) {
					// value 0 clears all four flags
					if (strike_double.getValue() == 0) {
						((WordmlWriter) writer).writeEmptyBooleanElement(XmlNames.cT, false);
						((WordmlWriter) writer).writeEmptyBooleanElement(XmlNames.dy, false);
						((WordmlWriter) writer).writeEmptyBooleanElement(XmlNames.aT, false);
						((WordmlWriter) writer).writeEmptyBooleanElement(XmlNames.bL, false);
					}
					// Values 1 to 4 each set one flag, and 5 sets both dy and cT; values above 5
					// or below 0 write nothing.
					if (strike_double.getValue() == 4) {
						((WordmlWriter) writer).writeEmptyBooleanElement(XmlNames.cT, true);
					}
					if (strike_double.getValue() == 2) {
						((WordmlWriter) writer).writeEmptyBooleanElement(XmlNames.aT, true);
					}
					if (strike_double.getValue() == 3) {
						((WordmlWriter) writer).writeEmptyBooleanElement(XmlNames.bL, true);
					}
					if (strike_double.getValue() == 1) {
						((WordmlWriter) writer).writeEmptyBooleanElement(XmlNames.dy, true);
					}
					if (strike_double.getValue() == 5) {
						((WordmlWriter) writer).writeEmptyBooleanElement(XmlNames.dy, true);
						((WordmlWriter) writer).writeEmptyBooleanElement(XmlNames.cT, true);
					}
				}
			}

			((WordmlWriter) writer).writeValueProperty(XmlNames.eK, properties, 116, false);

			{
				ColorProperty fontColor = (ColorProperty) properties.getProperty(108);
				if (fontColor != null) {
					writer.writeStartTag(XmlNames.ap);
					((WordmlWriter) writer).writeColor(XmlNames.e, XmlNames.en, XmlNames.es, XmlNames.er, fontColor);
					writer.writeSelfClose();
				}
			}

			{
				// Each of ids 117, 129, 130 and 107 is written only when present, through
				// writeDefaultIntAttribute with its raw value.
				IntValue spacing = (IntValue) properties.getProperty(117);
				if (spacing != null) {
					writer.writeDefaultIntAttribute(XmlNames.dF, spacing.getValue());
				}

				IntValue horzScale = (IntValue) properties.getProperty(129);
				if (horzScale != null) {
					writer.writeDefaultIntAttribute(XmlNames.eM, horzScale.getValue());
				}

				IntValue kerning = (IntValue) properties.getProperty(130);
				if (kerning != null) {
					writer.writeDefaultIntAttribute(XmlNames.dj, kerning.getValue());
				}

				IntValue language = (IntValue) properties.getProperty(107);
				if (language != null) {
					writer.writeDefaultIntAttribute(XmlNames.dQ, language.getValue());
				}
			}

			{
				HighlightProperty highlightValue = (HighlightProperty) properties.getProperty(119);

				if (highlightValue != null) {
					int idx = highlightValue.getIndex();
					// The index must fall within colorNames (0 to 16), and out-of-range values are
					// dropped silently; for example, 6 writes "red" and 17 writes nothing.
					if (idx >= 0 && idx < colorNames.length) {
						writer.writeEmptyBytesElement(XmlNames.bH, colorNames[idx]);
					}
				}
			}
			{
				IntValue underLineStyle = (IntValue) properties.getProperty(106);

				if (underLineStyle != null) {
					int idx = underLineStyle.getValue();
					// Valid styles run from 0 to 17 in underlineNames; for example, 2 writes
					// "double". The color under id 113 is read only for a valid style, so a color
					// without a style is never written.
					if (idx >= 0 && idx < underlineNames.length) {

						ColorProperty underLineColor = (ColorProperty) properties.getProperty(113);

						writer.writeStartTag(XmlNames.eB);
						writer.writeAttributeBytes(SharedXmlNames.p, underlineNames[idx]);
						if (underLineColor != null) {
							((WordmlWriter) writer).writeColor(XmlNames.ap, XmlNames.en, XmlNames.es, XmlNames.er,
									underLineColor);
						}
						writer.writeSelfClose();
					}
				}

			}

			{
				// The border is fetched without a null check, so writeBorder receives null when id
				// 120 is absent.
				BorderProperty border = (BorderProperty) properties.getProperty(120);
				((WordmlWriter) writer).writeBorder(XmlNames.R, border);
			}

			{
				ColorProperty fg = (ColorProperty) properties.getProperty(110);
				ColorProperty fill = (ColorProperty) properties.getProperty(109);
				IntValue style = (IntValue) properties.getProperty(111);
				((WordmlWriter) writer).writeShading(XmlNames.dz, fg, fill, style);
			}

			{
				IntValue align = (IntValue) properties.getProperty(112);

				if (align != null) {
					// Only 0, 1 and 2 map to a value; any other alignment code writes no element.
					if (align.getValue() == 0) {
						writer.writeEmptyBytesElement(XmlNames.eL, XmlNames.Q);
					}
					if (align.getValue() == 2) {
						writer.writeEmptyBytesElement(XmlNames.eL, XmlNames.dL);
					}
					if (align.getValue() == 1) {
						writer.writeEmptyBytesElement(XmlNames.eL, XmlNames.dN);
					}
				}
			}

			((WordmlWriter) writer).writeValueProperty(XmlNames.dr, properties, 123, false);

			// The hyperlink is written only when id 138 holds a style. The id (198) and location
			// (197) strings are passed as found and may be null.
			StyleProperty linkStyle = (StyleProperty) properties.getProperty(138);
			if (linkStyle != null) {

				ChildProperties hyperstyle = (ChildProperties) linkStyle.getStyle();

				StringValue id = (StringValue) properties.getProperty(198);
				StringValue location = (StringValue) properties.getProperty(197);

				((WordmlWriter) writer).writeHyperlink(hyperstyle, id, location);
			}
			// Clearing here makes each setProperties call good for one write; a second
			// writeContent without a new set writes nothing.
			properties = null;
		}
	}

	/**
	 * Highlight names, indexed by HighlightProperty.getIndex(): 17 entries, with "none" at 0.
	 */
	protected static final byte[][] colorNames;
	static {
		colorNames = new byte[][] { "none".getBytes(), "black".getBytes(), "blue".getBytes(), "cyan".getBytes(),
				"green".getBytes(), "magenta".getBytes(), "red".getBytes(), "yellow".getBytes(), "white".getBytes(),
				"darkBlue".getBytes(), "darkCyan".getBytes(), "darkGreen".getBytes(), "darkMagenta".getBytes(),
				"darkRed".getBytes(), "darkYellow".getBytes(), "darkGray".getBytes(), "lightGray".getBytes(), };
	}

	/**
	 * Underline names, indexed by the value under id 106: 18 entries, from "none" at 0 to "words"
	 * at 17.
	 */
	protected static final byte[][] underlineNames;
	static {
		underlineNames = new byte[][] { "none".getBytes(), "single".getBytes(), "double".getBytes(), "thick".getBytes(),
				"dotted".getBytes(), "dash".getBytes(), "dotDash".getBytes(), "dotDotDash".getBytes(),
				"dashLong".getBytes(), "wave".getBytes(), "wavyDouble".getBytes(), "wavyHeavy".getBytes(),
				"dashDotDotHeavy".getBytes(), "dashDotHeavy".getBytes(), "dashedHeavy".getBytes(),
				"dashLongHeavy".getBytes(), "dottedHeavy".getBytes(), "words".getBytes(), };
	}
}
