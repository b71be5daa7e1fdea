/*
 * Builds a callout outline from eight adjust values. It produces a filled rectangle, an unfilled
 * path through (x1, 0) and (x1, height), and an open three-segment polyline through four guide
 * points. The constructors only store adjusts. updateGuides scales odd-numbered adjusts by height
 * and even-numbered ones by width into those points, so it must run before getPaths and again
 * after each resize; until then, every point is at the origin.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EightAdjustShapeA extends ShapeGeometry2 {

	
	/**
	 * Defaults in 1/100000 of the size; adj5 and adj7 at 100000 or more place the later points on
	 * or below the bottom edge.
	 */
	private double adj1=18750;
	private double adj2=-8333;
	private double adj3=18750;
	private double adj4=-16667;
	private double adj5=100000;
	private double adj6=-16667;
	private double adj7=112963;
	private double adj8=-8333;

	/**
	 * Guide points 1 to 4 of the polyline, each taken from one pair of adjusts.
	 */
	private double x1;
	private double y1;
	private double x2;
	private double y2;
	private double x3;
	private double y3;
	private double x4;
	private double y4;


	public EightAdjustShapeA(double adj1, double adj2, double adj3, double adj4, double adj5, double adj6, double adj7, double adj8) {
		this();
		this.adj1=adj1;
		this.adj2=adj2;
		this.adj3=adj3;
		this.adj4=adj4;
		this.adj5=adj5;
		this.adj6=adj6;
		this.adj7=adj7;
		this.adj8=adj8;
	}

	public EightAdjustShapeA()
	{
	}
	
	/**
	 * Each of the eight keys overrides its default only when present with a non-null value;
	 * unknown keys are ignored.
	 */
	public EightAdjustShapeA(Map<String, Double> adjusts){
		this();
		Double d = adjusts.get("adj1");
		if(d!=null){
			adj1=d;
		}
		
		d=adjusts.get("adj2");
		if(d!=null){
			adj2=d;
		}
		
		d=adjusts.get("adj3");
		if(d!=null){
			adj3=d;
		}
		
		d=adjusts.get("adj4");
		if(d!=null){
			adj4=d;
		}
		
		d=adjusts.get("adj5");
		if(d!=null){
			adj5=d;
		}
		
		d=adjusts.get("adj6");
		if(d!=null){
			adj6=d;
		}
		
		d=adjusts.get("adj7");
		if(d!=null){
			adj7=d;
		}
		
		d=adjusts.get("adj8");
		if(d!=null){
			adj8=d;
		}
		
		
		
	}

	@Override
	public final Rect2 getBounds() {
		// Bounds are always the full box from the origin, truncated to int, whatever the guides
		// reach outside it.
		return new Rect2(0, 0, (int) width, (int) height);
	}

	@Override
	public final List<ShapePath> getPaths() {

		List<ShapePath> paths=new ArrayList<ShapePath>();
		ShapePath path;
		
		path = new ShapePath();
		path.extrusionOk = false;
		

		path.addCommand(new MoveTo(0, 0));
		path.addCommand(new LineTo(width, 0));
		path.addCommand(new LineTo(width, height));

		path.addCommand(new LineTo(0, height));

		path.addCommand(new ClosePath());

		paths.add(path);
		
		path= new ShapePath();
		path.extrusionOk = false;
		path.fill = ShapePath.FillType.None;

		path.addCommand(new MoveTo(x1, 0));
		path.addCommand(new ClosePath());
		path.addCommand(new LineTo(x1, height));
		paths.add(path);
		
		path = new ShapePath();
		path.fill = ShapePath.FillType.None;
		path.extrusionOk = false;
		
		// There is no ClosePath here, so the leader stays an open line from (x1, y1) through (x2,
		// y2) and (x3, y3) to (x4, y4).
		path.addCommand(new MoveTo(x1, y1));
		path.addCommand(new LineTo(x2, y2));
		path.addCommand(new LineTo(x3, y3));
		path.addCommand(new LineTo(x4, y4));
		paths.add(path);
		
		return paths;
	}

	@Override
	public final void updateGuides() {
		// adjust values are given in 1/100000 of the shape size
		y1 = height *adj1 / 100000;
		x1 = width * adj2 / 100000;
		y2 = height * adj3/ 100000;
		x2 = width *adj4 / 100000;
		y3 = height * adj5/ 100000;
		x3 = width *adj6 / 100000;
		// For example, height 300 with adj7 112963 gives y4 = 338.889, about 39 units below the
		// box.
		y4 = height * adj7/ 100000;
		x4 = width *adj8 / 100000;

	}

	
}
