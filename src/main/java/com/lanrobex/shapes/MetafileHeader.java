package com.lanrobex.shapes;

import android.graphics.Rect;

/**
 * The header of a metafile: the picture's bounds in device units, and the paint alpha it is
 * drawn with.
 */
public abstract class MetafileHeader {

	protected final Rect bounds = new Rect();

	public final Rect getBounds() {
		return bounds;
	}

	/**
	 * Opaque: the metafile's own colours decide transparency.
	 */
	public int getStrokeCap() {
		return 255;
	}
}
