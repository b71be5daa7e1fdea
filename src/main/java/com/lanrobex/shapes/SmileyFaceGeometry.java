/*
 * Produces a smiley from four paths: a filled face ellipse with stroke off, two eye ellipses with
 * DarkenLess fill, an open unfilled mouth curve, and an unfilled outline of the face.
 * computeGuides clamps adj to -4653..4653, which moves the mouth ends and the mouth's control
 * point in opposite directions, and it places the eyes and mouth at fixed fractions of the size.
 * It must run before getPaths and getTextRect, which only read the fields it sets.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SmileyFaceGeometry extends ShapeGeometry2 {

	private double adj = 4653;
	private double textLeft;
	private double textLeftX;
	private double textTopY;
	private double textRightY;
	private double textRightX;
	private double x1;
	private double y1;
	private double dx1;
	private double dy1;
	private double x2;
	private double x3;
	private double y2;
	private double y3;
	private double dx3;

	public SmileyFaceGeometry(double adj) {
		this();
		this.adj = adj;
	}

	public SmileyFaceGeometry() {
	}

	public SmileyFaceGeometry(Map<String, Double> adjustValues) {
		this();
		Double temp;
		if ((temp = adjustValues.get("adj")) != null)
			this.adj = temp;
	}

	@Override
	public final Rect2 getTextRect() {
		return new Rect2((int) (textLeftX), (int) (textTopY),
				(int) (textRightX), (int) (textRightY));
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();

		// face
		ShapePath sp;
		sp = new ShapePath();
		sp.extrusionOk = false;
		sp.stroke = false;
		sp.addCommand(new MoveTo(0.0, height / 2));
		sp.addCommand(new ArcToCommand2(width / 2, height / 2, 10800000, 21600000));
		sp.addCommand(new ClosePath());
		paths.add(sp);

		// eyes
		sp = new ShapePath();
		sp.extrusionOk = false;
		sp.fill = ShapePath.FillType.DarkenLess;
		// Each eye is its own subpath started by MoveTo, and both use radii dx1 and dy1.
		sp.addCommand(new MoveTo(x1, y1));
		sp.addCommand(new ArcToCommand2(dx1, dy1, 10800000, 21600000));
		sp.addCommand(new MoveTo(x2, y1));
		sp.addCommand(new ArcToCommand2(dx1, dy1, 10800000, 21600000));
		paths.add(sp);

		// mouth
		sp = new ShapePath();
		sp.extrusionOk = false;
		sp.fill = ShapePath.FillType.None;
		sp.addCommand(new MoveTo(x3, y2));
		// The control point (width / 2, y3) lies 4 * dy2 past the end points at y2, so the size of
		// adj sets how far the mouth bows and its sign sets the direction.
		sp.addCommand(new ShapePathQuadBezTo(width / 2, y3, dx3, y2));
		paths.add(sp);

		// face outline
		sp = new ShapePath();
		sp.fill = ShapePath.FillType.None;
		sp.addCommand(new MoveTo(0.0, height / 2));
		sp.addCommand(new ArcToCommand2(width / 2, height / 2, 10800000, 21600000));
		sp.addCommand(new ClosePath());
		paths.add(sp);
		return paths;
	}

	@Override
	public final void computeGuides() {
		double clamped;
		double adjval = adj;
		clamped = adjval;
		if (adjval < -4653) {
			clamped = -4653;
		} else if (adjval > 4653) {
			clamped = 4653;
		}
		adjval = clamped;

		x3 = width * 4969 / 21699;

		x1 = width * 6215 / 21600;

		x2 = width * 13135 / 21600;

		dx3 = width * 16640 / 21600;

		y1 = height * 7570 / 21600;

		// Example: height 21600 and adj 4653 give dyval = 16515 and dy2 = 1005.05, so y2 =
		// 15509.95, textLeft = 17520.05 and y3 = 19530.15.
		double dyval = height * 16515 / 21600;
		double dy2 = height * adjval / 100000;

		y2 = dyval + 0 - dy2;
		textLeft = dyval + dy2 - 0;

		double dy3 = height * adjval / 50000;
		y3 = textLeft + dy3 - 0;

		// The text box is bounded by the ellipse's 45-degree points: width 200 and height 100 give
		// 29.29 to 170.71 in x and 14.64 to 85.36 in y.
		double dx = width / 2 * Math.cos(Math.toRadians(45));
		double dy = height / 2 * Math.sin(Math.toRadians(45));
		textLeftX = width / 2 + 0 - dx;
		textRightX = width / 2 + dx - 0;
		textTopY = height / 2 + 0 - dy;
		textRightY = height / 2 + dy - 0;
		dx1 = width * 1125 / 21600;
		dy1 = height * 1125 / 21600;
	}
}
