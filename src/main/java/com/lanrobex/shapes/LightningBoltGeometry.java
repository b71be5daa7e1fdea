/*
 * Describes a fixed lightning-bolt outline whose eleven vertices sit directly in a 21600 by 21600
 * path space, so getPaths needs no guides. computeGuides scales fixed constants by width or height
 * over 21600 into coordinate fields. getTextRect reads the four text fields, so computeGuides must
 * run first or the rectangle stays at zero size.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class LightningBoltGeometry extends ShapeGeometry2 {

	private double x1;
	private double y1;
	private double x2;
	private double y2;
	private double x3;
	private double y3;
	private double x4;
	private double y4;
	private double x5;
	private double y5;
	private double textLeft;
	private double textTop;
	private double textRight;
	private double textBottom;

	public LightningBoltGeometry() {
	}

	@Override
	public final Rect2 getTextRect() {
		// Each bound is truncated to int: with width 216, textLeft = 216 * 8757 / 21600 = 87.57,
		// which becomes 87.
		return new Rect2((int) (textLeft), (int) (textTop),
				(int) (textRight), (int) (textBottom));
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();

		// path coordinates are given in a fixed 21600 x 21600 space
		ShapePath sp;
		sp = new ShapePath();
		sp.width = 21600d;
		sp.height = 21600d;
		sp.addCommand(new MoveTo(8472, 0));
		sp.addCommand(new LineTo(12860, 6080));
		sp.addCommand(new LineTo(11050, 6797));
		sp.addCommand(new LineTo(16577, 12007));
		sp.addCommand(new LineTo(14767, 12877));
		sp.addCommand(new LineTo(21600, 21600));
		sp.addCommand(new LineTo(10012, 14915));
		sp.addCommand(new LineTo(12222, 13987));
		sp.addCommand(new LineTo(5022, 9705));
		sp.addCommand(new LineTo(7602, 8382));
		sp.addCommand(new LineTo(0, 3890));
		sp.addCommand(new ClosePath());
		paths.add(sp);
		return paths;
	}

	@Override
	public final void computeGuides() {
		// Each guide is a constant fraction of the current size, with x values scaled by width and
		// y values by height; no adjust value is involved.
		x2 = width * 5022 / 21600;

		x1 = width * 8472 / 21600;

		textLeft = width * 8757 / 21600;

		x3 = width * 10012 / 21600;

		x5 = width * 12860 / 21600;

		textRight = width * 13917 / 21600;

		x4 = width * 16577 / 21600;

		y1 = height * 3890 / 21600;

		y5 = height * 6080 / 21600;

		textTop = height * 7437 / 21600;

		y2 = height * 9705 / 21600;

		y4 = height * 12007 / 21600;

		textBottom = height * 14277 / 21600;

		y3 = height * 14915 / 21600;
	}
}
