/*
 * Draws a button as four paths that share one rectangle and one centred triangle. The first path
 * holds the rectangle and the triangle as two subpaths with stroke off. The second fills only the
 * triangle with the Darken fill type. The third and fourth are unfilled and outline the triangle
 * and then the rectangle. updateGuides sets the triangle corners from width and height and must
 * run before getPaths, which reads only those fields.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonBackPreviousGeometry extends ShapeGeometry2 {
	/**
	 * Triangle guides: x1 is the tip's x, x2 the base's x, and y1 and y2 the base's top and
	 * bottom.
	 */
	private double x1,x2,y1,y2;

	public ActionButtonBackPreviousGeometry(){

	}

	@Override
	public final Rect2 getBounds() {
		
		return new Rect2(0, 0, (int) width, (int) height);
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> paths=new ArrayList<ShapePath>();
		ShapePath path =null;

			path = new ShapePath();
			path.extrusionOk = false;
			path.stroke = false;
			
			path.addCommand(new MoveTo(0, 0));
			path.addCommand(new LineTo(width, 0));
			path.addCommand(new LineTo(width, height));
			path.addCommand(new LineTo(0, height));
			path.addCommand(new ClosePath());
			
			// The tip sits at x1, halfway down; the base is the vertical edge at x2 from y1 to y2,
			// so the triangle points left whenever x1 < x2.
			path.addCommand(new MoveTo(x1,height/2f));
	        path.addCommand(new LineTo(x2,  y1));
	        path.addCommand(new LineTo(x2,  y2));
	        path.addCommand(new ClosePath());
			paths.add(path);
			
			
			path = new ShapePath();
			path.extrusionOk = false;
			path.fill = ShapePath.FillType.Darken;
			path.stroke = false;
			path.addCommand(new MoveTo(x1,height/2f));
			path.addCommand(new LineTo(x2, y1));
			path.addCommand(new LineTo(x2 , y2));
			path.addCommand(new ClosePath());
			paths.add(path);
			
			
			path = new ShapePath();
			path.extrusionOk = false;
			path.fill = ShapePath.FillType.None;

			path.addCommand(new MoveTo(x1, height/2f));
			path.addCommand(new LineTo(x2, y1));
			path.addCommand(new LineTo(x2, y2));
			path.addCommand(new ClosePath());
			
			paths.add(path);
			
			
			// The last path keeps the default extrusion setting, unlike the three before it.
			path = new ShapePath();
			path.fill = ShapePath.FillType.None;

			path.addCommand(new MoveTo(0, 0));
			path.addCommand(new LineTo(width, 0));
			path.addCommand(new LineTo(width, height));
			path.addCommand(new LineTo(0, height));
			path.addCommand(new ClosePath());
			paths.add(path);
		return paths;
	}

	@Override
	public final void updateGuides() {
		// inner triangle spans 3/8 of the smaller side around the centre
		double dmin=Math.min(width, height);
		// For a 200 x 100 box: dmin = 100 and 3*100/8 = 37.5, so x1 = 62.5, x2 = 137.5, y1 = 12.5
		// and y2 = 87.5.
		x1=0+width/2f-3f*dmin/8f;
		x2=0+width/2f +3f*dmin/8f;
		y1=0+height/2f-3f*dmin/8f; 
		y2=0+height/2f	+3f*dmin/8f;
	}
}
