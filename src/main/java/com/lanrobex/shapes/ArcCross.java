/*
 * Draws an ellipse that fills the shape's box with a cross through it, as three paths in this
 * order: a fill-only ellipse, a stroke-only cross, and a stroke-only ellipse outline drawn over
 * them. updateGuides sets the four cross coordinates from width and height. getBounds and getPaths
 * read those fields, which stay zero until updateGuides has run.
 */
package com.lanrobex.shapes;

import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.toRadians;

import com.lanrobex.shapes.ShapePath.FillType;

import java.util.ArrayList;
import java.util.List;

public class ArcCross extends ShapeGeometry2 {

	/**
	 * x1 and y2 hold horizontal positions and y1 and x2 vertical ones, as updateGuides assigns
	 * them.
	 */
	private double x1, x2, y2, y1;

	@Override
	public final Rect2 getBounds() {
		return new Rect2((int) x1, (int) y1, (int) y2, (int) x2);
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();

		// filled ellipse
		{
			ShapePath path = new ShapePath();
			path.extrusionOk = false;
			path.stroke = false;
			path.addCommand(new MoveTo(0, height / 2.0));
			// From the left-middle point, four 90-degree sweeps (5,400,000 sixtieths of a degree)
			// starting at 180, 270, 0 and 90 degrees close the whole ellipse, with half the width
			// and half the height as radii.
			path.addCommand(new ArcToCommand2(width / 2.0, height / 2.0, 10_800_000., 5_400_000.));
			path.addCommand(new ArcToCommand2(width / 2.0, height / 2.0, 16_200_000., 5_400_000.));
			path.addCommand(new ArcToCommand2(width / 2.0, height / 2.0, 0, 5_400_000.));
			path.addCommand(new ArcToCommand2(width / 2.0, height / 2.0, 5_400_000., 5_400_000.));
			path.addCommand(new ClosePath());
			paths.add(path);
		}

		// cross
		{
			ShapePath path = new ShapePath();
			path.extrusionOk = false;
			path.fill = FillType.None;
			path.addCommand(new MoveTo(x1, y1));
			// Each stroke joins two opposite 45-degree points on the ellipse, so the cross meets
			// at the centre.
			path.addCommand(new LineTo(y2, x2));
			path.addCommand(new MoveTo(y2, y1));
			path.addCommand(new LineTo(x1, x2));
			paths.add(path);
		}

		// arc
		{
			ShapePath path = new ShapePath();
			path.fill = FillType.None;
			path.addCommand(new MoveTo(0, height / 2.0));
			path.addCommand(new ArcToCommand2(width / 2.0, height / 2.0, 10_800_000., 5_400_000.));
			path.addCommand(new ArcToCommand2(width / 2.0, height / 2.0, 16_200_000., 5_400_000.));
			path.addCommand(new ArcToCommand2(width / 2.0, height / 2.0, 0, 5_400_000.));
			path.addCommand(new ArcToCommand2(width / 2.0, height / 2.0, 5_400_000., 5_400_000.));
			path.addCommand(new ClosePath());
			paths.add(path);
		}

		return paths;
	}

	@Override
	public final void updateGuides() {
		double stAng = 45;

		// Example: width 200 and height 100 give xt ≈ 70.71 and yt ≈ 35.36, so x1 ≈ 29.29, y2 ≈
		// 170.71, y1 ≈ 14.64 and x2 ≈ 85.36.
		double xt = width / 2.0 * cos(toRadians(stAng));
		double yt = height / 2.0 * sin(toRadians(stAng));
		x1 = 0 + width / 2.0 - xt;
		y2 = 0 + width / 2.0 + xt;

		y1 = 0 + height / 2.0 - yt;
		x2 = 0 + height / 2.0 + yt;
	}
}
