/*
 * Fills a width by height rectangle with no outline and draws an open, unfilled three-segment
 * polyline over it through four points. Each coordinate is an adjust value in hundred-thousandths
 * of width or height, so values outside 0 to 100000, like the negative x defaults, put points
 * outside the box. calculate() turns the adjusts into those points and must run after sizing and
 * after any adjust change.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EightAdjustRectGeometry extends ShapeGeometry {

	private double x2, x1, x3, x4;
	private double y2, y1, y3, y4;

	/**
	 * Odd-numbered adjusts become y values and even-numbered adjusts become x values. With width
	 * 600, the default adjust4 of -16667 puts x2 at about -100.
	 */
	private double adjust1 = 18750;
	private double adjust2 = -8333;
	private double adjust3 = 18750;
	private double adjust4 = -16667;
	private double adjust5 = 100000;
	private double adjust6 = -16667;
	private double adjust7 = 112963;
	private double adjust8 = -8333;

	/**
	 * Reads keys adj1 to adj8. A missing key or null value keeps the default, and a null map
	 * throws NullPointerException.
	 */
	public EightAdjustRectGeometry(Map<String, Double> adjustments) {
		this();
		Double val;
		if ((val = adjustments.get("adj1")) != null)
			adjust1 = val;
		if ((val = adjustments.get("adj2")) != null)
			adjust2 = val;
		if ((val = adjustments.get("adj3")) != null)
			adjust3 = val;
		if ((val = adjustments.get("adj4")) != null)
			adjust4 = val;
		if ((val = adjustments.get("adj5")) != null)
			adjust5 = val;
		if ((val = adjustments.get("adj6")) != null)
			adjust6 = val;
		if ((val = adjustments.get("adj7")) != null)
			adjust7 = val;
		if ((val = adjustments.get("adj8")) != null)
			adjust8 = val;
	}

	public EightAdjustRectGeometry(double a1, double a2, double a3, double a4, double a5, double a6, double a7, double a8) {
		this();
		adjust1 = a1;
		adjust2 = a2;
		adjust3 = a3;
		adjust4 = a4;
		adjust5 = a5;
		adjust6 = a6;
		adjust7 = a7;
		adjust8 = a8;
	}

	public EightAdjustRectGeometry() {
	}

	@Override
	public final Rect2 getTextRect() {
		return new Rect2(0, 0, (int) width, (int) height);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<>();
		Path2 path1 = new Path2();
		path1.extrusionOk = false;
		path1.stroke = false;
		path1.addCommand(new MoveTo(0, 0));
		path1.addCommand(new LineTo(width, 0));
		path1.addCommand(new LineTo(width, height));
		path1.addCommand(new LineTo(0, height));
		path1.addCommand(new ClosePath());
		paths.add(path1);

		Path2 path2 = new Path2();
		path2.extrusionOk = false;
		// No ClosePath follows, so this path stays an open polyline.
		path2.fill = Path2.FillMode.None;
		path2.addCommand(new MoveTo(x1, y1));
		path2.addCommand(new LineTo(x2, y2));
		path2.addCommand(new LineTo(x3, y3));
		path2.addCommand(new LineTo(x4, y4));
		paths.add(path2);
		return paths;
	}

	@Override
	public final void calculate() {
		y1 = height * adjust1 / 100000;
		x1 = width * adjust2 / 100000;
		y2 = height * adjust3 / 100000;
		x2 = width * adjust4 / 100000;
		y3 = height * adjust5 / 100000;
		x3 = width * adjust6 / 100000;
		y4 = height * adjust7 / 100000;
		x4 = width * adjust8 / 100000;
	}
}
