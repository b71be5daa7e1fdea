/*
 * Builds a teardrop outline from arcs of the ellipse that fills width by height, plus two
 * quadratic curves out to a point toward the top right. One adjust value sets how far out that
 * point lies. computeGuides clamps the value and stores the point, the curve controls and the
 * bounds. getPaths and getBounds only read these fields, so computeGuides must run first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TeardropGeometry extends ShapeGeometry2 {
	   private double centerX;
	   private double adjust = 100000.0D, lowerY, innerLeftX, innerBottomY, bottomY, leftX, topY, rightX;
	   
	   @Override
	   public final Rect2 getBounds()
	     {
	       return new Rect2((int)this.leftX, (int)this.topY, (int)this.rightX, (int)this.bottomY);
	     }
	     
	     @Override
	     public final List<ShapePath> getPaths()
	     {
	       List paths = new ArrayList();
	       ShapePath shape;
	       (shape = new ShapePath()).addCommand(new MoveTo(0.0D, this.height / 2.0D));
	       shape.addCommand(new ArcToCommand2(this.width / 2.0D, this.height / 2.0D, 10800000.0D, 5400000.0D));
	       // The two curves meet at (centerX, lowerY). Their control points lie half way between
	       // the box centre and that point.
	       shape.addCommand(new ShapePathQuadBezTo(this.innerLeftX, 0.0D, this.centerX, this.lowerY));
	       shape.addCommand(new ShapePathQuadBezTo(this.width, this.innerBottomY, this.width, this.height / 2.0D));
	       shape.addCommand(new ArcToCommand2(this.width / 2.0D, this.height / 2.0D, 0.0D, 5400000.0D));
	       shape.addCommand(new ArcToCommand2(this.width / 2.0D, this.height / 2.0D, 5400000.0D, 5400000.0D));
	       shape.addCommand(new ClosePath());
	       paths.add(shape);
	       return paths;
	     }
	     
	     @Override
	     public final void computeGuides()
	     {
	       // adjust is clamped to 0..200000. The sqrt(2) and cos 45 factors cancel, so centerX =
	       // w/2 + w/2 * a / 100000: for width 100 the default 100000 gives 100, the right edge,
	       // and 200000 gives 150, outside the box.
	       double a = this.adjust < 0.0D ? 0.0D : this.adjust > 200000.0D ? 200000.0D : this.adjust;
	       double swr = (this.width / 2.0D) * Math.sqrt(2.0D) / 1.0D;
	       double shr = (this.height / 2.0D) * Math.sqrt(2.0D) / 1.0D;
	       double dx1 = swr * a / 100000.0D;
	       double dy1 = shr * a / 100000.0D;
	       double dx2 = dx1 * Math.cos(Math.toRadians(45.0D));
	       double dy2 = dy1 * Math.sin(Math.toRadians(45.0D));
	       this.centerX = (this.width / 2.0D + dx2 - 0.0D);
	       this.lowerY = (this.height / 2.0D + 0.0D - dy2);
	       this.innerLeftX = ((this.width / 2.0D + this.centerX) / 2.0D);
	       this.innerBottomY = ((this.height / 2.0D + this.lowerY) / 2.0D);
	       // sdx and sdy are the offsets of the ellipse's 45-degree point. The bounds are
	       // therefore the rectangle inscribed in the ellipse: for 100 by 100, from about 14.64 to
	       // 85.36 on each axis.
	       double sdx = this.width / 2.0D * Math.cos(Math.toRadians(45.0D));
	       double sdy = this.height / 2.0D * Math.sin(Math.toRadians(45.0D));
	       this.leftX = (0.0D + this.width / 2.0D - sdx);
	       this.rightX = (this.width / 2.0D + sdx - 0.0D);
	       this.topY = (0.0D + this.height / 2.0D - sdy);
	       this.bottomY = (this.height / 2.0D + sdy - 0.0D);
	     }
	     
	     public TeardropGeometry (double adjust){
	    	 this();
	    	 this.adjust = adjust;
	     }
	
	public TeardropGeometry () {
		
	}
	
	/**
	 * Only an "adj" entry with a non-null value replaces the default.
	 */
	public TeardropGeometry (Map<String, Double> properties){
		this();
		if (properties.get("adj") != null) {
			adjust = properties.get("adj");
		}
	}
	
	
}
