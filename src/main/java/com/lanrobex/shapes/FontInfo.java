/*
 * Font settings whose package-private fields can be written directly, while each protected setter
 * also ORs a bit into flags: family 2, bold 4, italic 8, pitch 0x10, underlined 0x20. Bits are
 * never cleared except by the constructor, and direct writes leave flags untouched.
 */
package com.lanrobex.shapes;

public final class FontInfo {
	
	enum FamilyEnum {
		ENotSet,
		ERoman,
		ESwiss,
		EModern,
		EScript,
		EDecorative
	}
	
	private FamilyEnum family = FamilyEnum.ENotSet;
	boolean bold = false;
	boolean italic = false;
	boolean underlined = false;
	double fontSize = 11.0;
	byte pitch = 0;
	String name = null;
	short weight = 8;

	public FontInfo() {
		family = FamilyEnum.ENotSet;
		name = null;
		bold = false;
		italic = false;
		pitch = 0;
		underlined = false;
		flags = 0;
		weight = 8;
	}

	/*
	 * Internal flags
	 */
	byte flags = 0;
	/*
	 * Internal methods that set the flags...
	 */
	protected final void setBold(boolean value) {
		bold = value;
		flags |= 4;
	}
	protected final void setFamily(FamilyEnum value) {
		family = value;
		flags |= 2;
	}
	protected final void setItalic(boolean value) {
		italic = value;
		flags |= 8;
	}
	protected final void setUnderlined(boolean value) {
		underlined = value;
		flags |= 0x20;
	}
	protected final void setPitch(byte value) {
		pitch = value;
		flags |= 0x10;
	}
}
