/*
 * Builds a trapezoid with its full-width side along the bottom and its top edge inset from both
 * sides by an amount set by one adjust value. computeGuides stores the inset and bounds guides
 * that getPaths and getBounds read, so it must run first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TrapezoidGeometry extends ShapeGeometry2 {
	
	private double adjust = 25000.0D, insetX, maxAdjust, halfInset, rightX, thirdX, thirdY, twoThirdX, rightInsetX;
	
	   @Override
	   public final Rect2 getBounds()
	   {
	     return new Rect2((int)this.thirdX, (int)this.thirdY, (int)this.twoThirdX, (int)this.height);
	   }
	   
	   @Override
	   public final List<ShapePath> getPaths()
	   {
	     List paths = new ArrayList();
	     ShapePath shape;
	     (shape = new ShapePath()).addCommand(new MoveTo(0.0D, this.height));
	     shape.addCommand(new LineTo(this.insetX, 0.0D));
	     shape.addCommand(new LineTo(this.rightInsetX, 0.0D));
	     shape.addCommand(new LineTo(this.width, this.height));
	     shape.addCommand(new ClosePath());
	     paths.add(shape);
	     return paths;
	   }
	   
	   @Override
	   public final void computeGuides()
	   {
	     // The cap is 50000 times the aspect ratio, so the inset dx1 never passes half the width.
	     // For 200 by 100 the cap is 100000 and dx1 is at most 100.
	     this.maxAdjust = 50000L * this.width / Math.min(this.width, this.height);
	     double a = this.adjust < 0.0D ? 0.0D : this.adjust > this.maxAdjust ? this.maxAdjust : this.adjust;
	     double dx = Math.min(this.width, this.height) * a / 200000.0D;
	     double dx1 = Math.min(this.width, this.height) * a / 100000.0D;
	     this.halfInset = dx;
	     this.insetX = dx1;
	     this.rightInsetX = (0.0D + this.width - dx1);
	     this.rightX = (0.0D + this.width - dx);
	     // thirdX and thirdY scale a third of each dimension by a / maxAdjust. For 200 by 100 with
	     // the default 25000, they are 16.67 and 8.33.
	     this.thirdX = ((this.width / 3.0D) * a / this.maxAdjust);
	     this.thirdY = ((this.height / 3.0D) * a / this.maxAdjust);
	     this.twoThirdX = (0.0D + this.width - this.thirdX);
	   }
	   
	   public TrapezoidGeometry (double adjust){
		   this();
		   this.adjust = adjust;
	   }
	
	public TrapezoidGeometry() {
		
	}
	
	/**
	 * Only an "adj" entry with a non-null value replaces the default.
	 */
	public TrapezoidGeometry (Map<String, Double> properties){
		this();
		if (properties.get("adj") != null) {
			adjust = properties.get("adj");
		}
	}
}
