/*
 * Builds a shape from horizontal bands and two small arcs. computeGuides clamps three adjust
 * values and turns them into band heights from height and insets from min(width, height), storing
 * them in fields. getPaths emits three paths from those fields: a filled unstroked outline, a
 * region filled with DarkenLess, and an unfilled stroked copy of the outline plus two open
 * segments. getBounds returns the middle rectangle, so computeGuides must run first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PresetShapeThreeAdj extends ShapeGeometry {

	private double maxAdj;
	private double adjWidth;
	private double topY;
	private double bottomY;
	private double rightEdge;
	private double maxAdjLimit;
	private double centerLeft;
	private double bottomEdge;
	private double bottomShort;
	private double topBand;
	private double bottomBand;
	private double heightDouble;
	private double offsetSmall;
	private double leftInner;
	private double innerTop;
	private double innerLow;
	private double innerBottom;

	/**
	 * adjust1 and adjust3 scale height (adjust3 also scales the arc radius), and adjust2 scales
	 * min(width, height), each as a fraction over 100000.
	 */
	private double adjust1 = 50000f;
	private double adjust2 = 50000f;
	private double adjust3 = 16667f;

	public PresetShapeThreeAdj(double adjust1, double adjust2, double adjust3) {
		this();
		this.adjust1 = adjust1;
		this.adjust2 = adjust2;
		this.adjust3 = adjust3;
	}

	public PresetShapeThreeAdj() {
	}

	/**
	 * Only keys whose value is non-null override a default.
	 */
	public PresetShapeThreeAdj(Map<String, Double> adjusts) {
		this();
		Double v;
		if ((v = adjusts.get("adj1")) != null) {
			this.adjust1 = v.doubleValue();
		}
		if ((v = adjusts.get("adj2")) != null) {
			this.adjust2 = v.doubleValue();
		}
		if ((v = adjusts.get("adj3")) != null) {
			this.adjust3 = v.doubleValue();
		}
	}

	@Override
	public final Rect2 getBounds() {
		// Casting truncates the stored guides to int pixels.
		return new Rect2((int) adjWidth, (int) topY, (int) rightEdge,
				(int) bottomY);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		{
			Path2 path = new Path2();
			// Fill only; the third path draws these same edges.
			path.extrusionOk = false;
			path.stroke = false;
			path.addCommand(new MoveTo(0, topBand));
			path.addCommand(new LineTo(adjWidth, 0));
			path.addCommand(new LineTo(adjWidth, topY));
			path.addCommand(new LineTo(width / 2.0f, topY));
			// Arcs have radii width/32 and offsetSmall; 16200000 is 270 degrees and 10800000 a
			// half turn in 60000ths of a degree, so this pair sweeps forward and then back.
			path.addCommand(new ArcToCommand(width / 32.0f, offsetSmall,
					16200000, 10800000));
			path.addCommand(new ArcToCommand(width / 32.0f, offsetSmall,
					16200000, -10800000));
			path.addCommand(new LineTo(rightEdge, bottomEdge));
			path.addCommand(new LineTo(rightEdge, bottomBand));
			path.addCommand(new LineTo(width, bottomShort));
			path.addCommand(new LineTo(rightEdge, height));
			path.addCommand(new LineTo(rightEdge, bottomY));
			path.addCommand(new LineTo(width / 2.0f, bottomY));
			path.addCommand(new ArcToCommand(width / 32.0f, offsetSmall,
					5400000, 5400000));
			path.addCommand(new LineTo(leftInner, innerTop));
			path.addCommand(new LineTo(adjWidth, innerTop));
			path.addCommand(new LineTo(adjWidth, heightDouble));
			path.addCommand(new ClosePath());
			paths.add(path);
		}
		{
			Path2 path = new Path2();
			path.extrusionOk = false;
			// Same arc radii, filled with DarkenLess and never stroked.
			path.fill = Path2.FillMode.DarkenLess;
			path.stroke = false;
			path.addCommand(new MoveTo(centerLeft, innerLow));
			path.addCommand(new ArcToCommand(width / 32.0f, offsetSmall, 0,
					5400000));
			path.addCommand(new ArcToCommand(width / 32.0f, offsetSmall,
					16200000, -10800000));
			path.addCommand(new LineTo(centerLeft, bottomEdge));
			path.addCommand(new ClosePath());
			paths.add(path);
		}
		{
			Path2 path = new Path2();
			path.extrusionOk = false;
			path.fill = Path2.FillMode.None;
			path.addCommand(new MoveTo(0, topBand));
			path.addCommand(new LineTo(adjWidth, 0));
			path.addCommand(new LineTo(adjWidth, topY));
			path.addCommand(new LineTo(width / 2.0f, topY));
			path.addCommand(new ArcToCommand(width / 32.0f, offsetSmall,
					16200000, 10800000));
			path.addCommand(new ArcToCommand(width / 32.0f, offsetSmall,
					16200000, -10800000));
			path.addCommand(new LineTo(rightEdge, bottomEdge));
			path.addCommand(new LineTo(rightEdge, bottomBand));
			path.addCommand(new LineTo(width, bottomShort));
			path.addCommand(new LineTo(rightEdge, height));
			path.addCommand(new LineTo(rightEdge, bottomY));
			path.addCommand(new LineTo(width / 2.0f, bottomY));
			path.addCommand(new ArcToCommand(width / 32.0f, offsetSmall,
					5400000, 5400000));
			path.addCommand(new LineTo(leftInner, innerTop));
			path.addCommand(new LineTo(adjWidth, innerTop));
			path.addCommand(new LineTo(adjWidth, heightDouble));
			path.addCommand(new ClosePath());
			// Each MoveTo starts a new open subpath, so these two segments are stroked without
			// joining the closed outline.
			path.addCommand(new MoveTo(centerLeft, innerLow));
			path.addCommand(new LineTo(centerLeft, bottomEdge));

			path.addCommand(new MoveTo(leftInner, innerBottom));
			path.addCommand(new LineTo(leftInner, innerTop));
			paths.add(path);
		}
		return paths;
	}

	@Override
	public final void computeGuides() {
		double adjustMax = 33333f;
		// adjust3 stays within [0, 33333], and adjust1 within [0, 100000 - adjust3].
		double adjust3 = this.adjust3 < 0 ? 0 : this.adjust3 > adjustMax ? adjustMax
				: this.adjust3;
		maxAdjLimit = 100000f - adjust3;
		double adjust1 = this.adjust1 < 0 ? 0 : this.adjust1 > maxAdjLimit ? maxAdjLimit
				: this.adjust1;

		double cx = width / 2.0f + 0 - (width / 32.0f);
		// maxAdj keeps adjWidth at most width/2 - width/32; for width 320 and height 160: cx 150,
		// maxAdj 93750, adjWidth 150.
		maxAdj = (cx * 100000f) / Math.min(width, height);
		adjustMax = maxAdj;
		double adjust2 = this.adjust2 < 0 ? 0 : this.adjust2 > adjustMax ? adjustMax
				: this.adjust2;
		adjWidth = (Math.min(width, height) * adjust2) / 100000f;
		rightEdge = width + 0 - adjWidth;
		// Example, height 160 with defaults: cx 40, dx about -13.33, topY about 26.67, bottomY
		// about 133.33, topBand 66.67, heightDouble 133.33, innerTop 106.67, bottomEdge 53.33.
		cx = (height * adjust1) / 200000f;
		double dx = (height * adjust3) / -200000f;
		topY = height / 2.0f + dx - cx;
		bottomY = height / 2.0f + cx - dx;
		topBand = topY + cx - 0;
		bottomShort = height + 0 - topBand;
		heightDouble = (topBand * 2) * 1.0f / 1;
		bottomBand = height + 0 - heightDouble;
		innerTop = heightDouble + 0 - topY;
		bottomEdge = height + 0 - innerTop;
		// Vertical arc radius; with min 160 and adjust3 16667 it is about 6.67, and innerLow and
		// innerBottom are set by this amount inside topY and bottomEdge.
		offsetSmall = (adjust3 * Math.min(width, height)) / 400000f;
		leftInner = width / 2.0f + 0 - (width / 32.0f);
		centerLeft = width / 2.0f + (width / 32.0f) - 0;
		innerLow = topY + offsetSmall - 0;
		innerBottom = bottomEdge + 0 - offsetSmall;
	}
}
