/*
 * Builds one closed outline in a 21600-unit square: a head whose point is at (21600, 6079) and
 * whose back edge lies at x = adj1, joined through two quarter arcs to a leg that reaches the
 * bottom edge. computeGuides turns the two adjust values into the guide fields that buildPaths and
 * getBounds read, so it has to run after the adjusts change; until it runs, the guides hold 0.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BentArrowCompatGeometry extends AdjustableGeometry {

	private double adjust1 = 15126;
	private double adjust2 = 2912;
	
	public BentArrowCompatGeometry()
	{
		
	}
	
	public BentArrowCompatGeometry(double adjust1, double adjust2)
	{
		this();
		this.adjust1 = adjust1;
		this.adjust2 = adjust2;
	}
	
	/**
	 * Keys "adj1" and "adj2" override the defaults, and a missing key keeps its default.
	 */
	public BentArrowCompatGeometry(Map<String, Double> params) {
		this();
			Double val1;
			if((val1 = params.get("adj1")) != null) {
				adjust1 = val1;
			}
			
			Double val2;
			if((val2 = params.get("adj2")) != null) {
				adjust2 = val2;
			}
		}


	/**
	 * With the defaults adj1 = 15126 and adj2 = 2912, computeGuides gives guideY2 = 9246, guideX2
	 * ≈ 6474.1 and guideX3 ≈ 18227.2.
	 */
	private double guideX1, guideY1, guideY2, guideX2, guideX3;

	
	@Override
	public final List<ShapePath> buildPaths()
	{
		List<ShapePath> ret = new ArrayList<ShapePath>();
		ShapePath p = new ShapePath();
		
		p.width = 21600.0;
		p.height = 21600.0;
		
		p.addCommand(new MoveTo(21600, 6079));
		
		p.addCommand(new LineTo(guideX1, 0));
		p.addCommand(new LineTo(guideX1, guideY1));
		p.addCommand(new LineTo(12427, guideY1));
		p.addCommand(quadrantArc(true, 12427, guideY1, 0, 12158));
		p.addCommand(new LineTo(0, 21600));
		p.addCommand(new LineTo(guideX2, 21600));
		p.addCommand(new LineTo(guideX2, 12158));
		p.addCommand(quadrantArc(false, guideX2, 12158, 12427, guideY2));
		p.addCommand(new LineTo(guideX1, guideY2));
		p.addCommand(new LineTo(guideX1, 12158));
		p.addCommand(new ClosePath());
		
		ret.add(p);
		
		return ret;
	}

	@Override
	public final Rect2 getBounds() {
		// Each guide is divided by 21600 to map path units onto the actual width or height, and
		// each result is truncated to int.
		return new Rect2((int)(0.575324074074074 * width), (int)((guideY1 / 21600.0) * height), (int)((guideX3 / 21600.0) * width), (int)((guideY2 / 21600.0) * height));
	}


	@Override
	protected final void computeGuides() {
		guideX1 = adjust1;
		guideY1 = adjust2;
		guideY2 = 12158 - adjust2;
		// The leg's width is 12158 - 2 * adj2, the gap between guideY1 and guideY2, scaled by
		// 32768 / 32059.
		guideX2 = (0 + 12158 - adjust2 - adjust2) * 32768 / 32059;
		guideX3 = (21600 - adjust1) * adjust2 / 6079 + adjust1;
	}
}
