/*
 * Produces two paths in a 21600-unit square: an unfilled line from (adj1, adj2) to (adj3, adj4)
 * and a closed rectangle covering the whole square. computeGuides copies the four adjust values
 * into the start and end fields that buildPaths reads, so it has to run after they change. The
 * bounds span the full width and height.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BorderCallout90CompatGeometry extends AdjustableGeometry {

	private double adjust1 = -1800;
	private double adjust2 = 24300;
	private double adjust3 = -1800;
	private double adjust4 = 4050;
	
	public BorderCallout90CompatGeometry()
	{
		
	}
	
	public BorderCallout90CompatGeometry(double adjust1, double adjust2, double adjust3, double adjust4)
	{
		this();
		this.adjust1 = adjust1;
		this.adjust2 = adjust2;
		this.adjust3 = adjust3;
		this.adjust4 = adjust4;
	}
	
	/**
	 * Keys "adj1" to "adj4" override the matching defaults; a missing key keeps its default, and a
	 * null map throws NullPointerException on the first get.
	 */
	public BorderCallout90CompatGeometry(Map<String, Double> params) {
		this();
			Double val1;
			if((val1 = params.get("adj1")) != null) {
				adjust1 = val1;
			}
			
			Double val2;
			if((val2 = params.get("adj2")) != null) {
				adjust2 = val2;
			}	
			
			Double val3;
			if((val3 = params.get("adj3")) != null) {
				adjust3 = val3;
			}	
			
			Double val4;
			if((val4 = params.get("adj4")) != null) {
				adjust4 = val4;
			}	
		}

	private double  startX;
	private double  startY;
	private double  endX;
	private double  endY;

	
	@Override
	public final List<ShapePath> buildPaths() {
		List<ShapePath> ret = new ArrayList<ShapePath>();
		
		ShapePath p1 = new ShapePath();		
		p1.width = 21600.0;
		p1.height = 21600.0;
		// With the defaults, the line runs from (-1800, 24300) to (-1800, 4050). That is a
		// vertical segment left of the square, and its start lies past 21600 in y.
		p1.addCommand(new MoveTo(startX, startY));
		p1.addCommand(new LineTo(endX, endY));
		p1.fill = ShapePath.FillType.None;
		ret.add(p1);	
		
		// Frame
		ShapePath p2 = new ShapePath();
		
		p2.width = 21600.0;
		p2.height = 21600.0;		
		// This frame leaves its stroke flag as ShapePath sets it, unlike the bracket and diagonal
		// geometries, which turn stroke off.
		p2.addCommand(new MoveTo(0, 0));
		p2.addCommand(new LineTo(21600, 0));
		p2.addCommand(new LineTo(21600, 21600));
		p2.addCommand(new LineTo(0, 21600));
		p2.addCommand(new ClosePath());
		ret.add(p2);
		
		
		return ret;
	}

	@Override
	public final Rect2 getBounds() {
		return new Rect2(0, 0, (int)this.width, (int)this.height);
	}


	@Override
	protected final void computeGuides() {
		startX = adjust1;
		startY = adjust2;
		endX = adjust3;
		endY = adjust4;
	}
}
