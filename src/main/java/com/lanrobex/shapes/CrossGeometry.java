/*
 * Draws a plus icon in a fixed 10-by-10 path space. It returns an unfilled path with the vertical
 * and horizontal center strokes, followed by a filled square with no stroke. The coordinates are
 * constants, so computeGuides does nothing and getBounds returns null.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class CrossGeometry extends ShapeGeometry2{

	@Override
	public Rect2 getBounds() {
		return null;
	}

	@Override
	public List<ShapePath> getPaths() {
		List<ShapePath> ret =  new ArrayList<ShapePath>();
		ShapePath path1 = new ShapePath(); 
		//path use to construct + icon
		path1.extrusionOk = false	;
		path1.fill =ShapePath.FillType.None;
		path1.width = 10.0;
		path1.height = 10.0;
		path1.addCommand(new MoveTo(5.0,  0.0));
		path1.addCommand(new LineTo(5.0,  10.0));
		// This MoveTo starts a second, disconnected stroke, so the two bars are not joined by a
		// line.
		path1.addCommand(new MoveTo(0.0,  5.0));
		path1.addCommand(new LineTo(10.0,  5.0));
		ret.add(path1);
		
		ShapePath path2 = new ShapePath();
		// filled square without stroke
		path2.width = 10.0;
		path2.height = 10.0;
		path2.stroke = false;
		path2.addCommand(new MoveTo(0.0, 0.0));
		path2.addCommand(new LineTo(0.0, 10.0));
		path2.addCommand(new LineTo(10.0, 10.0));
		path2.addCommand(new LineTo(10.0, 0));
		path2.addCommand(new ClosePath());
		ret.add(path2);
		return ret;
	}

	@Override
	public void computeGuides() {

	}

}
