/*
 * Builds a page with a diagonally cut corner at (guideX3, guideY1), centred inside a rectangular
 * frame. updateGuides derives six guide coordinates from width and height. getPaths reads them to
 * emit five layered paths: the frame with the page outline as a second subpath, the page body, a
 * darker fold triangle, the unfilled page outline with fold lines, and an unfilled frame outline.
 * The guide fields start at zero, so updateGuides must run after the size is set and before
 * getPaths, or the page collapses to the origin.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonDocumentShape extends ShapeGeometry {
	// Access methods
	@Override
	public final Rect2 getBounds() {
		return new Rect2(0, 0, (int) width, (int) height);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		Path2 p1 = new Path2();
		p1.extrusionOk = false;
		p1.stroke = false;

		// Drawing commands
		p1.addCommand(new MoveTo(0, 0));
		p1.addCommand(new LineTo(width, 0));
		p1.addCommand(new LineTo(width, height));
		p1.addCommand(new LineTo(0, height));
		p1.addCommand(new ClosePath());
		// The second subpath traces the page with its corner cut diagonally from (guideX2,
		// guideY1) to (guideX3, guideX4).
		p1.addCommand(new MoveTo(guideX1, guideY1));
		p1.addCommand(new LineTo(guideX2, guideY1));
		p1.addCommand(new LineTo(guideX3, guideX4));
		p1.addCommand(new LineTo(guideX3, guideY2));
		p1.addCommand(new LineTo(guideX1, guideY2));
		p1.addCommand(new ClosePath());
		paths.add(p1);

		Path2 p2 = new Path2();
		p2.extrusionOk = false;
		p2.fill = Path2.FillMode.DarkenLess;
		p2.stroke = false;

		// Unlike p1, this outline steps around the cut corner through (guideX2, guideX4), leaving
		// a notch that the triangle in p3 covers.
		p2.addCommand(new MoveTo(guideX1, guideY1));
		p2.addCommand(new LineTo(guideX2, guideY1));
		p2.addCommand(new LineTo(guideX2, guideX4));
		p2.addCommand(new LineTo(guideX3, guideX4));
		p2.addCommand(new LineTo(guideX3, guideY2));
		p2.addCommand(new LineTo(guideX1, guideY2));
		p2.addCommand(new ClosePath());
		paths.add(p2);

		Path2 p3 = new Path2();
		p3.extrusionOk = false;
		p3.fill = Path2.FillMode.Darken;
		p3.stroke = false;

		// SubPath 1
		p3.addCommand(new MoveTo(guideX2, guideY1));
		p3.addCommand(new LineTo(guideX2, guideX4));
		p3.addCommand(new LineTo(guideX3, guideX4));

		p3.addCommand(new ClosePath());
		paths.add(p3);

		Path2 p4 = new Path2();
		p4.extrusionOk = false;
		p4.fill = Path2.FillMode.None;

		// SubPath 1
		p4.addCommand(new MoveTo(guideX1, guideY1));
		p4.addCommand(new LineTo(guideX2, guideY1));
		p4.addCommand(new LineTo(guideX3, guideX4));
		p4.addCommand(new LineTo(guideX3, guideY2));
		p4.addCommand(new LineTo(guideX1, guideY2));
		p4.addCommand(new ClosePath());

		// SubPath 2
		p4.addCommand(new MoveTo(guideX3, guideX4));
		p4.addCommand(new LineTo(guideX2, guideX4));
		p4.addCommand(new LineTo(guideX2, guideY1));

		paths.add(p4);

		{
			Path2 p5 = new Path2();
			p5.fill = Path2.FillMode.None;

			p5.addCommand(new MoveTo(0, 0));
			p5.addCommand(new LineTo(width, 0));
			p5.addCommand(new LineTo(width, height));
			p5.addCommand(new LineTo(0, height));
			p5.addCommand(new ClosePath());

			paths.add(p5);
		}

		return paths;
	}

	@Override
	public final void updateGuides() {
		// Example: width 200 and height 100 give min 100, guideY1 12.5, guideY2 87.5, guideX1
		// 71.875 and guideX3 128.125, so the page is 56.25 wide and 75 tall.
		double inset = Math.min(width, height) * 3.0 / 8.0;
		this.guideY1 = 0 + height / 2.0 + 0 - inset;
		this.guideY2 = 0 + height / 2.0 + inset - 0;

		double inset2 = Math.min(width, height) * 9.0 / 32.0;
		this.guideX1 = 0 + width / 2.0 + 0 - inset2;
		this.guideX3 = 0 + width / 2.0 + inset2 - 0;

		// Size of the folded corner
		double inset3 = Math.min(width, height) * 3.0 / 16.0;
		// With that example, inset3 is 18.75, so guideX2 is 109.375 and guideX4 is 31.25, making
		// the cut corner an 18.75 by 18.75 square.
		guideX2 = guideX3 + 0 - inset3;
		// Despite its name this is a y coordinate
		guideX4 = guideY1 + inset3 - 0;
	}

	// Variables
	private double guideX1;
	private double guideY1;

	private double guideX3;
	private double guideY2;
	private double guideX2;
	private double guideX4;
}
