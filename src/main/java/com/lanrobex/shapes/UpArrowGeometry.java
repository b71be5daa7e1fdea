/*
 * Builds an upward arrow: a head spanning the full width above a centred shaft that reaches the
 * bottom edge. adjust1 sets the shaft width and adjust2 the head height. computeGuides stores the
 * points, and getPaths and getBounds only read them, so it must run first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UpArrowGeometry extends ShapeGeometry2 {

	private double adjust1 = 50000.0, adjust2 = 50000.0, leftX, centerY, maxAdjust, rightX, topY;

	   @Override
	   public final Rect2 getBounds()
	   {
	     return new Rect2((int)this.leftX, (int)this.centerY, (int)this.rightX, (int)this.height);
	   }
	   
	   @Override
	   public final List<ShapePath> getPaths()
	   {
	     List paths = new ArrayList();
	     ShapePath shape;
	     (shape = new ShapePath()).addCommand(new MoveTo(0.0D, this.topY));
	     shape.addCommand(new LineTo(this.leftX, this.topY));
	     shape.addCommand(new LineTo(this.leftX, this.height));
	     shape.addCommand(new LineTo(this.rightX, this.height));
	     shape.addCommand(new LineTo(this.rightX, this.topY));
	     shape.addCommand(new LineTo(this.width, this.topY));
	     shape.addCommand(new LineTo(this.width / 2.0D, 0.0D));
	     shape.addCommand(new ClosePath());
	     paths.add(shape);
	     return paths;
	   }
	   
	   @Override
	   public final void computeGuides()
	   {
	     // The cap 100000 * height / min lets the head height dy2 reach the full height but not
	     // exceed it; for 100 wide by 200 high the cap is 200000.
	     this.maxAdjust = 100000L * this.height / Math.min(this.width, this.height);
	     double a1 = this.adjust1 < 0.0D ? 0.0D : this.adjust1 > 100000.0D ? 100000.0D : this.adjust1;
	     double a2 = this.adjust2 < 0.0D ? 0.0D : this.adjust2 > this.maxAdjust ? this.maxAdjust : this.adjust2;
	     
	     double dy2 = Math.min(this.width, this.height) * a2 / 100000.0D;
	     this.topY = (0.0D + dy2 - 0.0D);
	     // dx1 is half the shaft width. For width 100 with the default 50000, it is 25, so the
	     // shaft runs from 25 to 75.
	     double dx1 = this.width * a1 / 200000.0D;
	     this.leftX = (this.width / 2.0D + 0.0D - dx1);
	     this.rightX = (this.width / 2.0D + dx1 - 0.0D);
	     // dy1 is how far the head's left edge, running from (0, topY) to the tip, rises by x =
	     // leftX, so centerY is where the shaft side meets that edge. For 100 by 100 defaults: dy2
	     // 50, leftX 25, dy1 25, centerY 25.
	     double dy1 = this.leftX * dy2 / (this.width / 2.0D);
	     this.centerY = (this.topY - dy1 - 0.0D);
	   }
	   
	   public UpArrowGeometry (double adj1, double adj2){
	    	this();
	    	adjust1 = adj1;
	    	adjust2 = adj2;
	   }
	   
	   
	public UpArrowGeometry() {
		
	}
	
	/**
	 * Only keys present with non-null values replace the defaults.
	 */
	public UpArrowGeometry(Map<String, Double> properties){
		this();
		if(properties.get("adj1") != null){
			adjust1 = properties.get("adj1");
		}
		if (properties.get("adj2") != null) {
			adjust2 = properties.get("adj2");
		}
				
	}
}
