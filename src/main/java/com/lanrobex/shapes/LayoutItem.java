/*
 * Abstract positioned page item linked to the run style at its text position. Bounds are a mutable
 * RectF: the getters hand out copies, and offsetBounds moves it in place. Equality and hashing
 * depend only on the concrete class and getKey, so subclasses need a stable key. shiftBy looks the
 * run style up again after the text shifts. The wrap type and the placeholder, select, resize and
 * move flags default to unknown or false.
 */
package com.lanrobex.shapes;

import android.graphics.RectF;

public abstract class LayoutItem extends PageDrawable
{

	protected RectF bounds = new RectF();
	protected RunStyle parent;
	protected BaseLayout attachment = null;

	public LayoutItem(RunStyle runStyle){
		parent = runStyle;
	}

	/**
	 * Both getters return a fresh rectangle, so callers cannot move the stored bounds through the
	 * result.
	 */
	public final RectF getBounds() {
		if (bounds == null)
		{
			return null;
		}
		else
		{
			return new RectF(bounds);
		}
	}

	public final RectF getBoundsCopy() {
		if (bounds == null) {
			return null;
		} else {
			return new RectF(bounds.left, bounds.top, bounds.right, bounds.bottom);
		}
	}

	/**
	 * Moves the stored bounds in place and returns the live rectangle rather than a copy, so later
	 * changes to the result affect this item.
	 */
	public RectF offsetBounds(int xOffset, int yOffset) {
		if (bounds != null) {
			bounds.offset(xOffset, yOffset);
		}
		return bounds;
	}

	public WrapType getType() {
		return WrapType.UnKnown;
	}

	/**
	 * A missing run style gives position 0.
	 */
	public final int getPosition() {
		if (parent == null) {
			return 0;
		} else
			return parent.getStart();
	}

	public abstract void setOrigin(int x, int y);
	
	public abstract String getKey();

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		String key = getKey();
		// The hash uses only the key, matching equals, so items with equal keys land in the same
		// hash bucket.
		result = prime * result + ((key == null) ? 0 : key.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		String key = getKey();
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		LayoutItem other = (LayoutItem) obj;
		if (key == null) {
			if (other.getKey() != null) {
				return false;
			}
		} else if (!key.equals(other.getKey())) {
			return false;
		}
		return true;
	}
	
	public boolean isPlaceholder()
	{
		return false;
	}
	
	public boolean isSelectable()
	{
		return false;
	}
	
	public boolean isResizable()
	{
		return false;
	}
	
	public boolean isMovable()
	{
		return false;
	}
	
	/**
	 * Resolves the run style at the old start plus offset in the given text. Unlike getPosition,
	 * this needs a non-null parent.
	 */
	public final void shiftBy(TextContent list , int offset){
		parent = list.getTextStyle(parent.getStart() + offset);
	}
	
	public BaseLayout getAttachment() {
		return null;
	}
}
