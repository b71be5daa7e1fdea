/*
 * Builds one open path from (0, 0) to (width, height), reading the size directly, so computeGuides
 * has nothing to do.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class LineGeometry extends ShapeGeometry2
{

	public LineGeometry()
	{
	}

	@Override
	public final Rect2 getTextRect()
	{
		// A line has no text area, so callers receive null.
		return null;
	}

	@Override
	public final List<ShapePath> getPaths()
	{
		ShapePath sp;
		List<ShapePath> paths = new ArrayList<ShapePath>();
		(sp = new ShapePath()).addCommand(new MoveTo(0, 0));
		sp.addCommand(new LineTo(width, height));
		paths.add(sp);
		return paths;
	}

	@Override
	public final void computeGuides()
	{
	}
}
