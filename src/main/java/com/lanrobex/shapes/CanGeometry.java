/*
 * Builds a can (cylinder) shape as three paths: a filled body outline, a lightened top ellipse,
 * and an unfilled outline that carries the stroke. computeGuides derives radius, top and bottom
 * from width, height and the clamped adj value, and getPaths and getBounds read those fields.
 * Until computeGuides has run, those fields hold zero or stale results.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CanGeometry extends ShapeGeometry2 {

	/**
	 * Default adjustment used when no value is given; a map without an "adj" key leaves it in
	 * place.
	 */
	private double adj = 25000;
	private double radius;
	private double adjMax;
	private double top, bottom;
	
	public CanGeometry(double a) {
		this();
		this.adj = a;
	}
	
	public CanGeometry() {
	}

	public CanGeometry(Map<String, Double> adjustValues) {
		this();
		Double adjV = adjustValues.get("adj"); 
		if(adjV != null)
			this.adj = adjV;
	}

	@Override
	public Rect2 getBounds() {
		// Each double is truncated by the int cast, so a bottom of 187.5 becomes 187.
		return new Rect2(0, (int)this.top, (int)this.width, (int)this.bottom);
	}

	@Override
	public List<ShapePath> getPaths() {
		List<ShapePath> result = new ArrayList<ShapePath>();

		// Paths are added in this order, so the returned list holds the body, then the lightened
		// top, then the outline.
		ShapePath shape1 = new ShapePath();
		shape1.extrusionOk = false;
		shape1.stroke = false;
		// filled outline of the arc, without stroke
		shape1.addCommand(new MoveTo(0, radius));
		// Angles are written as 180 multiplied by 60000; this first arc has a negative sweep and
		// the closing arc a positive one.
		shape1.addCommand(new ArcToCommand2(width/2, radius, 180*60000, -180*60000));
		shape1.addCommand(new LineTo(width, bottom));
		shape1.addCommand(new ArcToCommand2(width/2, radius, 0, 180*60000));
		shape1.addCommand(new ClosePath());
		result.add(shape1);
		
		ShapePath shape2 = new ShapePath();
		shape2.extrusionOk = false;
		shape2.fill = ShapePath.FillType.Lighten;
		shape2.stroke = false;
		// lightened inner part, without stroke
		shape2.addCommand(new MoveTo(0, radius));
		shape2.addCommand(new ArcToCommand2(width/2, radius, 180*60000, 180*60000));
		shape2.addCommand(new ArcToCommand2(width/2, radius, 0, 180*60000));
		shape2.addCommand(new ClosePath());
		result.add(shape2);
		
		ShapePath shape3 = new ShapePath();
		shape3.extrusionOk = false;
		shape3.fill =ShapePath.FillType.None;
		// unfilled path for the outline
		shape3.addCommand(new MoveTo(width, radius));
		shape3.addCommand(new ArcToCommand2(width/2, radius, 0, 180*60000));
		shape3.addCommand(new ArcToCommand2(width/2, radius, 180*60000, 180*60000));
		shape3.addCommand(new LineTo(width, bottom));
		shape3.addCommand(new ArcToCommand2(width/2, radius, 0, 180*60000));
		shape3.addCommand(new LineTo(0, radius));
		result.add(shape3);
		return result;
	}

	@Override
	public void computeGuides() {
		// For width 100 and height 200, adjMax is 50000*200/100 = 100000; when height is the
		// smaller side, adjMax is 50000.
		adjMax = 50000.0 * height / Math.min(width, height);
		// Clamps adj into [0, adjMax]: -5 becomes 0, and 200000 becomes 100000 in the example
		// above.
		double a = adj < 0.0 ? 0.0 : adj > adjMax ? adjMax : adj;
        // With adj 25000 and min side 100, the radius is 25000*100/200000 = 12.5.
        radius = a * Math.min(width, height) / 200000.0;
        // top is twice the radius (25 for radius 12.5), and bottom is height minus radius (187.5
        // for height 200).
        top = (double) ((this.radius + this.radius) - 0.0); 
        bottom = (double) ((this.height + 0.0) - this.radius); 
	}
}
