/*
 * Builds a U-turn arrow: a band rises from the bottom-left, turns over the top through rounded
 * outer and inner corners, and comes down the right side into a downward arrowhead. Five adjust
 * values clamp one another in a fixed order (a2, a1, a3, a5, a4), and computeGuides must keep that
 * order. getPaths and getBounds read only the guides it stores, so it must run first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UturnArrowGeometry extends ShapeGeometry2 {

	private double adjust1 = 25000.0D, adjust2 = 25000.0D, adjust3 = 25000.0D, adjust4 = 43750.0D, adjust5 = 75000.0D, insetY, adjustedMax, innerLeftX, bottomY, maxAdjust, centerY,
	   maxAdjust4, lowerY, leftRatio, rightX, centerMidY, halfInset, arcX, lowerRightX, innerRightX, arcY, arcInset ;
	   
	   @Override
	   public final Rect2 getBounds()
	     {
	       return new Rect2(0, 0, (int)this.width, (int)this.height);
	     }

	     @Override
	     public final List<ShapePath> getPaths()
	     {
	       List paths = new ArrayList();
	       ShapePath shape;
	       (shape = new ShapePath()).addCommand(new MoveTo(0.0D, this.height));
	       shape.addCommand(new LineTo(0.0D, this.centerY));
	       // The outer corners use radius centerY and the inner corners use radius arcInset.
	       // Between them the band keeps thickness insetY.
	       shape.addCommand(new ArcToCommand2(this.centerY, this.centerY, 10800000.0D, 5400000.0D));
	       shape.addCommand(new LineTo(this.arcX, 0.0D));
	       shape.addCommand(new ArcToCommand2(this.centerY, this.centerY, 16200000.0D, 5400000.0D));
	       shape.addCommand(new LineTo(this.lowerRightX, this.bottomY));
	       shape.addCommand(new LineTo(this.width, this.bottomY));
	       // (rightX, lowerY) is the arrowhead's tip; it lies below bottomY, so the head points
	       // down.
	       shape.addCommand(new LineTo(this.rightX, this.lowerY));
	       shape.addCommand(new LineTo(this.innerLeftX, this.bottomY));
	       shape.addCommand(new LineTo(this.innerRightX, this.bottomY));
	       shape.addCommand(new LineTo(this.innerRightX, this.arcY));
	       shape.addCommand(new ArcToCommand2(this.arcInset, this.arcInset, 0.0D, -5400000.0D));
	       shape.addCommand(new LineTo(this.arcY, this.insetY));
	       shape.addCommand(new ArcToCommand2(this.arcInset, this.arcInset, 16200000.0D, -5400000.0D));
	       shape.addCommand(new LineTo(this.insetY, this.height));
	       shape.addCommand(new ClosePath());
	       paths.add(shape);
	       return paths;
	     }

	     @Override
	     public final void computeGuides()
	     {
	       // Capping adjust2 at 25000 limits the head's half-width dx2 to a quarter of the smaller
	       // side.
	       double a2 = this.adjust2 < 0.0D ? 0.0D : this.adjust2 > 25000.0D ? 25000.0D : this.adjust2;
	       this.adjustedMax = (2.0D * a2 / 1.0D);
	       // Capping adjust1 at twice a2 keeps the band thickness insetY no wider than the head, 2
	       // * dx2.
	       double a1 = this.adjust1 < 0.0D ? 0.0D : this.adjust1 > this.adjustedMax ? this.adjustedMax : this.adjust1;
	       // This cap keeps the head height dy2 within height - insetY. For 100 by 100 with a1 at
	       // 25000, it is 75000.
	       this.maxAdjust = ((100000L - a1 * Math.min(this.width, this.height) / this.height) * this.height / Math.min(this.width, this.height));
	       double a3 = this.adjust3 < 0.0D ? 0.0D : this.adjust3 > this.maxAdjust ? this.maxAdjust : this.adjust3;
	       // leftRatio is the floor for adjust5, so that lowerY is at least dy2 + insetY and
	       // bottomY therefore never rises above the band's inner top insetY.
	       this.leftRatio = ((a3 + a1 - 0.0D) * Math.min(this.width, this.height) / this.height);
	       double a5 = this.adjust5 < this.leftRatio ? this.leftRatio : this.adjust5 > 100000.0D ? 100000.0D : this.adjust5;
	       this.insetY = a1 * Math.min(this.width, this.height) / 100000.0D;
	       double dx2 = a2 * Math.min(this.width, this.height) / 100000.0D;
	       this.halfInset = (this.insetY * 1.0D / 2.0D);
	       // wtIns is how far the head reaches past the band on each side: dx2 minus half the band
	       // thickness.
	       double wtIns = 0.0D + dx2 - this.halfInset;
	       this.lowerY = (a5 * this.height / 100000.0D);
	       double dy2 = a3 * Math.min(this.width, this.height) / 100000.0D;
	       this.bottomY = (0.0D + this.lowerY - dy2);
	       this.lowerRightX = (0.0D + this.width - wtIns);
	       // The outer corner radius is capped at half of lowerRightX and at bottomY. For 100 by
	       // 100 defaults this gives 43750, exactly the default adjust4.
	       this.maxAdjust4 = (Math.min(this.lowerRightX * 1.0D / 2.0D, this.bottomY) * 100000L / Math.min(this.width, this.height));
	       double a4 = this.adjust4 < 0.0D ? 0.0D : this.adjust4 > this.maxAdjust4 ? this.maxAdjust4 : this.adjust4;
	       this.centerY = (a4 * Math.min(this.width, this.height) / 100000.0D);
	       // The inner radius is the outer radius minus the band thickness, floored at 0. For 100
	       // by 100 defaults: centerY 43.75, insetY 25, arcInset 18.75, arcY 43.75, arcX 43.75.
	       this.arcInset = Math.max(0.0D + this.centerY - this.insetY, 0.0D);
	       this.arcY = (0.0D + this.insetY + this.arcInset);
	       this.rightX = (0.0D + this.width - dx2);
	       this.innerLeftX = (0.0D + this.rightX - dx2);
	       this.innerRightX = (0.0D + this.innerLeftX + wtIns);
	       this.arcX = (0.0D + this.lowerRightX - this.centerY);
	       this.centerMidY = ((0.0D + this.insetY + this.innerRightX) * 1.0D / 2.0D);
	     }
	   
	   
	public UturnArrowGeometry(double adjust1, double adjust2, double adjust3, double adjust4, double adjust5){
		this();
		this.adjust1 = adjust1;
		this.adjust2 = adjust2;
		this.adjust3 = adjust3;
		this.adjust4 = adjust4;
		this.adjust5 = adjust5;
	}

	public UturnArrowGeometry() {
		
	}
	
	/**
	 * Only keys present with non-null values replace the defaults.
	 */
	public UturnArrowGeometry (Map<String, Double> properties){
		this();
		if (properties.get("adj1") != null) {
			this.adjust1 = properties.get("adj1");
		}
		if (properties.get("adj2") != null) {
			this.adjust2 = properties.get("adj2");
		}
		if (properties.get("adj3") != null) {
			this.adjust3 = properties.get("adj3");
		}
		if(properties.get("adj4") != null){
			this.adjust4 = properties.get("adj4");
		}
		if(properties.get("adj5") != null){
			this.adjust5 = properties.get("adj5");
		}
	}
}
