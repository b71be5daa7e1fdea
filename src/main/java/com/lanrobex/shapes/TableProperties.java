/*
 * Keeps a table's settings in the sparse map under ids 501 to 519 and reads them back with
 * fallbacks: width, alignment, colors, margins and six borders. Getters read only this set's own
 * entries; DEFAULT is a separate, prefilled instance that nothing here consults. setBorders and
 * setMargins fill in only entries still unset, so values already present win over those passed in.
 * The grid span lives in a plain field outside the property map.
 */
package com.lanrobex.shapes;

import android.graphics.Rect;

import com.lanrobex.shapes.TableCell.BorderStyle;

/**
 * Table properties class.
 */
public class TableProperties extends SparsePropertySet {

	protected static final int TABLEJC = 501;

	protected static final int TABLECELLSPACING = 514;

	protected static final int TPC = 503;

	protected static final int TOPBORDER = 510;

	protected static final int LEFTBORDER = 508;

	protected static final int BOTTOMBORDER = 511;

	protected static final int RIGHTBORDER = 509;

	protected static final int INSIDEHBORDER = 512;

	protected static final int INSIDEVBORDER = 513;

	protected static final int TOPMARGIN = 504;

	protected static final int BOTTOMMARGIN = 505;

	protected static final int LEFTMARGIN = 506;

	protected static final int RIGHTMARGIN = 507;
	
	protected static final int TAUTOFIT = 502;

	protected static final int BINVERSETABLE = 515;

	protected static final int BINVERSEROW = 516;

	protected static final int BTRIDEPTH = 517;

	protected static final int TTABLEWIDTH = 519;

	public static final TableProperties DEFAULT;

	/**
	 * Not part of the map, so difference, copyTo and toString leave it out; copy keeps it through
	 * the shallow clone.
	 */
	private int gridSpan;

	static {
		ConstantNames.registerConstants(TableProperties.class);
		DEFAULT = new TableProperties();
		DEFAULT.setProperty(TPC, new WidthValue(2, 4261));
		DEFAULT.setProperty(TAUTOFIT, BooleanProperty.TRUE);
		DEFAULT.setProperty(TABLECELLSPACING, IntValue.of(0));
		DEFAULT.setProperty(TOPMARGIN, WidthValue.PERCENT_ZERO);
		DEFAULT.setProperty(BOTTOMMARGIN, WidthValue.PERCENT_ZERO);
		DEFAULT.setProperty(LEFTMARGIN, WidthValue.PERCENT_ZERO);
		DEFAULT.setProperty(RIGHTMARGIN, WidthValue.PERCENT_ZERO);
		DEFAULT.setProperty(BTRIDEPTH, IntValue.of(0));
	}

	/**
	 * Returns the table cell spacing.
	 */
	public final int getCellSpacing() {
		return getInt(TABLECELLSPACING, 0);
	}

	/** Replaces the width value and keeps its type; does nothing while no width is set. */
	public final void setWidth(int width) {
		// A value of another type under TPC makes the cast throw. The stored type is kept: with
		// (2, 4261) stored, setWidth(3000) stores (2, 3000).
		WidthValue widthValue = (WidthValue) getProperty(TPC);
		if (widthValue != null) {
			setProperty(TPC, new WidthValue(widthValue.getType(), width));
		}
	}

	public final int getWidth() {
		WidthValue widthValue = (WidthValue) getProperty(TPC);
		if (widthValue == null) {
			return 0;
		}
		return (int) widthValue.getValue();
	}

	/**
	 * Any int other than 1 counts as a percentage, so 1 is the only absolute case; a missing or
	 * non-int entry is neither percent nor absolute.
	 */
	public final boolean isPercentWidth() {
		Property width = getProperty(TTABLEWIDTH);
		// the width type must be an int value
		if (!(width instanceof IntValue)) {
			return false;
		}
		// check if width is absolute or percentage
		int widthMeasurement = ((IntValue) width).getValue();
		if (widthMeasurement == 1) {
			return false;
		}
		return true;
	}

	public final boolean isAbsoluteWidth() {
		Property width = getProperty(TTABLEWIDTH);
		// the width type must be an int value
		if (!(width instanceof IntValue)) {
			return false;
		}
		// check if width is absolute or percentage
		if (isPercentWidth()) {
			return false;
		}
		return true;
	}

	public final void setGridSpan(int gridSpan) {
		this.gridSpan = gridSpan;
	}

	public final int getGridSpan() {
		return gridSpan;
	}

	/**
	 * cellNum is unused; the depth comes from BTRIDEPTH, or -1 when this set lacks it.
	 */
	public final int getRowSpan(int cellNum) {
		return getInt(BTRIDEPTH, -1);
	}

	public final int getAlignment() {
		return getInt(TABLEJC, 1);
	}

	public final int getForegroundColor() {
		// Missing or auto falls back to opaque black, while the background below falls back to 0,
		// fully transparent.
		ColorProperty colorProperty = (ColorProperty) getProperty(BINVERSETABLE);
		if (colorProperty == null || colorProperty.isAuto() == true) {
			colorProperty = ColorProperty.of(0xff000000);
		}
		return colorProperty.getArgb();
	}

