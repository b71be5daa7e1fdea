/*
 * Builds one closed outline of a curved arrow inside the inherited width and height, shaped by two
 * adjust values in units where 100000 is a whole dimension. computeGuides clamps those values and
 * stores the guide fields. getPaths and getBounds only read the fields, so computeGuides must run
 * first; until then every guide is 0. The constructors differ only in where the adjust values come
 * from.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SwooshArrowGeometry extends ShapeGeometry2 {
	
	private double adjust1 = 25000.0, adjust2 = 16667.0, innerRightX, innerBottomY, innerLeftX, innerTopY, maxAdjust, outerLeftX, textMidY, outerRightX, outerBottomY, quarterX, halfBottomY, threeQuarterX, lowerThirdY;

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
	       shape.addCommand(new ShapePathQuadBezTo(this.quarterX, this.halfBottomY, this.innerLeftX, this.innerTopY));
	       shape.addCommand(new LineTo(this.outerLeftX, 0.0D));
	       shape.addCommand(new LineTo(this.width, this.textMidY));
	       shape.addCommand(new LineTo(this.outerRightX, this.outerBottomY));
	       shape.addCommand(new LineTo(this.innerRightX, this.innerBottomY));
	       shape.addCommand(new ShapePathQuadBezTo(this.threeQuarterX, this.lowerThirdY, 0.0D, this.height));
	       shape.addCommand(new ClosePath());
	       paths.add(shape);
	       return paths;
	     }
	     
	     @Override
	     public final void computeGuides()
	     {
	       double a1 = this.adjust1 < 1.0D ? 1.0D : this.adjust1 > 75000.0D ? 75000.0D : this.adjust1;
	       // The cap on adjust2 grows with the aspect ratio: 200 by 100 gives 70000 * 200 / 100 =
	       // 140000. A zero smaller side makes this division infinite or NaN.
	       this.maxAdjust = (75000.0D - 5000.0D) * this.width / Math.min(this.width, this.height);
	       double a2 = this.adjust2 < 0.0D ? 0.0D : this.adjust2 > this.maxAdjust ? this.maxAdjust : this.adjust2;
	       double b6 = this.height * a1 / 100000.0D;
	       // For 200 by 100 with the defaults, b6 is 25 and d is about 16.67. That puts innerLeftX
	       // at 183.33 and innerTopY at 12.5.
	       double d = Math.min(this.width, this.height) * a2 / 100000.0D;
	       this.innerLeftX = (0.0D + this.width - d);
	       this.innerTopY = (0.0D + (Math.min(this.width, this.height) - 0.0D) / 8.0D);
	       // b10 and a8 turn an eighth of the smaller side, and b6, into horizontal shifts using
	       // the tangent of a fixed angle of about 6.43 degrees.
	       double b10 = Math.min(this.width, this.height) / 8.0D * Math.tan(Math.toRadians(6.428571428571429D));
	       this.outerLeftX = (this.innerLeftX + 0.0D - b10);
	       double a8 = b6 * Math.tan(Math.toRadians(6.428571428571429D));
	       this.innerBottomY = (this.innerTopY + b6 - 0.0D);
	       this.innerRightX = (this.innerLeftX - 0.0D + a8);
	       this.outerRightX = (this.innerRightX - 0.0D + b10);
	       this.outerBottomY = (this.innerBottomY - 0.0D + (Math.min(this.width, this.height) - 0.0D) / 8.0D);
	       double m = (this.outerBottomY - 0.0D + 0.0D) / 2.0D;
	       this.textMidY = (0.0D + m - this.height * 1.0D / 20.0D);
	       this.halfBottomY = (0.0D + this.height / 6.0D * 1.0D / 1.0D + (this.height - 0.0D) / 6.0D);
	       this.quarterX = (this.width / 6.0D);
	       this.lowerThirdY = (this.innerBottomY - 0.0D + this.height / 6.0D * 1.0D / 2.0D);
	       this.threeQuarterX = (this.width / 4.0D);
	     }
	
	public SwooshArrowGeometry(double adjust1, double adjust2){
		this();
		this.adjust1 = adjust1;
		this.adjust2 = adjust2;
	}
	
	public SwooshArrowGeometry() {
	}
	
	/**
	 * Only keys present with non-null values replace the defaults; other keys are ignored.
	 */
	public SwooshArrowGeometry(Map<String, Double> properties){
		this();
		if (properties.get("adj1") != null) {
			adjust1 = properties.get("adj1");
		}
		if (properties.get("adj2") != null) {
			adjust2 = properties.get("adj2");
		}
	}
}
