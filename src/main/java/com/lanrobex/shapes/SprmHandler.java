package com.lanrobex.shapes;

import java.io.IOException;

public class SprmHandler {

	DrawingSurface parser;

	public SprmHandler(DrawingSurface parser) {
		this.parser = parser;
	}

	/**
	 * Translate the color for sprm
	 */
	public static ColorProperty decodeColor(int color) {
		// Only a top byte of exactly 0xFF marks AUTO. Any other value is read as 0x00BBGGRR, so
		// 0x00123456 becomes ARGB 0xFF563412.
		if ((color & ~0x00FFFFFF) == 0xFF000000) {
			return ColorProperty.AUTO;
		} else {
			// convert BGR to ARGB
			return new ColorProperty(0xFF000000 | 0x0000FF00 & color | (color & 0x000000FF) << 16
					| (color & 0x00FF0000) >> 16);
		}
	}

	public static BorderProperty decodeBorderSpec(int val) {
		if (val == -1 || val == 0) {
			// special values -1 and 0 mean 'no border'
			return BorderProperty.NIL;
		}

		// Byte layout: low byte width, second byte space, third byte palette color index; the top
		// byte is ignored. 0x00030A04 gives width 4, space 10, color 3.
		final int width = (short) (val & 255);
		final int space = (short) ((val >> 8) & 255);
		final int rawColor = (short) ((val >> 16) & 255);
		final int rspace = space >= 0 ? space : 1;

		return BorderProperty.create(rspace, width, HighlightProperty.colorOf(rawColor));
	}

	public static void writeColorPair(int color1, int color2, short width, SparsePropertySet charProperties, int widthId, int color1Id, int color2Id) {
		IntValue numberValue = IntValue.of((width));
		charProperties.setProperty(widthId, numberValue);

		// first color

		ColorProperty color = decodeColor(color1);
		charProperties.setProperty(color1Id, color);
		// second color
		color = decodeColor(color2);
		charProperties.setProperty(color2Id, color);
	}	

	
	/**
	 * Layout: bits 0-4 border color, 5-9 shading color, 10-15 value; 0x0C43 gives border 3,
	 * shading 2, value 3. All bits set (-1) stores only a value of 0 and leaves both colors unset.
	 */
	public static void writeShortFlags(final short flags, SparsePropertySet charProperties, int vlaueID, int borderColorID, int shadingColorID) {
		int borderColor = flags & 0x1f;
		int shadingColor = (flags >> 5) & 0x1f;
		int value = (flags >> 10) & 0x3f;
		
		if (borderColor == 31 && shadingColor == 31 && value == 63) {
			charProperties.setProperty(vlaueID, IntValue.of(0));
		} else {
			charProperties.setProperty(vlaueID, IntValue.of(value));
			charProperties.setProperty(borderColorID, HighlightProperty
					.colorOf(borderColor));
			charProperties.setProperty(shadingColorID, HighlightProperty
					.colorOf(shadingColor));
		}
	}
	
	/**
	 * Maps a size code to the operand's byte count. Code 6 consumes two bytes of input for the
	 * length; the other codes read nothing. Codes outside 0-7 throw.
	 */
	protected int getSprmOperandSize(BinaryInput input, byte sizeCode, final short opcode)
			throws IOException {
		int lOfs;
		switch (sizeCode) {
		case 0:
		case 1:
			lOfs = 1;
			break;

		case 2:
		case 4:
		case 5:
			// SHORT Operand;
			lOfs = 2;
			break;

		case 3:
			// LONG Operand;
			lOfs = 4;
			break;

		case 6:
			// As a special case, the length is read from the input.
			lOfs = input.readUnsignedShort();
			break;

		case 7:
			lOfs = 3;
			break;

		default:
			throw new UnsupportedException("Unknow sprm parameters size : 0");
		}
		return lOfs;
	}
	
	protected static void writeBorderProperty(BinaryInput input,
			SparsePropertySet charProperties, int borderPropertyID)
			throws IOException {
		// Four bytes are always consumed, even when nothing is stored.
		final int grpCode = input.readInt();
		BorderProperty border = decodeBorderSpec(grpCode);
		if (border != BorderProperty.NIL) {
			charProperties.setProperty(borderPropertyID, border);
		}
	}

	
	/**
	 * Reads a border specification from the input and stores it in the
	 * properties bag unless it is missing or 'no border'.
	 * 
	 * @param input
	 *            The input to read the data from.
	 * @param charProperties
	 *            The properties bag to write the result to.
	 * @param propertyID
	 *            The property to set.
	 * 
	 */
	protected final void writeFormatProperty(BinaryInput input,
			SparsePropertySet charProperties, int propertyID) throws IOException {

		// Eight bytes are consumed whether the result is stored, NIL or null.
		BorderProperty border = readBorderSpec(input);
		if (border != null && border != BorderProperty.NIL) {
			charProperties.setProperty(propertyID, border);
		}
	}
	
	
	protected static void writeTwoOperands(BinaryInput input,
			SparsePropertySet charProperties, int valueID, int borderColorID, int shadingColorID)
			throws IOException {
		short flags = input.readShort();
		writeShortFlags(flags, charProperties, valueID, borderColorID, shadingColorID);
	}
	
	protected static void writeTwoTriplets(BinaryInput input,
			SparsePropertySet charProperties, int widthId, int color1Id, int color2Id) throws IOException {
		// Stream order is color1, color2, width: ten bytes in all.
		final int color1 = input.readInt();
		final int color2 = input.readInt();
		final short width = input.readShort();
		writeColorPair(color1, color2, width, charProperties, widthId, color1Id, color2Id);
	}

	/**
	 * Reads a color and a border descriptor from the input.
	 * 
	 * @return the border, {@link BorderProperty#NIL} for 'no border' or null
	 */
	protected static BorderProperty readBorderSpec(BinaryInput input) throws IOException {
		// Both ints are read before any check, so the input always advances eight bytes.
		final int color = input.readInt();
		final int descriptor = input.readInt();

		if (descriptor == -1) {
			// special value -1 means 'no border'
			return BorderProperty.NIL;
		}

		// lowest byte: width, second byte: space
		int width = descriptor & 0xFF;
		int space = (descriptor >> 8) & 0xFF;

		// A space of 64 or more means the width is stored divided by 8; 0x4005 gives space 64,
		// width 40. writeBorder divides by 8 again.
		if (space >= 64) {
			width *= 8;
		}

		// A space of 0xFF yields null, which callers treat as an absent border.
		if (space == 0xFF) {
			return null;
		} else {
			final int rspace = space >= 0 ? space : 1;
			return BorderProperty.create(rspace, width, decodeColor(color));
		}
	}
}
