/*
 * Builds four separate closed paths, one quarter-round tab in each corner of the box, all using
 * the radius that computeGuides derives from the diagonal. The text box is the area inside the
 * tabs. getPaths and getTextRect read only the fields, so computeGuides must run first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class PlaqueTabsShape extends ShapeGeometry {

	private double radius;
	private double bottomInset;
	private double rightInset;
	


	@Override
	public final Rect2 getTextRect() {
		return new Rect2((int) radius, (int) radius, (int) rightInset, (int) bottomInset);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		Path2 path1;

		(path1 = new Path2()).addCommand(new MoveTo(0, 0));
		path1.addCommand(new LineTo(radius, 0));
		path1.addCommand(new ArcToCommand(radius, radius, 0, 90 * 60_000));
		path1.addCommand(new ClosePath());
		paths.add(path1);
		
		Path2 path2;

		(path2 = new Path2()).addCommand(new MoveTo(0, bottomInset));
		path2.addCommand(new ArcToCommand(radius, radius, 270 * 60_000, 90 * 60_000));
		path2.addCommand(new LineTo(0, height));
		path2.addCommand(new ClosePath());
		paths.add(path2);
		
		Path2 path3;

		(path3 = new Path2()).addCommand(new MoveTo(width, 0));
		path3.addCommand(new LineTo(width, radius));
		path3.addCommand(new ArcToCommand(radius, radius, 90 * 60_000, 90 * 60_000));
		path3.addCommand(new ClosePath());
		paths.add(path3);
		
		Path2 path4;

		(path4 = new Path2()).addCommand(new MoveTo(rightInset, height));
		path4.addCommand(new ArcToCommand(radius, radius, 180 * 60_000, 90 * 60_000));
		path4.addCommand(new LineTo(width, height));
		path4.addCommand(new ClosePath());
		paths.add(path4);

		return paths;
	}

	@Override
	public final void computeGuides() {
		// corner radius is a twentieth of the diagonal
		double temp = 0; 
		temp += Math.sqrt(width*width+height*height + 0);
		radius = 1; 
		// For a 300-by-400 box, the diagonal is 500 and the radius 25. That gives bottomInset 375,
		// rightInset 275 and a text box of (25, 25, 275, 375).
		radius *= temp;
		radius /= 20.0;
		

		bottomInset = 0 + height - radius;

		temp = 0; 
		temp += width;
		rightInset = temp - radius; 
	}

}
