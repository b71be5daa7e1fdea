/*
 * Bundles a RectF array with a count, plus a package-visible static shared instance.
 */
package com.lanrobex.shapes;

import android.graphics.RectF;

public final class RectGrid {
	public RectF[] rects;
	public int count;
	static RectGrid shared;
}
