/*
 * Holds one level of a list definition and converts it between a property set keyed by numeric ids
 * 900 to 910 and a binary level record. The property constructor packs format, keep and restart
 * into one byte, turns the two nested styles into byte buffers through the format and property
 * writers, and unescapes the level text. The stream constructor reads the same fields in record
 * order. toProperties rebuilds a property set by parsing the buffers back into styles, and
 * writeLevel emits the record in the order the stream constructor reads it.
 */
package com.lanrobex.shapes;

import android.util.SparseIntArray;

import java.io.IOException;
import java.util.Arrays;

public final class DocListLevel {
	/**
	 * Each codec works on a bit field of numberFormat: 0x3 holds the number format, 0x4 the keep
	 * flag and 0x10 the restart flag.
	 */
	private static final BitCodec keepCodec = BitCodecs.create(0x4);
	private static final BitCodec restartCodec = BitCodecs.create(0x10);
	private static final BitCodec numberFormatCodec = BitCodecs.create(0x3);

	/**
	 * Starting number for this list.
	 */
	private int startAt;
	private byte numberFormat;
	/**
	 * Nine entries; after unescaping, each nonzero entry is the text length just past a
	 * placeholder, moved so the first recorded one sits at index 0.
	 */
	private byte[] levelFlags;

	private byte alignment;


	private int spacing;

	private int indentValue;

	/**
	 * Length of {@link #pointerData}.
	 */
	private int textLength;

	/**
	 * Length of {@link #shapeData}.
	 */
	private int dataLength;

	private short flags;

	private byte[] shapeData;

	private byte[] pointerData;

	private byte followChar;

	/**
	 * Level text in which the characters 0 to 8 stand for placeholders rather than percent
	 * escapes.
	 */
	private String text = null;

	public DocListLevel(int level, PropertySet2 listProperties,
			SparseIntArray thousandsToTwips, StyleSheet container) {

		IntValue number;
		IntValue follow;
		IntValue format;
		BooleanProperty keep;
		IntValue alignment;
		StringValue text;
		StyleProperty spShapeFormat;
		StyleProperty ppShapeFormat;

		if (null == (number = (IntValue) listProperties.getProperty(900))) {
			startAt = 1;
		} else {
			startAt = number.getValue();
		}

		if (null == (follow = (IntValue) listProperties.getProperty(902))) {
			followChar = 0;
		} else {
			followChar = (byte) follow.getValue();
		}

		// Only format values 1 and 2 are stored; any other value or a missing property leaves the
		// field at 0.
		if (null != (format = (IntValue) listProperties.getProperty(908))) {
			switch (format.getValue()) {
			case 1:
				applyNumberFormat(1);
				break;
			case 2:
				applyNumberFormat(2);
				break;
			}
		}

		if (null != (keep = (BooleanProperty) listProperties.getProperty(905))) {
			boolean keepValue = ((BooleanProperty) keep).getValue();
			numberFormat = keepCodec.setByte(numberFormat, keepValue);
		}

		if (null == (alignment = (IntValue) listProperties.getProperty(906))) {
			this.alignment = 0;
		} else {
			this.alignment = (byte) alignment.getValue();
		}

		// Spacing is fixed here whatever the properties say, while indentValue and flags stay 0.
		this.spacing = 0x0168;

		// The restart bit is set for every level built from properties.
		numberFormat = (byte) restartCodec.set(numberFormat, true);

		// Without property 909 or its style, shapeData stays null and dataLength stays 0.
		if (null != (spShapeFormat = (StyleProperty) listProperties.getProperty(909))) {
			PropertySet2 shapeProperties;
			if (null != (shapeProperties = ((StyleProperty) spShapeFormat)
					.getStyle())) {
				ChartRecordWriter writer = new ChartRecordWriter(
						thousandsToTwips, container, null, null);
				shapeData = writer.buildFormat(shapeProperties).toBytes();
				dataLength = shapeData.length;
			}
		}

		if (null != (ppShapeFormat = (StyleProperty) listProperties
				.getProperty(910))) {
			PropertySet2 charProperties;
			if (null != (charProperties = ((StyleProperty) ppShapeFormat)
					.getStyle())) {
				PropertyWriter writer = new PropertyWriter(
						thousandsToTwips);
				pointerData = writer.buildSprmFlag(charProperties, false)
						.toBytes();
				textLength = pointerData.length;
			}
		}

		levelFlags = new byte[9];

		// With no level text, the text becomes the level's own placeholder character followed by a
		// dot: for level 2 that is char 2 then '.', and levelFlags[0] = 1 marks the position just
		// after the placeholder.
		if (null == (text = (StringValue) listProperties.getProperty(907))) {
			this.text = new StringBuilder().append((char) level).append('.').toString();
			levelFlags[0] = 1;
		} else {
			String temp = text.getValue();
			this.text = unescapeText(temp, levelFlags);
		}

	}

