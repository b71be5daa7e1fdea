/*
 * Builds a horizontal scroll from three paths over the same guides. The first is a filled body
 * with no stroke, the second is a pair of curls filled with DarkenLess and not stroked, and the
 * third is an unfilled outline that also draws the fold lines. computeGuides clamps adjust, in
 * 100000ths of the shorter side, to 0..25000, so inset is at most a quarter of that side. Every
 * other guide is a fraction or an offset of inset, and getPaths and getTextRect only read these
 * fields.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HorizontalScrollShape extends ShapeGeometry {

	private double adjust = 12500.0, inset, bottomEdge, rightEdge,
							halfInset, quarterInset, rightInner, innerBottom,
							twiceInset, innerTop, bottomInner;

	public HorizontalScrollShape(double adjust) {

		this();
		this.adjust = adjust;
	}

	public HorizontalScrollShape() {
	}

	public HorizontalScrollShape(Map<String, Double> guides) {

		this();

		Double value;
		if ((value = guides.get("adj")) != null)
			this.adjust = value;
	}

	@Override
	public final Rect2 getTextRect() {
		return new Rect2((int)inset, (int)inset,
						(int)rightEdge, (int)bottomEdge);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path;

		path = new Path2();
		// The body is filled but not stroked; its visible edge comes from the third path.
		path.extrusionOk = false;
		path.stroke = false;
		// Arc angles use 60000ths of a degree, so 5400000 is 90 degrees and 10800000 is 180. From
		// (width, halfInset) the outline rounds the top-right roll, runs along y = inset to the
		// top-left corner, goes down the left side, loops the bottom-left roll to x = inset and
		// crosses the bottom to the bottom-right corner.
		path.addCommand(new MoveTo(width, halfInset));
		path.addCommand(new ArcToCommand(halfInset, halfInset, 0.0, 5400000.0));
		path.addCommand(new LineTo(rightEdge, halfInset));
		path.addCommand(new ArcToCommand(quarterInset, quarterInset, 0.0, 10800000.0));
		path.addCommand(new LineTo(rightInner, inset));
		path.addCommand(new LineTo(halfInset, inset));
		path.addCommand(new ArcToCommand(halfInset, halfInset, 16200000.0, -5400000.0));
		path.addCommand(new LineTo(0.0, innerBottom));
		path.addCommand(new ArcToCommand(halfInset, halfInset, 10800000.0, -10800000.0));
		path.addCommand(new LineTo(inset, bottomEdge));
		path.addCommand(new LineTo(rightEdge, bottomEdge));
		path.addCommand(new ArcToCommand(halfInset, halfInset, 5400000.0, -5400000.0));
		path.addCommand(new ClosePath());
		// A second closed subpath forms the small curl at the upper left: a quarter arc to (inset,
		// innerTop) and then a half arc of radius quarterInset back to x = halfInset.
		path.addCommand(new MoveTo(halfInset, twiceInset));
		path.addCommand(new ArcToCommand(halfInset, halfInset, 5400000.0, -5400000.0));
		path.addCommand(new ArcToCommand(quarterInset, quarterInset, 0.0, -10800000.0));
		path.addCommand(new ClosePath());
		paths.add(path);

		path = new Path2();
		path.extrusionOk = false;
		// Repeats the upper-left curl and adds the curl under the top-right roll, starting at
		// (rightEdge, inset), so both get the DarkenLess fill.
		path.fill = Path2.FillMode.DarkenLess;
		path.stroke = false;
		path.addCommand(new MoveTo(halfInset, twiceInset));
		path.addCommand(new ArcToCommand(halfInset, halfInset, 5400000.0, -5400000.0));
		path.addCommand(new ArcToCommand(quarterInset, quarterInset, 0.0, -10800000.0));
		path.addCommand(new ClosePath());
		path.addCommand(new MoveTo(rightEdge, inset));
		path.addCommand(new ArcToCommand(halfInset, halfInset, 5400000.0, -16200000.0));
		path.addCommand(new ArcToCommand(quarterInset, quarterInset, 10800000.0, -10800000.0));
		path.addCommand(new ClosePath());
		paths.add(path);

		path = new Path2();
		path.extrusionOk = false;
		// Stroke-only pass. It draws the closed body outline first, then open subpaths for the
		// fold lines, each begun by its own MoveTo and never closed.
		path.fill = Path2.FillMode.None;
		path.addCommand(new MoveTo(0.0, innerTop));
		path.addCommand(new ArcToCommand(halfInset, halfInset, 10800000.0, 5400000.0));
		path.addCommand(new LineTo(rightInner, inset));
		path.addCommand(new LineTo(rightInner, halfInset));
		path.addCommand(new ArcToCommand(halfInset, halfInset, 10800000.0, 10800000.0));
		path.addCommand(new LineTo(width, bottomInner));
		path.addCommand(new ArcToCommand(halfInset, halfInset, 0.0, 5400000.0));
		path.addCommand(new LineTo(inset, bottomEdge));
		path.addCommand(new LineTo(inset, innerBottom));
		path.addCommand(new ArcToCommand(halfInset, halfInset, 0.0, 10800000.0));
		path.addCommand(new ClosePath());
		path.addCommand(new MoveTo(rightInner, inset));
		path.addCommand(new LineTo(rightEdge, inset));
		path.addCommand(new ArcToCommand(halfInset, halfInset, 5400000.0, -5400000.0));
		path.addCommand(new MoveTo(rightEdge, inset));
		path.addCommand(new LineTo(rightEdge, halfInset));
		path.addCommand(new ArcToCommand(quarterInset, quarterInset, 0.0, 10800000.0));
		path.addCommand(new MoveTo(halfInset, twiceInset));
		path.addCommand(new LineTo(halfInset, innerTop));
		path.addCommand(new ArcToCommand(quarterInset, quarterInset, 10800000.0, 10800000.0));
		path.addCommand(new ArcToCommand(halfInset, halfInset, 0.0, 10800000.0));
		path.addCommand(new MoveTo(inset, innerTop));
		path.addCommand(new LineTo(inset, bottomEdge));
		paths.add(path);

		return paths;
	}

	@Override
	public final void computeGuides() {

		// Example: for 400 by 200 with adjust 12500, inset is 25, halfInset 12.5, quarterInset
		// 6.25, innerTop 37.5, twiceInset 50, bottomEdge 175, innerBottom 187.5, bottomInner
		// 162.5, rightInner 375 and rightEdge 387.5.
		double adj = adjust < 0.0 ? 0.0 : adjust > 25000.0 ?
													25000.0 : adjust;

		this.inset = Math.min(width, height) * adj / 100000.0;
		halfInset = inset * 1 / 2.0;
		quarterInset = inset * 1 / 4.0;
		innerTop = 0 + inset + halfInset;
		twiceInset = 0 + inset + inset;
		bottomEdge = 0 + height - inset;
		innerBottom = 0 + height - halfInset;
		bottomInner = 0 + bottomEdge - halfInset;
		rightInner = 0 + width - inset;
		rightEdge = 0 + width - halfInset;
	}
}
