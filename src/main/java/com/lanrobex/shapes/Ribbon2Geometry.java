/*
 * Builds a ribbon shape from two adjust values as three paths. The first is a filled, unstroked
 * body of a centre band with arc-curled ends and two notched tails. The second is an unstroked
 * pair of fold regions with DarkenLess fill. The third is an unfilled outline that also draws four
 * fold lines as separate open segments. computeGuides turns the clamped adjust values into
 * coordinate fields that getPaths and getTextRect only read, so it must run first. Every arc uses
 * radii width/32 by arcRadius.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Clamping and horizontal guides match RibbonGeometry, but the vertical guides are measured from the bottom.
 * waveHeight is height - gd6 and yBottomBand is gd6, so text covers 0..waveHeight.
 */
public class Ribbon2Geometry extends ShapeGeometry2 {
	/**
	 * adj1 scales band depth (gd6 = height*adj1/100000). adj2 scales the centre width (xEnd -
	 * xLeftEdge = width*adj2/100000). Both are in 1/100000 units.
	 */
	private double adj1 = (double) 16667;
	private double adj2 = (double) 50000;
	/**
	 * Guide fields, written only by computeGuides. Some names carry a y but are used as x
	 * (yInnerA, yTopBand), and xCrest2 is used as y.
	 */
	private double waveHeight;
	private double xLeftEdge;
	private double yCenter;
	private double xStart;
	private double xEnd;
	private double xLeftTrough;
	private double xTrough;
	private double xCrest;
	private double yQuarter;
	private double xCrest2;
	private double yBottomBand;
	private double yTopBand;
	private double xInnerB;
	private double xInnerA;
	private double yInnerA;
	private double arcRadius;

