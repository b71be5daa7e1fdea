/*
 * Computes the outline and the touch rectangles of a selected shape from its corner and rotate
 * points. Both methods read a Point array indexed by HandleType.index, which needs at least ten
 * entries. If the array is null or shorter, they return false without touching dest.
 */
package com.lanrobex.shapes;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;

public final class SelectionHandles {

	/**
	 * Indices don't follow declaration order. The eight edge handles run clockwise from TopLeft at
	 * 0 to LeftMid at 7, then Mid is 8 and Rotate is 9; the same numbers index the point and
	 * rectangle arrays.
	 */
	public static enum HandleType {
		TopLeft(    0),
		TopMid(     1), 
		TopRight(   2), 
		LeftMid(    7), 
		Mid(        8), 
		RightMid(   3), 
		BottomLeft( 6), 
		BottomMid(  5), 
		BottomRight(4), 
		Rotate(     9);
		// 
		int index = 0;

		private HandleType(int i) {
			this.index = i;
		}

		public final int getIndex() {
			return index;
		}
	}

	/**
	 * Appends to dest without resetting it: the closed quadrilateral tl, tr, br, bl, plus, when
	 * enlarge is set, a separate stroke from the top edge's midpoint to the rotate point.
	 */
	public static boolean buildOutline(Path dest, Point[] pp, boolean enlarge) {
		if (pp == null || pp.length < HandleType.Rotate.index + 1) {
			return false;
		}
		final Point tl = pp[HandleType.TopLeft.index];
		final Point tr = pp[HandleType.TopRight.index];
		final Point bl = pp[HandleType.BottomLeft.index];
		final Point br = pp[HandleType.BottomRight.index];
		final Point rot = pp[HandleType.Rotate.index];

		Point innerTop = new Point((tl.x + tr.x) / 2, (tl.y + tr.y) / 2);
		//
		dest.moveTo(tl.x, tl.y);
		dest.lineTo(tr.x, tr.y);
		dest.lineTo(br.x, br.y);
		dest.lineTo(bl.x, bl.y);
		dest.lineTo(tl.x, tl.y);
		if (enlarge) {
			dest.moveTo(innerTop.x, innerTop.y);
	 		dest.lineTo(rot.x, rot.y);
		}

		return true;
	}

	/**
	 * Centres a rectangle with the given half sizes on each handle point. Midpoints use integer
	 * division, and Mid is the midpoint of the tl-br diagonal. A TopLeft at (100,50) with half
	 * sizes 8 and 8 gives Rect(92,42,108,58). dest needs ten slots, because every index up to
	 * Rotate is written.
	 */
	public static boolean computeHandleRects(Rect[] dest, Point[] pp, int halfDrawableWidth, int halfDrawableHeight) {
		if (pp == null || pp.length < HandleType.Rotate.index + 1) {
			return false;
		}

		final Point tl = pp[HandleType.TopLeft.index];
		final Point tr = pp[HandleType.TopRight.index];
		final Point bl = pp[HandleType.BottomLeft.index];
		final Point br = pp[HandleType.BottomRight.index];
		final Point rot = pp[HandleType.Rotate.index];

		final Point tp = new Point((tl.x + tr.x) / 2, (tl.y + tr.y) / 2);
		final Point bp = new Point((bl.x + br.x) / 2, (bl.y + br.y) / 2);
		final Point mp = new Point((tl.x + br.x) / 2, (tl.y + br.y) / 2);
		final Point lp = new Point((tl.x + bl.x) / 2, (tl.y + bl.y) / 2);
		final Point rp = new Point((tr.x + br.x) / 2, (tr.y + br.y) / 2);
		//
		dest[HandleType.TopLeft.getIndex()] = new Rect(tl.x - halfDrawableWidth, tl.y - halfDrawableHeight, tl.x
				+ halfDrawableWidth, tl.y + halfDrawableHeight);
		dest[HandleType.TopMid.getIndex()] = new Rect(tp.x - halfDrawableWidth, tp.y - halfDrawableHeight, tp.x
				+ halfDrawableWidth, tp.y + halfDrawableHeight);
		dest[HandleType.TopRight.getIndex()] = new Rect(tr.x - halfDrawableWidth, tr.y - halfDrawableHeight, tr.x
				+ halfDrawableWidth, tr.y + halfDrawableHeight);
		dest[HandleType.RightMid.getIndex()] = new Rect(rp.x - halfDrawableWidth, rp.y - halfDrawableHeight, rp.x
				+ halfDrawableWidth, rp.y + halfDrawableHeight);
		dest[HandleType.BottomRight.getIndex()] = new Rect(br.x - halfDrawableWidth, br.y - halfDrawableHeight, br.x
				+ halfDrawableWidth, br.y + halfDrawableHeight);
		dest[HandleType.BottomMid.getIndex()] = new Rect(bp.x - halfDrawableWidth, bp.y - halfDrawableHeight, bp.x
				+ halfDrawableWidth, bp.y + halfDrawableHeight);
		dest[HandleType.BottomLeft.getIndex()] = new Rect(bl.x - halfDrawableWidth, bl.y - halfDrawableHeight, bl.x
				+ halfDrawableWidth, bl.y + halfDrawableHeight);
		dest[HandleType.LeftMid.getIndex()] = new Rect(lp.x - halfDrawableWidth, lp.y - halfDrawableHeight, lp.x
				+ halfDrawableWidth, lp.y + halfDrawableHeight);
		dest[HandleType.Mid.getIndex()] = new Rect(mp.x - halfDrawableWidth, mp.y - halfDrawableHeight, mp.x
				+ halfDrawableWidth, mp.y + halfDrawableHeight);
		//
		dest[HandleType.Rotate.getIndex()] = new Rect(rot.x - halfDrawableWidth, rot.y - halfDrawableHeight, rot.x
				+ halfDrawableWidth, rot.y + halfDrawableHeight);
		return true;
	}
}
