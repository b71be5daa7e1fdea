/*
 * Draws a crossed-square icon in a fixed 10-by-10 path space. It returns an unfilled path with
 * both diagonals and a vertical center line, followed by a filled square with no stroke. Nothing
 * depends on the shape size, so computeGuides is empty and getBounds returns null.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class CrossedSquareGeometry extends ShapeGeometry2{

	@Override
	public Rect2 getBounds() {
		return null;
	}

	@Override
	public List<ShapePath> getPaths() {
		List<ShapePath> ret =  new ArrayList<ShapePath>();
		ShapePath path1 = new ShapePath(); 
		//path use to construct crossed-square icon
		path1.extrusionOk = false;
		path1.fill =ShapePath.FillType.None;
		path1.width = 10.0;
		path1.height = 10.0;
		path1.addCommand(new MoveTo(0.0, 0.0));
		path1.addCommand(new LineTo(10.0, 10.0));
		// Each MoveTo lifts the pen, so the three lines are drawn as separate segments.
		path1.addCommand(new MoveTo(0.0, 10.0));
		path1.addCommand(new LineTo(10.0, 0));
		path1.addCommand(new MoveTo(5.0, 0));
		path1.addCommand(new LineTo(5.0, 10.0));
		ret.add(path1);
		
		ShapePath path2 = new ShapePath();
		path2.width = 10.0;
		path2.height = 10.0;
		path2.stroke = false;
		// filled square without stroke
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