	/**
	 * Create a new list level from a list level record in the given stream.
	 * 
	 * @param in
	 *            Stream positioned at the level record.
	 * @throws IOException 
	 */
	public DocListLevel(ChainStreamReader in) throws IOException {
		startAt = in.readInt();
		followChar = in.readByte();
		numberFormat = in.readByte();

		// Nine level-flag bytes follow the format byte directly.
		levelFlags = new byte[9];
		in.readInto(levelFlags);

		alignment = in.readByte();
		spacing = in.readInt();
		indentValue = in.readInt();
		textLength = in.readUnsignedShort();
		dataLength = in.readUnsignedShort();
		flags = in.readShort();

		// Both lengths are read before either buffer, and shape data comes before pointer data
		// even though its length field comes second.
		shapeData = new byte[dataLength];
		pointerData = new byte[textLength];
		in.readInto(shapeData);
		in.readInto(pointerData);

		// A zero or negative char count yields empty text without reading any characters.
		short length = in.readShort();
		if (length <= 0) {
			text = "";
		} else {
			text = in.readChars(length);
		}
	}

	/**
	 * Converts level text, in which the characters 0 to 8 are placeholders,
	 * to the form in which placeholders are written with a percent sign (%).
	 * 
	 * @param legend
	 *            Level text with placeholder characters.
	 * @return Text with percent escapes.
	 */
	private static String escapeText(String legend) {
		// Characters 0 to 8 become a percent sign and a one-based digit, so char 0 turns into "%1"
		// and char 8 into "%9"; all other characters are copied.
		String str = new String();

		for (int i = 0; i < legend.length(); i++) {
			char ch = legend.charAt(i);
			if (ch <= 0x08) {
				switch (ch) {
				case '%':
					str += "%%";
					break;
				default:
					// A direct placeholder is symbolized by a preceding
					// percent sign and the one-indexed place.
					str += "%" + (char)(ch + '1');
					break;
				}
			} else {
				str += ch;
			}
		}
		
		return str;
	}

	/**
	 * Reverses escapeText: "%1.%2" gives char 0, '.', char 1, and records legend[0] = 1 and
	 * legend[1] = 3, the lengths just after each placeholder. A doubled percent sign gives a
	 * single one.
	 */
	private static String unescapeText(String prevMask, byte[] legend) {
		char c;

		String str = new String();
		int i = 0;

		while (i < prevMask.length()) {
			c = prevMask.charAt(i);
			if (c == '%') {
				i++;
				if (i >= prevMask.length()) {
					// A trailing percent sign is kept as it is.
					str += c;
					break;
				}
				c = prevMask.charAt(i);

				if (c == '%') {
					str += '%';
				} else if (c >= '1' && c <= '9') {
					// Turns digit '1' to '9' into placeholder 0 to 8, which also indexes legend.
					c -= '1';
					str += c;

					// Record the position after the placeholder
					legend[c] = (byte) (str.length());
				} else {
					str += (char)(c - 0x25);
				}
			} else {
				str += c;
			}
			i++;
		}

		// Shift the recorded positions to the front
		for (i = 0; i < legend.length; i++) {
			// If only %3 appears, legend[2] is the first nonzero entry, and entries 2 onward are
			// copied down so that it lands at index 0.
			if (legend[i] != 0) {
				for (int j = i; j < legend.length; j++) {
					legend[j - i] = legend[j];
				}
				break;
			}
		}

		return str;
	}

