/*
 * Draws a ribbon whose left end points to (0, topStripY) and whose right end points to (width,
 * bottomEdge), with a vertical offset between them taken up by a fold in the middle. The fold
 * spans width / 32 either side of centre. computeGuides clamps adjust3, then adjust1 against
 * 100000 − adjust3, then adjust2 against a width-based limit, and stores every level in fields.
 * getPathList returns three paths: an unstroked fill, a DarkenLess fill for the fold piece, and an
 * unfilled outline. getBounds spans insetWidth..innerRight by innerTop..innerBottom.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 左右双向丝带形绘制
 * 
 */
public class LeftRightRibbonGeometry extends ShapeGeometry2 {

	// Adjustment values
	private double adjust1 = 50000;
	private double adjust2 = 50000;
	private double adjust3 = 16667;
	private double frameX;
	private double insetWidth;
	private double adjustLimit;
	private double innerTop;
	private double adjustMax;
	private double cornerX;
	private double innerBottom;
	private double bottomEdge;
	private double innerHeight;
	private double topStripY;
	private double lowerEdge;
	private double innerRight;
	private double bottomY;
	private double cornerRadius;
	private double cornerY;
	private double arcStartY;
	private double arcEndY;

	public LeftRightRibbonGeometry(double m_adjust1, double m_adjust2, double m_adjust3) {
		this();
		adjust1 = m_adjust1;
		adjust2 = m_adjust2;
		adjust3 = m_adjust3;
	}

	public LeftRightRibbonGeometry() {

	}

	/**
	 * A missing or null-valued key keeps its default.
	 */
	public LeftRightRibbonGeometry(Map<String, Double> customize) {
		this();
		Double s;
		if ((s = customize.get("adj1")) != null) {
			adjust1 = s.doubleValue();
		}
		if ((s = customize.get("adj2")) != null) {
			adjust2 = s.doubleValue();
		}
		if ((s = customize.get("adj3")) != null) {
			adjust3 = s.doubleValue();
		}
	}

	@Override
	public final Rect2 getBounds() {
		return new Rect2((int) insetWidth, (int) innerTop, (int) innerRight,
				(int) innerBottom);
	}

	@Override
	public final List<ShapePath> getPathList() {
		List<ShapePath> list = new ArrayList<ShapePath>();

		// Fill-only copy of the outline; the third path repeats the same commands for the stroke.
		ShapePath path = new ShapePath();
		path.extrusionOk = false;
		path.stroke = false;
		path.addCommand(new MoveTo(0, topStripY));
		path.addCommand(new LineTo(insetWidth, 0));
		path.addCommand(new LineTo(insetWidth, innerTop));
		path.addCommand(new LineTo(width / 2, innerTop));
		path.addCommand(new ArcToCommand2(width / 32, cornerRadius, 16200000,
				10800000));
		path.addCommand(new ArcToCommand2(width / 32, cornerRadius, 16200000,
				-10800000));
		path.addCommand(new LineTo(innerRight, bottomY));
		path.addCommand(new LineTo(innerRight, lowerEdge));
		path.addCommand(new LineTo(width, bottomEdge));
		path.addCommand(new LineTo(innerRight, height));
		path.addCommand(new LineTo(innerRight, innerBottom));
		path.addCommand(new LineTo(width / 2, innerBottom));
		path.addCommand(new ArcToCommand2(width / 32, cornerRadius, 5400000,
				5400000));
		path.addCommand(new LineTo(cornerX, cornerY));
		path.addCommand(new LineTo(insetWidth, cornerY));
		path.addCommand(new LineTo(insetWidth, innerHeight));
		path.addCommand(new ClosePath());
		list.add(path);

		// Shaded piece between frameX and the arcs of x-radius width / 32 and y-radius
		// cornerRadius.
		path = new ShapePath();
		path.extrusionOk = false;
		path.fill = ShapePath.FillType.DarkenLess;
		path.stroke = false;
		path.addCommand(new MoveTo(frameX, arcStartY));
		path.addCommand(new ArcToCommand2(width / 32, cornerRadius, 0, 5400000));
		path.addCommand(new ArcToCommand2(width / 32, cornerRadius, 16200000,
				-10800000));
		path.addCommand(new LineTo(frameX, bottomY));
		path.addCommand(new ClosePath());
		list.add(path);

		path = new ShapePath();
		path.extrusionOk = false;
		path.fill = ShapePath.FillType.None;
		path.addCommand(new MoveTo(0, topStripY));
		path.addCommand(new LineTo(insetWidth, 0));
		path.addCommand(new LineTo(insetWidth, innerTop));
		path.addCommand(new LineTo(width / 2, innerTop));
		path.addCommand(new ArcToCommand2(width / 32, cornerRadius, 16200000,
				10800000));
		path.addCommand(new ArcToCommand2(width / 32, cornerRadius, 16200000,
				-10800000));
		path.addCommand(new LineTo(innerRight, bottomY));
		path.addCommand(new LineTo(innerRight, lowerEdge));
		path.addCommand(new LineTo(width, bottomEdge));
		path.addCommand(new LineTo(innerRight, height));
		path.addCommand(new LineTo(innerRight, innerBottom));
		path.addCommand(new LineTo(width / 2, innerBottom));
		path.addCommand(new ArcToCommand2(width / 32, cornerRadius, 5400000,
				5400000));
		path.addCommand(new LineTo(cornerX, cornerY));
		path.addCommand(new LineTo(insetWidth, cornerY));
		path.addCommand(new LineTo(insetWidth, innerHeight));
		path.addCommand(new ClosePath());
		// Separate MoveTo subpaths after ClosePath draw the two fold edges without joining them
		// to the outline.
		path.addCommand(new MoveTo(frameX, arcStartY));
		path.addCommand(new LineTo(frameX, bottomY));
		path.addCommand(new MoveTo(cornerX, arcEndY));
		path.addCommand(new LineTo(cornerX, cornerY));
		list.add(path);

		return list;
	}

