/*
 * Builds a rectangular button face with a triangle and a narrow bar inside a square centered in
 * it, as four layered paths. The first path fills the frame and icon together, the second darkens
 * the icon, the third outlines the icon with no fill, and the fourth outlines the frame. getPaths
 * only reads the guide fields that updateGuides computes from width and height, so updateGuides
 * must run after each size change and before getPaths. Until then every guide is 0.0.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonEndShape extends ShapeGeometry {
	
	private double bottomY;
	private double innerLeftX;
	private double topY;
	private double leftX;
	private double rightX;
	private double midX;
	
	/**
	 * The bounds always start at the origin, and the int cast truncates fractional sizes, so a
	 * width of 99.7 gives 99.
	 */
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
			// The icon sub-paths follow the frame in the same path. The first is a triangle from
			// its apex at (midX, height/2) back to the leftX edge, and the second is the bar
			// between innerLeftX and rightX.
			path.addCommand(new MoveTo(midX,height / 2));
			path.addCommand(new LineTo(leftX,topY));
			path.addCommand(new LineTo(leftX,bottomY));
			path.addCommand(new ClosePath());
			path.addCommand(new MoveTo(innerLeftX,topY));
			path.addCommand(new LineTo(rightX,topY));
			path.addCommand(new LineTo(rightX,bottomY));
			path.addCommand(new LineTo(innerLeftX,bottomY));
			path.addCommand(new ClosePath());
			paths.add(path);
		}
		{
			Path2 path = new Path2();
			path.extrusionOk = false;
			path.fill = Path2.FillMode.Darken;
			path.stroke = false;
			path.addCommand(new MoveTo(midX,height / 2));
			path.addCommand(new LineTo(leftX,topY));
			path.addCommand(new LineTo(leftX,bottomY));
			path.addCommand(new ClosePath());
			path.addCommand(new MoveTo(innerLeftX,topY));
			path.addCommand(new LineTo(rightX,topY));
			path.addCommand(new LineTo(rightX,bottomY));
			path.addCommand(new LineTo(innerLeftX,bottomY));
			path.addCommand(new ClosePath());
			paths.add(path);
		}
		{
			Path2 path = new Path2();
			path.extrusionOk = false;
			path.fill = Path2.FillMode.None;
			path.addCommand(new MoveTo(midX,height / 2));
			// This outline visits bottomY before topY, the reverse of the order in the two filled
			// copies above.
			path.addCommand(new LineTo(leftX,bottomY));
			path.addCommand(new LineTo(leftX,topY));
			path.addCommand(new ClosePath());
			path.addCommand(new MoveTo(innerLeftX,topY));
			path.addCommand(new LineTo(rightX,topY));
			path.addCommand(new LineTo(rightX,bottomY));
			path.addCommand(new LineTo(innerLeftX,bottomY));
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
		leftX = width / 2 + 0 - halfSize;
		rightX = width / 2 + halfSize - 0;
		
		// Example with width 200 and height 100: halfSize is 37.5, giving topY 12.5, bottomY 87.5,
		// leftX 62.5 and rightX 137.5. Size is 75, so midX is 62.5 + 56.25 = 118.75 and innerLeftX
		// is 62.5 + 65.625 = 128.125, which leaves a gap between the triangle tip and the bar.
		final double size = Math.min(width, height) * 3.0 / 4.0;
		final double threeQuarters = size * 3.0 / 4.0;
		final double sevenEighths = size * 7.0 / 8.0;
		midX = leftX + threeQuarters - 0;
		innerLeftX = leftX + sevenEighths - 0;
	}

}
