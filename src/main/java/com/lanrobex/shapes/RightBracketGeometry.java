/*
 * Produces a right square bracket with rounded ends from two paths built from the same commands: a
 * closed fill-only path with stroke off and an open unfilled outline. computeGuides clamps adj to
 * maxAdj, which keeps the end radius x1 at most half the height, and sets dx, the y where the
 * lower arc starts. The point of the arcs at 45 degrees bounds the text area.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RightBracketGeometry extends ShapeGeometry2 {

	private double adj = 8333.0;
	private double x1;
	private double maxAdj;
	private double textLeft;
	private double textRight;
	private double textBottom;
	private double dx;

	public RightBracketGeometry(double adj) {
		this();
		this.adj = adj;
	}

	public RightBracketGeometry() {
	}

	public RightBracketGeometry(Map<String, Double> adjustValues) {
		this();
		Double temp;
		if ((temp = adjustValues.get("adj")) != null)
			this.adj = temp;
	}

	@Override
	public final Rect2 getTextRect() {
		return new Rect2(0, (int) (textLeft), (int) (textRight),
				(int) (textBottom));
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();

		ShapePath sp;
		sp = new ShapePath();
		sp.extrusionOk = false;
		sp.stroke = false;
		sp.addCommand(new MoveTo(0.0, 0.0));
		sp.addCommand(new ArcToCommand2(width, x1, 16200000, 5400000));
		sp.addCommand(new LineTo(width, dx));
		sp.addCommand(new ArcToCommand2(width, x1, 0, 5400000));
		sp.addCommand(new ClosePath());
		paths.add(sp);

		// The outline repeats the fill commands without ClosePath, leaving the bracket open.
		sp = new ShapePath();
		sp.fill = ShapePath.FillType.None;
		sp.addCommand(new MoveTo(0.0, 0.0));
		sp.addCommand(new ArcToCommand2(width, x1, 16200000, 5400000));
		sp.addCommand(new LineTo(width, dx));
		sp.addCommand(new ArcToCommand2(width, x1, 0, 5400000));
		paths.add(sp);
		return paths;
	}

	@Override
	public final void computeGuides() {

		// Example: width 50 and height 200 give maxAdj = 200000, so adj = 8333 stays and yields x1
		// = 4.17 and dx = 195.83. The text edges then come to about 35.36, 1.22 and 197.05.
		maxAdj = 50000 * height / Math.min(width, height);
		double adjval;
		adjval = adj < 0 ? 0 : (adj > maxAdj ? maxAdj : adj);

		x1 = (Math.min(width, height) * adjval / 100000);

		dx = height + 0 - x1;
		double dx1 = width * Math.cos(Math.toRadians(45));
		double dy1 = x1 * Math.sin(Math.toRadians(45));

		textRight = (0 + dx1 - 0);
		textLeft = (x1 + 0 - dy1);
		textBottom = (height + dy1 - x1);
	}
}
