/*
 * Abstract page drawable that keeps a visibility flag, a scale factor and an owning FlipState for
 * subclasses, which supply drawing into a Rect.
 */
package com.lanrobex.shapes;

import android.graphics.Rect;

public abstract class BaseDrawable extends PageDrawable
{
	public boolean visible = false;
	protected float scale = 0;
	protected FlipState owner = null;

	public abstract void draw(Rect canvas);

	public void setScale(float sacalePara) {

		this.scale = sacalePara;
	}

	public final void setOwner(FlipState flipState) {
		this.owner = flipState;
	}
	
	public void reset() {
	}

}
