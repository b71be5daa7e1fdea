package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * A box with a left-pointing triangle placed in the centre and sized from the shorter side.
 */
public class ActionButtonBackPreviousShape extends ShapeGeometry {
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
		// The triangle is a second subpath of the unstroked background. It is repeated below for
		// shading and for the outline.
		p1.addCommand(new MoveTo(insetLeftX, height / 2));
		p1.addCommand(new LineTo(insetRightX, insetTopY));
		p1.addCommand(new LineTo(insetRightX, insetBottomY));
		p1.addCommand(new ClosePath());
		paths.add(p1);

		Path2 p2 = new Path2();
		p2.extrusionOk = false;
		p2.fill = Path2.FillMode.Darken;
		p2.stroke = false;

		p2.addCommand(new MoveTo(insetLeftX, height / 2));
		p2.addCommand(new LineTo(insetRightX, insetTopY));
		p2.addCommand(new LineTo(insetRightX, insetBottomY));
		p2.addCommand(new ClosePath());
		paths.add(p2);

		Path2 p3 = new Path2();
		p3.extrusionOk = false;

		p3.fill = Path2.FillMode.None;

		p3.addCommand(new MoveTo(insetLeftX, height / 2));
		p3.addCommand(new LineTo(insetRightX, insetTopY));
		p3.addCommand(new LineTo(insetRightX, insetBottomY));
		p3.addCommand(new ClosePath());

		paths.add(p3);

		{
			// The last path outlines the whole box with no fill.
			Path2 p4 = new Path2();
			p4.fill = Path2.FillMode.None;

			p4.addCommand(new MoveTo(0, 0));
			p4.addCommand(new LineTo(width, 0));
			p4.addCommand(new LineTo(width, height));
			p4.addCommand(new LineTo(0, height));
			p4.addCommand(new ClosePath());

			paths.add(p4);
		}

		return paths;
	}

	@Override
	public final void updateGuides() {
		// For width 200 and height 100, inset is 37.5, giving y from 12.5 to 87.5 and x from 62.5
		// to 137.5.
		double inset = Math.min(width, height) * 3.0 / 8.0;
		insetTopY = height / 2.0 + 0 - inset;
		insetBottomY = height / 2.0 + inset - 0;
		insetLeftX = width / 2.0 + 0 - inset;
		insetRightX = width / 2.0 + inset - 0;
	}

	// Variables
	private double insetBottomY;
	private double insetTopY;
	private double insetLeftX;
	private double insetRightX;
}
