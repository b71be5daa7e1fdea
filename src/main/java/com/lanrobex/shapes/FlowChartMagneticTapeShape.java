/*
 * Builds a circle with a tail, in plain shape units since its path sets no grid. updateAdjustments
 * computes the points at 45 degrees on the ellipse, which feed both the Rect2 in getBounds and the
 * tail line, plus the sweep of the last arc. It must run before either method.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class FlowChartMagneticTapeShape extends ShapeGeometry {
	private double left;
	private double right;
	private double top;
	private double bottom;
	private double angle;

	@Override
	public final Rect2 getBounds() {
		return new Rect2((int) this.left, (int) this.top, (int) this.right, (int) this.bottom);
	}

	@Override
	public final void updateAdjustments() {
		// cos and sin of 45 degrees are both about 0.7071, so for width 100 dx is about 35.36,
		// left about 14.64 and right about 85.36.
		double dx = this.width / 2.0 * Math.cos(Math.toRadians(45.0));
		double dy = this.height / 2.0 * Math.sin(Math.toRadians(45.0));
		this.left = this.width / 2.0 + 0.0 - dx;
		this.right = this.width / 2.0 + dx - 0.0;
		this.top = this.height / 2.0 + 0.0 - dy;
		this.bottom = this.height / 2.0 + dy - 0.0;
		// sweep angle in 60000ths of a degree
		this.angle = 60000.0 * Math.toDegrees(Math.atan2(this.height, this.width));
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path = new Path2();
		path.addCommand(new MoveTo(this.width / 2.0, this.height));
		path.addCommand(new ArcToCommand(this.width / 2.0, this.height / 2.0, 5400000.0, 5400000.0));
		path.addCommand(new ArcToCommand(this.width / 2.0, this.height / 2.0, 10800000.0, 5400000.0));
		path.addCommand(new ArcToCommand(this.width / 2.0, this.height / 2.0, 16200000.0, 5400000.0));
		// Three quarter arcs take the pen from the bottom round to the right side, then this arc
		// sweeps on by atan2(height, width); for a square shape that is 45 degrees, 2700000 units.
		path.addCommand(new ArcToCommand(this.width / 2.0, this.height / 2.0, 0.0, this.angle));
		path.addCommand(new LineTo(this.width, this.bottom));
		path.addCommand(new LineTo(this.width, this.height));
		path.addCommand(new ClosePath());
		paths.add(path);
		return paths;
	}
}