	@Override
	public final void computeGuides() {
		double adj3U;

		// ----- Adjustment handle AdjustValue 3 (double)
		// Adjustment value handling

		if (adjust3 < 0) {
			adj3U = 0;
		} else if (adjust3 > 33333) {
			adj3U = 33333;
		} else {
			adj3U = adjust3;
		}

		// adjust1 and adjust3 together never exceed 100000.
		adjustMax = 100000 - adj3U;
		double adj1U;

		// ----- Adjustment handle AdjustValue 1 (double)
		// Adjustment value handling

		if (adjust1 < 0) {
			adj1U = 0;
		} else if (adjust1 > adjustMax) {
			adj1U = adjustMax;
		} else {
			adj1U = adjust1;
		}

		// Keeps each end's depth insetWidth within cornerX: with width 320 and height 200 the
		// limit is 100000 · 150 / 200 = 75000.
		adjustLimit = (100000 * (width / 2 + 0 - width / 32))
				/ Math.min(width, height);

		double adj2U;

		// ----- Adjustment handle AdjustValue 2 (double)
		// Adjustment value handling

		if (adjust2 < 0) {
			adj2U = 0;
		} else if (adjust2 > adjustLimit) {
			adj2U = adjustLimit;
		} else {
			adj2U = adjust2;
		}

		// Worked with width 320, height 200 and defaults: insetWidth 100, innerRight 220, innerTop
		// 100 − 16.667 − 50 = 33.333, innerBottom 166.667, topStripY 83.333, bottomEdge 116.667.
		double tempvar0 = ((Math.min(width, height) * adj2U) / 100000);
		double tempvar1 = ((width + 0 - tempvar0));
		double tempvar2 = ((height * adj1U) / 200000);
		double tempvar3 = ((height * adj3U) / -200000);
		double tempvar4 = ((height / 2) + tempvar3 - tempvar2);
		double tempvar5 = ((height / 2) + tempvar2 - tempvar3);
		double tempvar6 = ((tempvar4 + tempvar2 - 0));
		double tempvar7 = ((height + 0 - tempvar6));
		// Continuing the example: innerHeight 166.667, lowerEdge 33.333, cornerY 133.333, bottomY
		// 66.667.
		double tempvar8 = ((tempvar6 * 2 / 1));
		double tempvar9 = ((height + 0 - tempvar8));
		double tempvar10 = ((tempvar8 + 0 - tempvar4));
		double tempvar11 = ((height + 0 - tempvar10));
		// Continuing the example: cornerRadius 8.333, cornerX 150, frameX 170, arcStartY 41.667,
		// arcEndY 58.333.
		double tempvar12 = ((Math.min(width, height) * adj3U) / 400000);
		double tempvar13 = ((width / 2) + 0 - width / 32);
		double tempvar14 = ((width / 2) + width / 32 - 0);
		double tempvar15 = ((tempvar4 + tempvar12 - 0));
		double tempvar16 = ((tempvar11 + 0 - tempvar12));

		insetWidth = tempvar0;
		innerRight = tempvar1;
		innerTop = tempvar4;
		innerBottom = tempvar5;
		topStripY = tempvar6;
		bottomEdge = tempvar7;
		innerHeight = tempvar8;
		lowerEdge = tempvar9;
		cornerY = tempvar10;
		bottomY = tempvar11;
		cornerRadius = tempvar12;
		cornerX = tempvar13;
		frameX = tempvar14;
		arcStartY = tempvar15;
		arcEndY = tempvar16;
	}

}
