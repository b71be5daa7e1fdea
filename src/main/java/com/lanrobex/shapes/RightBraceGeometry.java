/*
 * Produces a right curly brace from two paths built from identical commands: a closed one with
 * stroke off that supplies the fill, and an open one with no fill that supplies the outline.
 * computeGuides clamps adj2 to 0..100000 to set the point's position rightX along the height. It
 * then limits adj1 by maxOffset, so 2 * offset is never larger than the part above or below
 * rightX. Finally it derives the arc radius offset and the straight-segment ends arrowStart and
 * arrowEnd, which getPaths and getTextRect only read.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RightBraceGeometry extends ShapeGeometry2 {

	private double adj1 = 8333.0;
	private double adj2 = 50000;
	private double offset;
	private double maxOffset;
	private double rightX;
	private double textLeft;
	private double textRight;
	private double textBottom;
	private double arrowStart;
	private double arrowEnd;

	public RightBraceGeometry(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public RightBraceGeometry() {
	}

	public RightBraceGeometry(Map<String, Double> adjustValues) {
		this();
		Double temp;
		if ((temp = adjustValues.get("adj1")) != null)
			this.adj1 = temp;
		if ((temp = adjustValues.get("adj2")) != null)
			this.adj2 = temp;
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
		sp.addCommand(new ArcToCommand2(width / 2, offset, 16200000, 5400000));
		sp.addCommand(new LineTo(width / 2, arrowStart));
		sp.addCommand(new ArcToCommand2(width / 2, offset, 10800000, -5400000));
		sp.addCommand(new ArcToCommand2(width / 2, offset, 16200000, -5400000));
		sp.addCommand(new LineTo(width / 2, arrowEnd));
		sp.addCommand(new ArcToCommand2(width / 2, offset, 0, 5400000));
		sp.addCommand(new ClosePath());
		paths.add(sp);
		
		// Stroke-only copy of the fill path, so keep the commands identical. It ends without
		// ClosePath, so the brace outline stays open.
		sp = new ShapePath();
		sp.fill = ShapePath.FillType.None;
		sp.addCommand(new MoveTo(0.0, 0.0));
		sp.addCommand(new ArcToCommand2(width / 2, offset, 16200000, 5400000));
		sp.addCommand(new LineTo(width / 2, arrowStart));
		sp.addCommand(new ArcToCommand2(width / 2, offset, 10800000, -5400000));
		sp.addCommand(new ArcToCommand2(width / 2, offset, 16200000, -5400000));
		sp.addCommand(new LineTo(width / 2, arrowEnd));
		sp.addCommand(new ArcToCommand2(width / 2, offset, 0, 5400000));
		paths.add(sp);
		return paths;
	}

	@Override
	public final void computeGuides() {
		double adj2val;
		adj2val = adj2 < 0 ? 0 : (adj2 > 100000 ? 100000 : adj2);

		// Example: width 100, height 200 and adj2 = 50000 give maxOffset = 25000 * 200 / 100 =
		// 50000. adj1 = 8333 is then kept, so offset = 8.333, rightX = 100, arrowStart = 91.667
		// and arrowEnd = 191.667.
		maxOffset = Math.min(100000 - adj2val, adj2val) * 1 / 2 * height
				/ Math.min(width, height);
		double adj1val;
		adj1val = adj1 < 0 ? 0 : (adj1 > maxOffset ? maxOffset : adj1);

		offset = (Math.min(width, height) * adj1val / 100000);

		rightX = height * adj2val / 100000;
		arrowStart = 0 + rightX - offset;
		arrowEnd = height + 0 - offset;
		
		// point of the arcs at 45 degrees bounds the text area
		double dx1 = width / 2 * Math.cos(Math.toRadians(45));
		double dy1 = offset * Math.sin(Math.toRadians(45));

	    textRight = (0+dx1 - 0);
	    textLeft = (offset+0 - dy1);
	    textBottom = (height+dy1 - offset);
	}
}
