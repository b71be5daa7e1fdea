package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BentUpArrowCompatGeometry extends AdjustableGeometry {

	private double adjust1 = 9257;
	private double adjust2 = 18514;
	private double adjust3 = 7200;
	
	public BentUpArrowCompatGeometry()
	{
		
	}
	
	public BentUpArrowCompatGeometry(double adjust1, double adjust2, double adjust3)
	{
		this();
		this.adjust1 = adjust1;
		this.adjust2 = adjust2;
		this.adjust3 = adjust3;
	}
	
	public BentUpArrowCompatGeometry(Map<String, Double> params) {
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
		}


	private double left, right, top, midX, innerRight, bottom;

	
	@Override
	public final List<ShapePath> buildPaths() {
		List<ShapePath> ret = new ArrayList<ShapePath>();
		ShapePath p = new ShapePath();
		
		p.width = 21600.0;
		p.height = 21600.0;
		
		p.addCommand(new MoveTo(midX, 0));
		p.addCommand(new LineTo(left, top));
		p.addCommand(new LineTo(innerRight, top));
		p.addCommand(new LineTo(innerRight, bottom));
		p.addCommand(new LineTo(0, bottom));
		p.addCommand(new LineTo(0, 21600));
		p.addCommand(new LineTo(right, 21600));
		p.addCommand(new LineTo(right, top));
		p.addCommand(new LineTo(21600, top));

		p.addCommand(new ClosePath());
		ret.add(p);
		
		return ret;
	}

	@Override
	public final Rect2 getBounds() {
		// Guide values are scaled from the 21600 space to width and height and truncated to int.
		return new Rect2((int)(0.0 * width), (int)((bottom / 21600.0) * height), (int)((right / 21600.0) * width), (int)((1.0) * height));
	}


	@Override
	protected final void computeGuides() {
		left = adjust1;
		right = adjust2;
		top = adjust3;
		// The defaults give 9257 / 2 + 10800 = 15428.5.
		midX = adjust1 * 1 / 2 + 10800;
		// The defaults give 21600 + 9257 - 18514 = 12343.
		innerRight = 21600 + adjust1 - adjust2;
		// This is double division, so an adjust2 of 0 gives Infinity or NaN rather than an
		// exception. The defaults give 21600 * 12343 / 18514, about 14400.
		bottom = 21600 * (21600 + adjust1 - adjust2) / adjust2;
	}
}
