/*
 * Four adjusts, in 1/100000 of the size, become two guide points when updateGuides is called with
 * the current width and height. getPaths then emits three paths. The first is a rectangle with
 * stroke off. The second is an unfilled path through (x1, 0) and (x1, height). The third is an
 * unfilled segment from (x1, y1) to (x2, y2).
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Same geometry as AccentBorderCallout1Geometry, except that the rectangle is not outlined. Guides are the
 * values set by the last updateGuides call and are 0 before it.
 */
public class FourAdjustShapeB extends ShapeGeometry2 {

	
	/**
	 * Defaults: y1 and y2 come from adj1 and adj3 against height, x1 and x2 from adj2 and adj4
	 * against width.
	 */
	private double adj1=18750;
	private double adj2=-8333;
	private double adj3=112500;
	private double adj4=-38333;

	private double x1;
	private double y1;
	private double x2;
	private double y2;

	public FourAdjustShapeB(double adj1, double adj2, double adj3, double adj4) {
		this();
		this.adj1=adj1;
		this.adj2=adj2;
		this.adj3=adj3;
		this.adj4=adj4;
	
	}

	public FourAdjustShapeB()
	{
	}
	
	/**
	 * Absent or null map entries keep these defaults; extra keys have no effect.
	 */
	public FourAdjustShapeB(Map<String, Double> adjusts){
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
		
		
	}

	@Override
	public final Rect2 getBounds() {
		// Bounds ignore the guides and cover only the truncated box.
		return new Rect2(0, 0, (int) width, (int) height);
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> paths=new ArrayList<ShapePath>();
		ShapePath path;
		
		path = new ShapePath();
		path.extrusionOk = false;
		
		 // Stroke off means the rectangle is filled without a border.
		 path.stroke = false;

		path.addCommand(new MoveTo(0, 0));
		path.addCommand(new LineTo(width, 0));
		path.addCommand(new LineTo(width, height));

		path.addCommand(new LineTo(0, height));

		path.addCommand(new ClosePath());

		paths.add(path);
		
		
		path = new ShapePath();
		path.extrusionOk = false;
		path.fill = ShapePath.FillType.None;

		path.addCommand(new MoveTo(x1, 0));
		path.addCommand(new ClosePath());
		path.addCommand(new LineTo(x1, height));
		paths.add(path);
		
		path = new ShapePath();
		path.fill = ShapePath.FillType.None;
		path.extrusionOk = false;
		
		// The segment is not closed, so it stays a single open line.
		path.addCommand(new MoveTo(x1, y1));
		path.addCommand(new LineTo(x2, y2));
		paths.add(path);
		
		return paths;
	}

	@Override
	public final void updateGuides() {
		// adjust values are given in 1/100000 of the shape size
		y1 = height *adj1 / 100000;
		// For example, width 300 with adj4 -38333 gives x2 = -114.999, far left of the box.
		x1 = width * adj2 / 100000;
		y2 = height * adj3/ 100000;
		x2 = width *adj4 / 100000;
	}

	
}
