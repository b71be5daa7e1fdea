/*
 * Builds a rectangular button face with one triangle inscribed in a square centered in the frame,
 * as four layered paths: frame plus triangle filled, triangle darkened, triangle outlined with no
 * fill, then frame outlined. The guide fields are set only by updateGuides, so it must run after
 * each size change and before getPaths. Otherwise all guides stay 0.0 and the triangle degenerates
 * to a line on the left edge.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonForwardNextShape extends ShapeGeometry {

	
	private double topY;
	private double bottomY;
	private double rightX;
	private double leftX;
	
	@Override
	public final Rect2 getBounds() {
		return new Rect2(0,0,(int)width,(int)height);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		
		{
			Path2 path = new Path2();
			path.extrusionOk = false;
			path.stroke = false;
			path.addCommand(new MoveTo(0,0));
			path.addCommand(new LineTo(width,0));
			path.addCommand(new LineTo(width,height));
			path.addCommand(new LineTo(0,height));
			path.addCommand(new ClosePath());
			// The apex sits on the square's right edge at mid-height, and the base runs down the
			// square's left edge from topY to bottomY.
			path.addCommand(new MoveTo(rightX,height / 2));
			path.addCommand(new LineTo(leftX,topY));
			path.addCommand(new LineTo(leftX,bottomY));
			path.addCommand(new ClosePath());
			paths.add(path);
		}
		{
			Path2 path = new Path2();
			path.extrusionOk = false;
			path.fill = Path2.FillMode.Darken;
			path.stroke = false;
			path.addCommand(new MoveTo(rightX,height / 2));
			path.addCommand(new LineTo(leftX,topY));
			path.addCommand(new LineTo(leftX,bottomY));
			path.addCommand(new ClosePath());
			paths.add(path);
		}
		{
			Path2 path = new Path2();
			path.extrusionOk = false;
			path.fill = Path2.FillMode.None;
			path.addCommand(new MoveTo(rightX,height / 2));
			// The outline copy walks the base in the reverse order of the two filled copies.
			path.addCommand(new LineTo(leftX,bottomY));
			path.addCommand(new LineTo(leftX,topY));
			path.addCommand(new ClosePath());
			paths.add(path);
		}
		{
			Path2 path = new Path2();
			path.fill = Path2.FillMode.None;
			path.addCommand(new MoveTo(0,0));
			path.addCommand(new LineTo(width,0));
			path.addCommand(new LineTo(width,height));
			path.addCommand(new LineTo(0,height));
			path.addCommand(new ClosePath());
			paths.add(path);
		}
		
		return paths;
	}

	@Override
	public final void updateGuides() {
		// centered square whose side is three quarters of the shorter side
		final double halfSize = Math.min(width, height) * 3.0 / 8.0;
		topY = height / 2 + 0 - halfSize;
		bottomY = height / 2 + halfSize - 0;
		// Example with a 100 by 100 shape: halfSize is 37.5, so topY and leftX are 12.5, and
		// bottomY and rightX are 87.5.
		leftX = width / 2 + 0 - halfSize;
		rightX = width / 2 + halfSize - 0;
	}


}
