/*
 * Appends property operations to a growable byte buffer. Each helper writes a two-byte opcode
 * followed by its operand bytes, and most first look up a property in a PropertySet2 and write
 * nothing when it is absent. The buffer is shared by all helpers, so the order of calls fixes the
 * order of entries in the output. Colors are written as a 32-bit value with the red and blue bytes
 * swapped from the ARGB form and the alpha dropped, or as 0xFF000000 for an automatic or missing
 * color.
 */
package com.lanrobex.shapes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SprmWriter {
	/**
	 * The buffer starts at 512 bytes; every helper appends to it and none reads or clears it.
	 */
	protected GrowableByteBuffer buffer = new GrowableByteBuffer(512);
	
	/**
	 * When the property is present, writes six bytes: the opcode, the width, the space (a negative
	 * space becomes 1), a palette index from HighlightProperty or 0 for an auto or missing color,
	 * and a trailing zero byte.
	 */
	protected final void writeBorderSprm(PropertySet2 charProps, int propID,
			int sprmCCvUl) {
		BorderProperty border = (BorderProperty) charProps.getProperty(propID);

		if (border != null) {
			// write the border specification
			int width = border.getWidth();
			int space = border.getSpace();
			ColorProperty rawColor = border.getColor();
			buffer.writeShort((short) sprmCCvUl);
			buffer.writeUByte((short) width);
			buffer.writeUByte((short) (byte) (space >= 0 ? space : 1));

			if (rawColor == null || rawColor.isAuto()) {
				buffer.writeByte((byte) 0);
			} else {
				HighlightProperty color = HighlightProperty.fromRgb(rawColor.getRgb());
				buffer.writeByte((byte) color.getIndex());
			}

			buffer.writeByte((byte) 0);
		}
	}

	protected final void writeShadingSprm(PropertySet2 charProps,
			int propID, int sprmCCvUl) {
		BorderProperty shading = (BorderProperty) charProps.getProperty(propID);
		if (shading != null && !shading.isNil()) {
			// write the border specification
			buffer.writeShort((short) sprmCCvUl);
			buffer.writeByte((byte) 8);
			writeBorder(shading);
		}
	}

	protected final void writeBorder(BorderProperty border) {
		if (border == null || border.isNil()) {
			return;
		}

		// write the border specification
		ColorProperty rawColor = border.getColor();
		int color;
		if (rawColor != null && !rawColor.isAuto()) {
			final int clr = rawColor.getArgb();
			// Swaps red and blue: ARGB 0xFF123456 becomes 0x00563412.
			color = (clr & 0x000000FF) << 16 | 0x0000FF00
					& clr | (clr & 0x00FF0000) >> 16;
		} else {
			color = 0xFF000000;
		}

		int space = border.getSpace();
		if (space < 0) {
			space = 1;
		}

		int width = border.getWidth();
		// This reverses SprmHandler.readBorderSpec, which multiplies the width by 8 when space is
		// 64 or more. For example, width 40 with space 64 is stored as 5, giving size 0x4005.
		if (space >= 64) {
			width /= 8;
		}

		// Only the low byte of each value survives, packed as width in bits 0-7 and space in bits
		// 8-15.
		space = space & 0xFF;
		width = width & 0xFF;
		int size = width | (space << 8);
		buffer.writeInt(color);
		buffer.writeInt(size);

	}

	protected final void writeColorSprm(PropertySet2 charProps,
			int type, int sprmCCvUl) {
		// Delegates to writeBoolOperand, so a present boolean property yields three bytes.
		BooleanProperty prop = (BooleanProperty) charProps.getProperty(type);
		if (prop != null) {
			boolean value = prop.getValue();
			writeBoolOperand(sprmCCvUl, value);
		}
	}

	protected final void writeFlagSprm(PropertySet2 charProps,
			int type, int sprm) {
		// Writes the opcode and a short 1 or 0, four bytes in all, unlike writeBoolOperand's
		// single operand byte.
		BooleanProperty prop = (BooleanProperty) charProps.getProperty(1017);
		if (prop != null) {
			boolean vanishAll = prop.getValue();
			buffer.writeShort((short) sprm);
			buffer.writeShort((short) (vanishAll ? 1 : 0));
		}
	}

	/**
	 * Emits three bytes: the opcode and a 1 or 0 operand.
	 */
	protected final void writeBoolOperand(int sprm, boolean value) {
		buffer.writeShort((short) sprm);

		if (value) {
			buffer.writeByte((byte) 1);
		} else {
			buffer.writeByte((byte) 0);
		}
	}

	protected final void writeByteOperand(int sprmBOLD, byte value) {
		buffer.writeShort((short) sprmBOLD);
		buffer.writeByte(value);
	}

	protected final void writeColorOperand(PropertySet2 charProps,
			int propertyID, int sprmCCvUl) {
		ColorProperty color = (ColorProperty) charProps.getProperty(propertyID);
		if (color != null) {
			int clr;

			if (color.isAuto()) {
				// 0xFF000000 is the same marker that SprmHandler.decodeColor maps back to
				// ColorProperty.AUTO.
				clr = 0xFF000000;
			} else {
				clr = color.getArgb();
				clr = (clr & 0x000000FF) << 16 | 0x0000FF00
						& clr | (clr & 0x00FF0000) >> 16;
			}

			writeIntOperand(sprmCCvUl, clr);
		}
	}

	protected final void writeStyleSprm(PropertySet2 charProps,
			int type, int sprmCIstd) {
		IntValue istd = (IntValue) charProps.getProperty(311);
		if (istd != null) {
			writeIntOperand(0x7044, istd.getValue());
		}
	}

	/**
	 * Write an single byte range to the sprm
	 */
	protected final void writeByteSprm(PropertySet2 charProps, int type, int sprm) {
		IntValue value = (IntValue) charProps.getProperty(type);
		if (value != null) {
			// Keeps only the low byte, so 300 is written as 44.
			writeByteOperand(sprm, (byte) (value.getValue() & 0xFF));
		}
	}
	
	/**
	 * Write an short range to the sprm
	 */
	protected final void writeShortSprm(PropertySet2 charProps, int type,
			int sprm) {
		IntValue value = (IntValue) charProps.getProperty(type);

		if (value != null) {
			writeUnsignedShortOperands(sprm, value.getValue());
		}
	}


	protected final void writeIntOperand(int sprm, final int value) {
		buffer.writeShort((short) sprm);
		buffer.writeInt(value);
	}

	/**
	 * Writes the opcode and a zero short whenever the property exists, whatever its value.
	 */
	protected final void writeEmptySprm(PropertySet2 charProps, int type,
			int sprm) {
		Object value = charProps.getProperty(type);
		if (value != null) {
			buffer.writeShort((short) sprm);
			buffer.writeShort((short) 0);
		}
	}

	protected final void writeDateSprm(PropertySet2 charProps, int type,
			int sprm) {
		Object value = charProps.getProperty(type);
		
		if (value != null) {
			// Expects a string of at least 16 characters holding a four-digit year, then month,
			// day, hour and minute at fixed offsets. The characters at offsets 4, 7, 10 and 13 are
			// skipped unchecked. A shorter string throws StringIndexOutOfBoundsException, and a
			// non-digit field makes Integer.valueOf throw NumberFormatException. The year is
			// passed as an offset from 1900.
			String datestring = ((StringValue)charProps.getProperty(type)).getValue();
			String year = datestring.substring(0, 4);
			String month = datestring.substring(5, 7);
			String day = datestring.substring(8, 10);
			String hour = datestring.substring(11, 13);
			String min = datestring.substring(14, 16);
			String date = year + '-' + month + '-' + day;
			int weekday = dayOfWeek(date);
			int dtstamp = DateTimeStamp.pack(Integer.valueOf(min), Integer.valueOf(hour), Integer.valueOf(day), Integer.valueOf(month), Integer.valueOf(year) - 1900, weekday);
			buffer.writeShort((short) sprm);
			buffer.writeInt(dtstamp);
		}
	}

	protected final void writeAlignmentSprm(PropertySet2 properties,
			int propertyID, int sprm) {
		WidthValue width = (WidthValue) properties.getProperty(1000);
		if (width != null) {
			buffer.writeShort((short) -2540);
			// The first byte picks the width kind. Type 0 gives 0 and type 3 gives 1, both
			// followed by a zero short; type 1 gives 2 and any other type gives 3, both followed
			// by the value truncated to a short.
			switch (width.getType()) {
			case 0:
				buffer.writeByte((byte) 0);
				buffer.writeShort((short) 0);
				break;
			case 3:
				buffer.writeByte((byte) 1);
				buffer.writeShort((short) 0);
				break;
			case 1:
				buffer.writeByte((byte) 2);
				buffer.writeShort((short) (int) width.getValue());
				break;
			default:
				buffer.writeByte((byte) 3);
				buffer.writeShort((short) (int) width.getValue());
			}
		}
	}

	/**
	 * Returns 0xFF000000 for a missing or automatic color, otherwise the red-blue swapped value
	 * used elsewhere in this class.
	 */
	protected static int readColorOrDefault(PropertySet2 charProps, int propertyID) {
		ColorProperty color = (ColorProperty) charProps.getProperty(propertyID);
		int result = 0xFF000000;
		if (color != null) {
			if (!color.isAuto()) {
				int clr = color.getArgb();
				result = (clr & 0x000000FF) << 16 | 0x0000FF00
						& clr | (clr & 0x00FF0000) >> 16;
			}
		}
		return result;
	}

	protected final void writeUnsignedShortOperands(int sprm,
			int value) {
		buffer.writeShort((short) sprm);
		// Keeps the low 16 bits, so 70000 is written as 4464.
		buffer.writeShort((short) (value & 0x0000ffff));
	}

	/**
	 * Write the passed value as 1 byte!
	 */
	protected final void writeShortOperandPair(int sprm, short value) {
		buffer.writeShort((short) 0x2a3e);
		// Keeps the low byte, so 0x0134 becomes 0x34.
		buffer.writeByte((byte) (value & 0x00ff));
	}

	protected final void writeByteShortOperands(int sprm, short firstByte,
			int secondUShort) {
		// Emits five bytes: the opcode, one byte and one short.
		buffer.writeShort((short) sprm);
		buffer.writeByte((byte) firstByte);
		buffer.writeShort((short) secondUShort);
	}

	protected final void writeSpacingSprm(PropertySet2 charProps,
			int propertyID, int beforeColorId, int afterColorId, int sprm) {
		IntValue spacing = (IntValue) charProps.getProperty(propertyID);

		if (spacing != null) {
			int spacingValue = spacing.getValue();
			int afterClr;
			int beforeClr;

			// A zero spacing is written as 0xffff, with both colors set to 0xffffffff instead of
			// the 0xFF000000 auto marker.
			if (spacingValue == 0) {
				// no spacing set - inactivate value (but set clr-before/-after)
				spacingValue = 0xffff;
				beforeClr = 0xffffffff;
				afterClr = 0xffffffff;
			} else {
				// values for clr-before/-after
				beforeClr = readColorOrDefault(charProps, beforeColorId);
				afterClr = readColorOrDefault(charProps, afterColorId);
			}

			buffer.writeShort((short) sprm);
			// The length byte 10 covers the two color ints and the spacing short that follow.
			buffer.writeByte((byte) 10);
			buffer.writeInt(beforeClr);
			buffer.writeInt(afterClr);
			buffer
					.writeShort((short) spacingValue);
		}
	}

	/**
	 * Sprm for the date time record.
	 */
	protected final void writeDateTimeSprm(PropertySet2 charProps, int propertyIDDate, int propertyIDAuthor, int sprm) {

		StringValue authorValue = (StringValue) charProps.getProperty(198);
		if (authorValue != null) {
			// The date entry is read without a null check, so it must exist whenever the author
			// entry does; it uses the layout that writeDateSprm expects.
			String datestring = ((StringValue)charProps.getProperty(197)).getValue();
			String year = datestring.substring(0, 4);
			String month = datestring.substring(5, 7);
			String day = datestring.substring(8, 10);
			String hour = datestring.substring(11, 13);
			String min = datestring.substring(14, 16);
			String date = year + '-' + month + '-' + day;
			int weekday = dayOfWeek(date);
			int dtstamp = DateTimeStamp.pack(Integer.valueOf(min), Integer.valueOf(hour), Integer.valueOf(day), Integer.valueOf(month), Integer.valueOf(year) - 1900, weekday);
			buffer.writeShort((short) -13687);
			// The length byte 7 covers the byte, short and int that follow (1 + 2 + 4).
			buffer.writeByte((byte) 7);
			buffer.writeByte((byte) 1);
			buffer.writeShort((short) 0);
			buffer.writeInt(dtstamp);
		}
	}

	private static int dayOfWeek(String date) { // 1->Monday, ..., 7->Sunday
        int result;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		try {
			cal.setTime(sdf.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}       
		// Converts Calendar's Sunday-first numbering (1-7) to a Monday-first one: Sunday (1)
		// becomes 7 and Wednesday (4) becomes 3.
		if (cal.get(Calendar.DAY_OF_WEEK)==Calendar.SUNDAY)
			result = 7;
		else
			result = cal.get(Calendar.DAY_OF_WEEK)-1;		

		return result;
    }

}
