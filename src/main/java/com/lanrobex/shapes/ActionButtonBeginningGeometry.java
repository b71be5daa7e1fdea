/*
 * Draws an action button: a full-size rectangle with an icon of a left-pointing triangle and a
 * thin bar beside it, centred on the shape. computeGuides derives the icon's coordinates from the
 * current width and height and must run before getPaths, which only reads them. getPaths stacks
 * four paths: a filled body holding the icon as extra subpaths, a darkened copy of the icon, the
 * icon's stroked outline and the frame's stroked outline.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonBeginningGeometry extends ShapeGeometry2
{

	/**
	 * Edges of the icon box plus the two interior x positions, all in the shape's own units.
	 */
	private double topY;
	private double bottomY;
	private double notchX;
	private double rightX;
	private double leftX;
	private double innerX;

	@Override
	public final Rect2 getBounds()
	{
		return new Rect2(0, 0, (int) this.width, (int) this.height);
	}

	@Override
	public final List<ShapePath> getPaths()
	{
		final List<ShapePath> list = new ArrayList<ShapePath>();
		final ShapePath path = new ShapePath();
		// No stroke here; the outlines come from the last two paths.
		path.extrusionOk = false;
		path.stroke = false;
		path.addCommand(new MoveTo(0, 0));
		path.addCommand(new LineTo(width, 0));
		path.addCommand(new LineTo(width, height));
		path.addCommand(new LineTo(0, height));
		path.addCommand(new ClosePath());
		path.addCommand(new MoveTo(this.notchX, this.height / 2));
		path.addCommand(new LineTo(this.rightX, this.topY));
		path.addCommand(new LineTo(this.rightX, this.bottomY));
		path.addCommand(new ClosePath());
		path.addCommand(new MoveTo(this.innerX, this.topY));
		path.addCommand(new LineTo(this.leftX, this.topY));
		path.addCommand(new LineTo(this.leftX, this.bottomY));
		path.addCommand(new LineTo(this.innerX, this.bottomY));
		path.addCommand(new ClosePath());
		list.add(path);
		final ShapePath path1 = new ShapePath();
		path1.extrusionOk = false;
		// Repaints only the icon with the Darken fill over the body.
		path1.fill = ShapePath.FillType.Darken;
		path1.stroke = false;
		path1.addCommand(new MoveTo(this.notchX, this.height / 2));
		path1.addCommand(new LineTo(this.rightX, this.topY));
		path1.addCommand(new LineTo(this.rightX, this.bottomY));
		path1.addCommand(new ClosePath());
		path1.addCommand(new MoveTo(this.innerX, this.topY));
		path1.addCommand(new LineTo(this.leftX, this.topY));
		path1.addCommand(new LineTo(this.leftX, this.bottomY));
		path1.addCommand(new LineTo(this.innerX, this.bottomY));
		path1.addCommand(new ClosePath());
		list.add(path1);
		final ShapePath path2 = new ShapePath();
		path2.extrusionOk = false;
		// Unfilled, so this path only strokes the icon's edges.
		path2.fill = ShapePath.FillType.None;
		path2.addCommand(new MoveTo(this.notchX, this.height / 2));
		path2.addCommand(new LineTo(this.rightX, this.topY));
		path2.addCommand(new LineTo(this.rightX, this.bottomY));
		path2.addCommand(new ClosePath());
		path2.addCommand(new MoveTo(this.innerX, this.topY));
		path2.addCommand(new LineTo(this.innerX, this.bottomY));
		path2.addCommand(new LineTo(this.leftX, this.bottomY));
		path2.addCommand(new LineTo(this.leftX, this.topY));
		path2.addCommand(new ClosePath());
		list.add(path2);
		final ShapePath path3 = new ShapePath();
		path3.fill = ShapePath.FillType.None;
		path3.addCommand(new MoveTo(0, 0));
		path3.addCommand(new LineTo(width, 0));
		path3.addCommand(new LineTo(width, height));
		path3.addCommand(new LineTo(0, height));
		path3.addCommand(new ClosePath());
		list.add(path3);
		return list;
	}

	@Override
	public final void computeGuides()
	{
		// The icon box is a centred square with side 3/4 of the shorter side. For width 200 and
		// height 100: v1 = 100, v2 = 37.5, topY = 12.5, bottomY = 87.5, leftX = 62.5, rightX =
		// 137.5.
		double v1 = Math.min(this.width, this.height);
		double v2 = ((v1 * 3) / 8);
		double v3_;
		double v8;
		topY = ((0 + (this.height / 2)) - v2);
		bottomY = (((this.height / 2) + v2) - 0);
		leftX = (((this.width / 2) + 0) - v2);
		v3_ = (this.width / 2);
		rightX = (((v3_ + v2) - 0));
		v3_ = (double)(1);
		// v4 is 3/32 and v5 is 3/16 of v1; with v1 = 100 that gives 9.375 and 18.75, so innerX =
		// 71.875 and notchX = 81.25, leaving a gap between the bar and the triangle's tip.
		v8 = ((v1 * 3) / 4);
		double v4 = ( ((v8 * v3_) / 8) );
		v3_ = (double)(1);
		v8 = ((v1 * 3) / 4);
		double v5 = ( ((v8 * v3_) / 4) );
		v3_ = (double)(leftX);
		v8 = (0);
		double v6 = (v3_ + v4 - v8);
		v3_ = (double)(leftX);
		v8 = (0);
		double v7 = (v3_ + v5 - v8);
		double v9 = (v6);
		double v10 = (v9);
		innerX = (v10);
		double v11 = (v7);
		double v12 = (v11);
		notchX = (v12);
	}
}