	@Override
	public boolean equals(Object obj) {
		boolean ret = false;

		// Two levels are equal only when every stored field matches, including the byte contents
		// of both buffers and of the level flags.
		if (obj instanceof DocListLevel) {
			DocListLevel other = (DocListLevel) obj;
			if ((other.textLength != textLength)
					|| (other.dataLength != dataLength)
					|| (other.indentValue != indentValue)
					|| (other.spacing != spacing)
					|| (!Arrays.equals(other.pointerData, pointerData))
					|| (!Arrays.equals(other.shapeData, shapeData))
					|| (other.numberFormat != numberFormat)
					|| (other.startAt != startAt)
					|| (other.alignment != alignment)
					|| (other.followChar != followChar)
					|| (other.text.compareTo(text) != 0)
					|| (!Arrays.equals(other.levelFlags, levelFlags))
					|| (other.flags != flags)) {

			} else {
				ret = true;
			}
		}

		return ret;
	}

	/**
	 * Convert the level properties saved in a binary list level to a standard
	 * property style.
	 * 
	 * @return the properties for a single level.
	 * @throws IOException 
	 */
	public DefaultParagraphProps toProperties(DrawingSurface surface) throws IOException {

		DefaultParagraphProps editor = new DefaultParagraphProps();
		int delta;

		editor.setProperty(902, IntValue.of((int) followChar));
		editor.setProperty(900, IntValue.of(startAt));

		// Extracts the two-bit format field; values other than 1 and 2 are written as 0.
		delta = numberFormatCodec.get(numberFormat);

		switch (delta) {
		case 1:
			editor.setProperty(908, IntValue.of(1));
			break;
		case 2:
			editor.setProperty(908, IntValue.of(2));
			break;
		default:
			editor.setProperty(908, IntValue.of(0));
			break;
		}

		// Keep is written only when set, so an absent property means false.
		if (keepCodec.isSet(numberFormat)) {
			editor.setProperty(905, BooleanProperty.TRUE);
		}

		editor.setProperty(906, IntValue.of((int) alignment));
		String escapedText = escapeText(text);
		editor.setProperty(907, new StringValue(escapedText));

		SprmProcessor sprmReader = new SprmProcessor(surface);
		ByteArrayReader buffer;

		// One reader is reused: first over the shape buffer for property 909, then reset over the
		// pointer buffer for 910.
		buffer = new ByteArrayReader();
		buffer.setBuffer(shapeData, 0, shapeData.length);

		StyleFlags shapeProperties = new StyleFlags();
		sprmReader.parseSprms(buffer, null, shapeProperties);
		StyleProperty shapeFormat = new StyleProperty(shapeProperties.properties);
		editor.setProperty(909, shapeFormat);

		PropertyParser charReader = new PropertyParser(surface);
		buffer.setBuffer(pointerData, 0, pointerData.length);
		DocRunProperties charProperties = new DocRunProperties();
		charReader.parseInto(buffer, charProperties, null);
		StyleProperty charFormat = new StyleProperty(charProperties.shading);
		editor.setProperty(910, charFormat);

		return editor;
	}

	public int writeLevel(LittleEndianOutput output) throws IOException {
		// Field order must match the stream constructor, which reads these fields back in the same
		// sequence.
		output.writeInt(startAt);
		output.writeByte(followChar);
		output.writeByte(numberFormat);
		output.writeBytes(levelFlags);
		output.writeByte(alignment);
		output.writeInt(spacing);
		output.writeInt(indentValue);
		output.writeLowByte((short) textLength);
		output.writeLowByte((short) dataLength);
		output.writeShort(flags);

		// A buffer left null by the property constructor is skipped, and its length field is then
		// 0.
		if (null != shapeData) {
			output.writeBytes(shapeData);
		}

		if (null != pointerData) {
			output.writeBytes(pointerData);
		}

		// The returned size adds the fixed fields, the nine flag bytes, both buffers, and whatever
		// writeCountedString reports for the text.
		return 19 + levelFlags.length + dataLength + textLength + output.writeCountedString(text);
	}

	private void applyNumberFormat(int newFormat) {
		// Writes newFormat into the bits of numberFormat covered by the 0x3 format mask.
		numberFormat = (byte) numberFormatCodec.put(numberFormat, newFormat);
	}

}
