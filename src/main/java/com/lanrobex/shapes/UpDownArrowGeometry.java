/*
 * Builds a vertical double arrow with full-width heads at the top and bottom and a centred shaft
 * between them. adjust1 sets the shaft width and adjust2 each head's height. computeGuides stores
 * the points that getPaths and getBounds read, so it must run first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UpDownArrowGeometry extends ShapeGeometry2 {

	private double adjust1 = 50000.0, adjust2 = 50000.0, leftX, bottomY, insetY, maxAdjust, rightX, innerLeftX, innerRightX;

	   @Override
	   public final Rect2 getBounds()
	   {
	     // The second and fourth values here are the y guides innerLeftX and innerRightX.
	     return new Rect2((int)this.leftX, (int)this.innerLeftX, (int)this.rightX, (int)this.innerRightX);
	   }
	   
	   @Override
	   public final List<ShapePath> getPaths()
	   {
	     List paths = new ArrayList();
	     ShapePath shape;
	     (shape = new ShapePath()).addCommand(new MoveTo(0.0D, this.insetY));
	     shape.addCommand(new LineTo(this.width / 2.0D, 0.0D));
	     shape.addCommand(new LineTo(this.width, this.insetY));
	     shape.addCommand(new LineTo(this.rightX, this.insetY));
	     shape.addCommand(new LineTo(this.rightX, this.bottomY));
	     shape.addCommand(new LineTo(this.width, this.bottomY));
	     shape.addCommand(new LineTo(this.width / 2.0D, this.height));
	     shape.addCommand(new LineTo(0.0D, this.bottomY));
	     shape.addCommand(new LineTo(this.leftX, this.bottomY));
	     shape.addCommand(new LineTo(this.leftX, this.insetY));
	     shape.addCommand(new ClosePath());
	     paths.add(shape);
	     return paths;
	   }
	   
	   @Override
	   public final void computeGuides()
	   {
	     // Each head can take up to half the height, because dy1 = min * a2 / 100000 is at most
	     // height / 2; this keeps insetY at or above bottomY's mirror point.
	     this.maxAdjust = 50000L * this.height / Math.min(this.width, this.height);
	     double a1 = this.adjust1 < 0.0D ? 0.0D : this.adjust1 > 100000.0D ? 100000.0D : this.adjust1;
	     double a2 = this.adjust2 < 0.0D ? 0.0D : this.adjust2 > this.maxAdjust ? this.maxAdjust : this.adjust2;
	     double dy1 = a2 * Math.min(this.width, this.height) / 100000.0D;
	     this.insetY = (0.0D + dy1 - 0.0D);
	     this.bottomY = (0.0D + this.height - dy1);
	     double dx = a1 * this.width / 200000.0D;
	     this.leftX = (this.width / 2.0D + 0.0D - dx);
	     this.rightX = (this.width / 2.0D + dx - 0.0D);
	     // dy2 is how far the upper head's edge rises from (0, insetY) by x = leftX, so innerLeftX
	     // and innerRightX are the y values where the shaft sides meet the heads. For 100 by 100
	     // defaults: insetY 50, leftX 25, dy2 25, giving 25 and 75.
	     double dy2 = this.leftX * this.insetY / (this.width / 2.0D);
	     this.innerLeftX = (0.0D + this.insetY - dy2);
	     this.innerRightX = (0.0D + this.bottomY + dy2);
	   }
	   
	   public UpDownArrowGeometry (double adj1, double adj2){
      	this();
      	adjust1 = adj1;
      	adjust2 = adj2;
      }
	   
	public UpDownArrowGeometry() {
		
	}
	
	/**
	 * Only keys present with non-null values replace the defaults.
	 */
	public UpDownArrowGeometry(Map<String, Double> properties){
		this();
		if (properties.get("adj1") != null) {
			adjust1 = properties.get("adj1");
		}
		if (properties.get("adj2") != null) {
			adjust2 = properties.get("adj2");
		}
	}

}
