/*
 * Keeps a line-to record's end point, read from the source, and draws a line to it on the render
 * target's current path.
 */
package com.lanrobex.shapes;

import android.graphics.Path;
import android.graphics.Point;
import android.util.Log;

import java.io.IOException;

public class MfLineTo extends SerializableElement
{

	/**
	 * Set only by write, so draw and toString need write to have run first.
	 */
	protected Point point;

	// Constructors ===========================================================

	public MfLineTo()
	{
		// EMR_LINETO
		super(54);

	}

	public MfLineTo(int size)
	{
		// META_LINETO
		super(531);

	}

	// Overridden methods =====================================================

	@Override
	public final void draw(RenderTarget renderTarget)
	{
		// When the target is not visible, the line extends the current path if there is one and
		// that path is filled; a new path starting at the point is then appended either way.
		if (!renderTarget.isVisible())
		{

			if (renderTarget.getPath() == null)
			{
				Log.w("MFWARN", "file corrupted? lineTo cannot be displayed");
			}
			else
			{
				renderTarget.getPath().lineTo(point.x, point.y);
				renderTarget.fillPathOnly(renderTarget.getPath());
			}
			Path pathPoint = new Path();
			pathPoint.moveTo(point.x, point.y);
			renderTarget.appendPath(pathPoint);
		} else
		{
			// In the visible case a missing path is created first, so the line always has a path
			// to extend.
			if (renderTarget.getPath() == null)
			{
				renderTarget.appendPath(new Path());
			}
			renderTarget.getPath().lineTo(point.x, point.y);
		}


	}

	@Override
	public void write(DataReader source, int size) throws IOException
	{
		point = source.readPoint();
	}

	// Object's Overridden Methods ============================================

	@Override
	public String toString()
	{
		return super.toString() + " x: " + point.x + " y: " + point.y;
	}

}
