/*
 * Builds a pie-slice shape and a matching open arc on the ellipse that fills the width by height
 * box, from start and end angles in 60000ths of a degree. computeGuides clamps the angles, derives
 * the sweep, and finds the arc's end points and the box the arc covers. getPaths and getBounds
 * only read those fields, so computeGuides must run after the size is set and before either of
 * them.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArcGeometry extends ShapeGeometry {

	/** Starting angle of the arc, in 60000ths of a degree. */
	private double startAngle = 16200000;

	/** Ending angle of the arc, in 60000ths of a degree. */
	private double endAngle = 0;

	/**
	 * Start point of the arc in shape coordinates; x2 and y2 hold the end point.
	 */
	private double x1;
	private double y1;
	private double x2;
	private double y2;
	private double startOffset;
	private double midOffset;
	private double endOffset;
	private double left;
	private double top;
	private double right;
	private double bottom;
	private double clampedStartAngle;
	private double sweepAngle;

	public ArcGeometry(double adj1, double adj2) {
		this();
		startAngle = adj1;
		endAngle = adj2;
	}

	public ArcGeometry() {

	}

	public ArcGeometry(Map<String, Double> map) {
		this();
		Double a;

		if ((a = map.get("adj1")) != null) {
			startAngle = a;
		}

		if ((a = map.get("adj2")) != null) {
			endAngle = a;
		}
	}

	@Override
	public final Rect2 getBounds() {
		return new Rect2((int) left, (int) top, (int) right, (int) bottom);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		// Filled wedge with stroke off: it runs along the arc from the start point, then a line to
		// the center, then closes.
		Path2 mainPath = new Path2();
		mainPath.extrusionOk = false;
		mainPath.stroke = false;
		mainPath.addCommand(new MoveTo(x1, y1));
		mainPath.addCommand(new ArcToCommand(width / 2.0, height / 2.0, clampedStartAngle, sweepAngle));
		mainPath.addCommand(new LineTo(width / 2.0, height / 2.0));
		mainPath.addCommand(new ClosePath());
		paths.add(mainPath);

		// Unfilled copy of the arc alone, so only the curved edge is stroked and the two radii are
		// not.
		Path2 strokePath = new Path2();
		strokePath.fill = Path2.FillMode.None;
		strokePath.addCommand(new MoveTo(x1, y1));
		strokePath.addCommand(new ArcToCommand(width / 2.0, height / 2.0, clampedStartAngle, sweepAngle));
		paths.add(strokePath);

		return paths;
	}

	@Override
	public final void computeGuides() {
		clampedStartAngle = startAngle < 0 ? 0 : startAngle > 21599999 ? 21599999 : startAngle;
		double clampedEndAngle = endAngle < 0 ? 0 : endAngle > 21599999 ? 21599999 : endAngle;

		double rawSweepAngle = (0 + clampedEndAngle) - clampedStartAngle;
		// The sweep is kept positive by adding a full turn when the end is not past the start:
		// start 16200000 and end 0 give -16200000, then 5400000, a quarter turn.
		sweepAngle = rawSweepAngle > (double) 0 ? rawSweepAngle : rawSweepAngle + (double) 21600000 - (double) 0;

		// atan2 turns the angle into the ellipse parameter whose point lies on the ray at that
		// angle, since tan of the parameter is width/height times tan of the angle.
		double tmp0 = width / (double) 2 * Math.sin(Math.toRadians(clampedStartAngle / (double) 60000));
		double tmp1 = height / (double) 2 * Math.cos(Math.toRadians(clampedStartAngle / (double) 60000));
		double x1Offset = width / (double) 2 * Math.cos(Math.atan2(tmp0, tmp1));
		double y1Offset = height / (double) 2 * Math.sin(Math.atan2(tmp0, tmp1));

		double tmp4 = width / (double) 2 * Math.sin(Math.toRadians(clampedEndAngle / (double) 60000));
		double tmp5 = height / (double) 2 * Math.cos(Math.toRadians(clampedEndAngle / (double) 60000));
		double x2Offset = width / (double) 2 * Math.cos(Math.atan2(tmp4, tmp5));
		double y2Offset = height / (double) 2 * Math.sin(Math.atan2(tmp4, tmp5));

		x1 = (width / 2 + x1Offset) - 0;
		y1 = (height / 2 + y1Offset) - 0;
		x2 = (width / 2 + x2Offset) - 0;
		y2 = (height / 2 + y2Offset) - 0;
		double tmp16 = (double) 21600000;
		double tmp17 = tmp16 - clampedStartAngle;
		double tmp18 = sweepAngle + 0;
		// A sweep beyond the distance to a full turn means the arc crosses angle 0, the rightmost
		// point, so right is the full width. The blocks below test 90, 180 and 270 degrees the
		// same way, adding a turn when the start is already past that angle. With the defaults on
		// a 100 by 100 box the sweep only equals that distance, so right is max(50, 100).
		double tmp19 = tmp18 - tmp17;
		double tmp20 = Math.max(x1, x2);
		right = tmp19 > 0 ? width : tmp20;
		double tmp22 = (double) 5400000;
		double tmp23 = tmp22 - clampedStartAngle;
		double tmp24 = (double) 27000000;
		double tmp25 = tmp24 - clampedStartAngle;
		double tmp26 = tmp23 > 0 ? tmp23 : tmp25;
		double tmp27 = sweepAngle + 0;
		double tmp28 = tmp27 - tmp26;
		double tmp29 = Math.max(y1, y2);
		bottom = tmp28 > 0 ? height : tmp29;
		double tmp31 = (double) 10800000;
		double tmp32 = tmp31 - clampedStartAngle;
		double tmp33 = (double) 32400000;
		double tmp34 = tmp33 - clampedStartAngle;
		double tmp35 = tmp32 > 0 ? tmp32 : tmp34;
		double tmp36 = sweepAngle + 0;
		double tmp37 = tmp36 - tmp35;
		double tmp38 = Math.min(x1, x2);
		left = tmp37 > 0 ? 0 : tmp38;
		double tmp40 = (double) 16200000;
		double tmp41 = tmp40 - clampedStartAngle;
		double tmp42 = (double) 37800000;
		double tmp43 = tmp42 - clampedStartAngle;
		double tmp44 = tmp41 > 0 ? tmp41 : tmp43;
		double tmp45 = sweepAngle + 0;
		double tmp46 = tmp45 - tmp44;
		double tmp47 = Math.min(y1, y2);
		top = tmp46 > 0 ? 0 : tmp47;

		startOffset = clampedStartAngle + (double) 0 - (double) 5400000;
		endOffset = clampedEndAngle + (double) 5400000 - (double) 0;
		midOffset = (startOffset + endOffset) / 2;
	}
}
