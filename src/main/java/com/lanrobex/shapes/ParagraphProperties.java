/*
 * Paragraph property table whose DEFAULT instance is locked: isValidProperty returns false while
 * isLocked is true, so setProperty on DEFAULT throws for any value other than the null marker.
 * Unlike the other tables, no defaults are stored.
 */
package com.lanrobex.shapes;

import android.util.SparseArray;

public class ParagraphProperties extends PropertyContainer {

	/**
	 * Created before CLASS_BY_ID is assigned, and nothing is stored in it during initialisation.
	 */
	public static final ParagraphProperties DEFAULT = new ParagraphProperties() {
		@Override
		public final boolean isLocked() {
			return true;
		}
	};

	private static final SparseArray<Class<? extends Property2>> CLASS_BY_ID;

	static {
		CLASS_BY_ID = new SparseArray<Class<? extends Property2>>();
		IdNameRegistry.getInstance().registerConstants(
				ParagraphProperties.class, 1700);

		CLASS_BY_ID.append(1701, TextValue.class);
		CLASS_BY_ID.append(1702, IntValue2.class);
		CLASS_BY_ID.append(1703, BulletFontProperty.class);
		CLASS_BY_ID.append(1704, EnumValue.class);
		CLASS_BY_ID.append(1705, IntValue2.class);
		CLASS_BY_ID.append(1706, IntArrayPairValue.class);
		CLASS_BY_ID.append(1707, TextValue.class);
		CLASS_BY_ID.append(1708, BooleanValue.class);
		CLASS_BY_ID.append(1709, BooleanValue.class);
		CLASS_BY_ID.append(1710, BooleanValue.class);
		CLASS_BY_ID.append(1711, BooleanValue.class);
		CLASS_BY_ID.append(1712, BooleanValue.class);
		CLASS_BY_ID.append(1713, TextValue.class);
	}

	@Override
	public final boolean isValidProperty(int id, Property2 value) {
		Class<? extends Property2> c = CLASS_BY_ID.get(id);
		return !isLocked() && c != null && c.isInstance(value);
	}

	/**
	 * True when this font entry names no typeface, so that a bullet in it takes the text's font.
	 */
	public final boolean usesTextFont() {
		// Also true when 1701 holds the null marker, since get maps that marker to null.
		return get(1701) == null;
	}

	public boolean isLocked() {
		return false;
	}
}