	public final int getBackgroundColor() {
		ColorProperty colorProperty = (ColorProperty) getProperty(BINVERSEROW);
		if (colorProperty == null || colorProperty.isAuto() == true) {
			colorProperty = ColorProperty.of(0x00000000);
		}
		return colorProperty.getArgb();
	}

	/**
	 * containerWidth is unused; each side is the stored width, or -1 when unset, in Rect's left,
	 * top, right, bottom order.
	 */
	public final void fillMargins(Rect margins, int containerWidth) {
		margins.set(getIntProperty(LEFTMARGIN, -1),
				getIntProperty(TOPMARGIN, -1),
				getIntProperty(RIGHTMARGIN, -1),
				getIntProperty(BOTTOMMARGIN, -1));
	}

	private int getIntProperty(int property, int defaultValue) {
		WidthValue width = (WidthValue) getProperty(property);
		if (width == null) {
			return defaultValue;
		}
		return (int) width.getValue();
	}

	/**
	 * Retrieve a <code>BorderStyle</code> array that represents the table
	 * borders.
	 * 
	 * @return A BorderStyle array that represents the table borders. The order
	 *         is top, left, bottom, right, insideH, insideV.
	 */
	public final BorderStyle[] getBorders() {
		BorderStyle[] borders = new BorderStyle[6];
		borders[0] = getBorder(TOPBORDER);
		borders[1] = getBorder(LEFTBORDER);
		borders[2] = getBorder(BOTTOMBORDER);
		borders[3] = getBorder(RIGHTBORDER);
		borders[4] = getBorder(INSIDEHBORDER);
		borders[5] = getBorder(INSIDEVBORDER);
		return borders;
	}

	/**
	 * Unset or NIL maps to NULL_BORDER, the marker setBorders uses for "not set", and NONE maps to
	 * NONE_BORDER. Otherwise the border's width becomes the style width, and an
	 * auto color becomes opaque black.
	 */
	private BorderStyle getBorder(int borderId) {
		BorderProperty border = (BorderProperty) getProperty(borderId);
		// Identity checks work because BorderProperty.create returns the shared NIL and NONE
		// objects.
		if (border == null || border == BorderProperty.NIL) {
			return BorderStyle.NULL_BORDER;
		}
		if (border == BorderProperty.NONE) {
			return BorderStyle.NONE_BORDER;
		}
		int width = border.getWidth();
		ColorProperty color = border.getColor();
		if (color.isAuto()) {
			color = ColorProperty.of(0xff000000);
		}
		return new BorderStyle(width, color.getArgb());
	}

	/**
	 * Sets only the borders that are not set yet.
	 */
	public final void setBorders(BorderStyle[] borders) {
		// Comparing by identity holds since getBorder returns the NULL_BORDER constant itself;
		// borders needs six entries in getBorders order.
		if (getBorder(TOPBORDER) == BorderStyle.NULL_BORDER) {
			setProperty(TOPBORDER, borders[0].toDescriptor());
		}
		if (getBorder(LEFTBORDER) == BorderStyle.NULL_BORDER) {
			setProperty(LEFTBORDER, borders[1].toDescriptor());
		}
		if (getBorder(BOTTOMBORDER) == BorderStyle.NULL_BORDER) {
			setProperty(BOTTOMBORDER, borders[2].toDescriptor());
		}
		if (getBorder(RIGHTBORDER) == BorderStyle.NULL_BORDER) {
			setProperty(RIGHTBORDER, borders[3].toDescriptor());
		}
		if (getBorder(INSIDEHBORDER) == BorderStyle.NULL_BORDER) {
			setProperty(INSIDEHBORDER, borders[4].toDescriptor());
		}
		if (getBorder(INSIDEVBORDER) == BorderStyle.NULL_BORDER) {
			setProperty(INSIDEVBORDER, borders[5].toDescriptor());
		}
	}

	public final void setMargins(Rect margins) {
		// A side is written only when this set lacks it, or holds -1, and the rect's side isn't
		// -1, so fillMargins output can be passed back in; with left unset and margins.left 120, a
		// type-2 width of 120 is stored.
		if (-1 == getIntProperty(LEFTMARGIN, -1) && -1 != margins.left) {
			setProperty(LEFTMARGIN, WidthValue.of(2, margins.left));
		}
		if (-1 == getIntProperty(TOPMARGIN, -1) && -1 != margins.top) {
			setProperty(TOPMARGIN, WidthValue.of(2, margins.top));
		}
		if (-1 == getIntProperty(RIGHTMARGIN, -1) && -1 != margins.right) {
			setProperty(RIGHTMARGIN, WidthValue.of(2, margins.right));
		}
		if (-1 == getIntProperty(BOTTOMMARGIN, -1) && -1 != margins.bottom) {
			setProperty(BOTTOMMARGIN, WidthValue.of(2, margins.bottom));
		}
	}
}