	public Ribbon2Geometry(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public Ribbon2Geometry() {
	}

	public Ribbon2Geometry(Map<String, Double> map) {
		this();
		Double v;
		if ((v = map.get("adj1")) != null) {
			this.adj1 = v;
		}
		if ((v = map.get("adj2")) != null) {
			this.adj2 = v;
		}
	}

	@Override
	public final Rect2 getTextRect() {
		// The horizontal span is the centre band, xLeftEdge to xEnd.
		return new Rect2((int) xLeftEdge, 0, (int) xEnd, (int) waveHeight);
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> list = new ArrayList<ShapePath>();
		ShapePath shape;
		shape = new ShapePath();
		shape.extrusionOk = false;
		shape.stroke = false;
		shape.addCommand(new MoveTo(0.0000, height));
		shape.addCommand(new LineTo(xInnerB, height));
		// Angles use 60000 units per degree, as WedgeEllipseCalloutGeometry shows, so 5400000 is
		// 90 degrees and 10800000 is 180. The sign of the swing sets the turning direction.
		shape.addCommand(new ArcToCommand2(width / 32, arcRadius, 5400000.0,
				-10800000.0));
		shape.addCommand(new LineTo(xLeftTrough, yQuarter));
		shape.addCommand(new ArcToCommand2(width / 32, arcRadius, 5400000.0,
				10800000.0));
		shape.addCommand(new LineTo(xTrough, waveHeight));
		shape.addCommand(new ArcToCommand2(width / 32, arcRadius, 16200000.0,
				10800000.0));
		shape.addCommand(new LineTo(yTopBand, yQuarter));
		shape.addCommand(new ArcToCommand2(width / 32, arcRadius, 16200000.0,
				-10800000.0));
		shape.addCommand(new LineTo(width, height));
		shape.addCommand(new LineTo(xStart, yCenter));
		shape.addCommand(new LineTo(width, yBottomBand));
		shape.addCommand(new LineTo(xEnd, yBottomBand));
		shape.addCommand(new LineTo(xEnd, arcRadius));
		shape.addCommand(new ArcToCommand2(width / 32, arcRadius, 0.0000,
				-5400000.0));
		shape.addCommand(new LineTo(xLeftTrough, 0.0000));
		shape.addCommand(new ArcToCommand2(width / 32, arcRadius, 16200000.0,
				-5400000.0));
		shape.addCommand(new LineTo(xLeftEdge, yBottomBand));
		shape.addCommand(new LineTo(0.0000, yBottomBand));
		shape.addCommand(new LineTo(width / 8, yCenter));
		shape.addCommand(new ClosePath());
		list.add(shape);
		shape = new ShapePath();
		shape.extrusionOk = false;
		// This subpath pair covers the two fold areas under the band ends, between xInnerA and
		// xLeftTrough and between xTrough and yInnerA.
		shape.fill = ShapePath.FillType.DarkenLess;
		shape.stroke = false;
		shape.addCommand(new MoveTo(xInnerA, xCrest2));
		shape.addCommand(new ArcToCommand2(width / 32, arcRadius, 0.0000,
				-5400000.0));
		shape.addCommand(new LineTo(xLeftTrough, yQuarter));
		shape.addCommand(new ArcToCommand2(width / 32, arcRadius, 5400000.0,
				10800000.0));
		shape.addCommand(new LineTo(xInnerA, waveHeight));
		shape.addCommand(new ClosePath());
		shape.addCommand(new MoveTo(yInnerA, xCrest2));
		shape.addCommand(new ArcToCommand2(width / 32, arcRadius, 10800000.0,
				5400000.0));
		shape.addCommand(new LineTo(xTrough, yQuarter));
		shape.addCommand(new ArcToCommand2(width / 32, arcRadius, 5400000.0,
				-10800000.0));
		shape.addCommand(new LineTo(yInnerA, waveHeight));
		shape.addCommand(new ClosePath());
		list.add(shape);
		shape = new ShapePath();
		shape.extrusionOk = false;
		shape.fill = ShapePath.FillType.None;
		// The outline retraces the body in the opposite direction but stays unfilled, so only its
		// edges show.
		shape.addCommand(new MoveTo(0.0000, height));
		shape.addCommand(new LineTo(width / 8, yCenter));
		shape.addCommand(new LineTo(0.0000, yBottomBand));
		shape.addCommand(new LineTo(xLeftEdge, yBottomBand));
		shape.addCommand(new LineTo(xLeftEdge, arcRadius));
		shape.addCommand(new ArcToCommand2(width / 32, arcRadius, 10800000.0,
				5400000.0));
		shape.addCommand(new LineTo(xTrough, 0.0000));
		shape.addCommand(new ArcToCommand2(width / 32, arcRadius, 16200000.0,
				5400000.0));
		shape.addCommand(new LineTo(xEnd, yBottomBand));
		shape.addCommand(new LineTo(xEnd, yBottomBand));
		shape.addCommand(new LineTo(width, yBottomBand));
		shape.addCommand(new LineTo(xStart, yCenter));
		shape.addCommand(new LineTo(width, height));
		shape.addCommand(new LineTo(yTopBand, height));
		shape.addCommand(new ArcToCommand2(width / 32, arcRadius, 5400000.0,
				10800000.0));
		shape.addCommand(new LineTo(xTrough, yQuarter));
		shape.addCommand(new ArcToCommand2(width / 32, arcRadius, 5400000.0,
				-10800000.0));
		shape.addCommand(new LineTo(xLeftTrough, waveHeight));
		shape.addCommand(new ArcToCommand2(width / 32, arcRadius, 16200000.0,
				-10800000.0));
		shape.addCommand(new LineTo(xInnerB, yQuarter));
		shape.addCommand(new ArcToCommand2(width / 32, arcRadius, 16200000.0,
				10800000.0));
		shape.addCommand(new ClosePath());
		// These open MoveTo/LineTo pairs add the fold and band-end edge lines without closing any
		// region.
		shape.addCommand(new MoveTo(xInnerA, waveHeight));
		shape.addCommand(new LineTo(xInnerA, xCrest2));
		shape.addCommand(new MoveTo(yInnerA, xCrest2));
		shape.addCommand(new LineTo(yInnerA, waveHeight));
		shape.addCommand(new MoveTo(xLeftEdge, xCrest));
		shape.addCommand(new LineTo(xLeftEdge, yBottomBand));
		shape.addCommand(new MoveTo(xEnd, yBottomBand));
		shape.addCommand(new LineTo(xEnd, xCrest));
		list.add(shape);
		return list;
	}

	@Override
	public final void computeGuides() {
		double a1;
		// a1 is clamped to [0,33333] and a2 to [25000,75000]. Values outside are pinned; the
		// stored fields are untouched.
		if ((a1 = this.adj1) < 0.0000) {
			a1 = 0.0000;
		} else if (a1 > 33333.00) {
			a1 = 33333.00;
		}
		double a2;
		if ((a2 = this.adj2) < 25000.00) {
			a2 = 25000.00;
		} else if (a2 > 75000.00) {
			a2 = 75000.00;
		}

		xStart = 0.0000 + width - width / 8;
		// gd1 is half the centre band width, and the band is centred on width/2.
		double gd1 = width * a2 / 200000.00;
		xLeftEdge = 0.0000 + width / 2 - gd1;
		xEnd = gd1 + width / 2 - 0.0000;
		// Each inward step of width/32 equals the arc's x radius, so the curls meet the straight
		// edges.
		xLeftTrough = 0.0000 + xLeftEdge + width / 32;
		xTrough = 0.0000 + xEnd - width / 32;
		xInnerA = 0.0000 + xLeftEdge + width / 8;
		yInnerA = 0.0000 + xEnd - width / 8;
		xInnerB = 0.0000 + xInnerA - width / 32;
		yTopBand = width / 32 + yInnerA - 0.0000;
		// Example width 800, height 200, defaults: xLeftEdge 200, xEnd 600, xLeftTrough 225,
		// xTrough 575, xInnerA 300, yInnerA 500, gd4 16.667, yQuarter 183.33, gd6 33.334,
		// waveHeight 166.67, yCenter 116.67, arcRadius 8.33.
		double gd4 = height * a1 / 200000.00;
		yQuarter = 0.0000 + height - gd4;
		double gd6 = height * a1 / 100000.00;
		waveHeight = 0.0000 + height - gd6;
		yBottomBand = 0.0000 + gd6 - 0.0000;
		yCenter = (yBottomBand + height) / 2;
		// arcRadius is a quarter of the band depth gd6, or half of gd4.
		arcRadius = height * a1 / 400000.00;
		xCrest2 = 0.0000 + height - arcRadius;
		xCrest = 0.0000 + yQuarter - arcRadius;
	}
}
