/*
 * Builds a callout: a rectangle along the bottom of the box, with an arrow rising from its top
 * edge to the top-centre point. The four adjust values set, in order, the shaft width, the head
 * width, the head height and the box height. Each clamp uses the result of an earlier one, so
 * computeGuides must keep that order before it derives the points that getPaths and getBounds
 * read.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UpArrowCalloutGeometry extends ShapeGeometry2 {

 private double adjust1 = 25000.0, adjust2 = 25000.0, adjust3 = 25000.0, adjust4 = 64977.0, leftX, innerTopY, adjustedY, leftInnerX,
maxAdjust, maxAdjust2, bottomY, maxAdjust4, rightInnerX, innerRightX;

	@Override
	public final Rect2 getBounds()
	{
	 return new Rect2(0, (int) this.bottomY, (int) this.width, (int) this.height);
	}

	@Override
	public final List<ShapePath> getPaths()
	{
	 List paths = new ArrayList();
	 ShapePath shape;
	 (shape = new ShapePath()).addCommand(new MoveTo(0.0D, this.bottomY));
	 shape.addCommand(new LineTo(this.leftX, this.bottomY));
	 shape.addCommand(new LineTo(this.leftX, this.innerTopY));
	 shape.addCommand(new LineTo(this.leftInnerX, this.innerTopY));
	 shape.addCommand(new LineTo(this.width / 2.0D, 0.0D));
	 shape.addCommand(new LineTo(this.rightInnerX, this.innerTopY));
	 shape.addCommand(new LineTo(this.innerRightX, this.innerTopY));
	 shape.addCommand(new LineTo(this.innerRightX, this.bottomY));
	 shape.addCommand(new LineTo(this.width, this.bottomY));
	 shape.addCommand(new LineTo(this.width, this.height));
	 shape.addCommand(new LineTo(0.0D, this.height));
	 shape.addCommand(new ClosePath());
	 paths.add(shape);
	 return paths;
	}

	@Override
	public final void computeGuides()
	{
	 this.maxAdjust = 50000L * this.width / Math.min(this.width, this.height);
	 // Capping adjust2 at 50000 times the aspect ratio limits the head to the full width, because
	 // dx2 = min * a2 / 100000 is then at most width / 2.
	 double a2 = this.adjust2 < 0.0D ? 0.0D : this.adjust2 > this.maxAdjust ? this.maxAdjust : this.adjust2;
	 this.adjustedY = ((2.0D * a2) / 1.0D);
	 // Capping adjust1 at twice a2 keeps the shaft width (min * a1 / 100000) no wider than the
	 // head width (2 * dx2).
	 double a1 = this.adjust1 < 0.0D ? 0.0D : this.adjust1 > this.adjustedY ? this.adjustedY : this.adjust1;
	 this.maxAdjust2 = 100000L * this.height / Math.min(this.width, this.height);
	 double a3 = this.adjust3 < 0.0D ? 0.0D : this.adjust3 > this.maxAdjust2 ? this.maxAdjust2 : this.adjust3;
	 // maxAdjust4 leaves room above the box for the head. For 200 by 100 with a3 at 25000, it is
	 // 100000 - 100 * 25000 / 100 = 75000, so bottomY is at least 25, which equals innerTopY.
	 this.maxAdjust4 = (100000L - Math.min(this.width, this.height) * a3 / this.height);
	 double a4 = this.adjust4 < 0.0D ? 0.0D : this.adjust4 > this.maxAdjust4 ? this.maxAdjust4 : this.adjust4;
	 double dx2 = Math.min(this.width, this.height) * a2 / 100000.0D;
	 double dx1 = Math.min(this.width, this.height) * a1 / 200000.0D;
	 this.leftInnerX = (this.width / 2.0D + 0.0D - dx2);
	 this.leftX = (this.width / 2.0D + 0.0D - dx1);
	 this.rightInnerX = (this.width / 2.0D + dx2 - 0.0D);
	 this.innerRightX = (this.width / 2.0D + dx1 - 0.0D);
	 this.innerTopY = Math.min(this.width, this.height) * a3 / 100000.0D;
	 double dy2 = this.height * a4 / 100000.0D;
	 this.bottomY = (0.0D + this.height - dy2);
	 double bottom = this.bottomY;
	 double m = this.height;
	}
	
	public UpArrowCalloutGeometry(double adjust1, double adjust2, double adjust3, double adjust4){
		this();
		this.adjust1 = adjust1;
		this.adjust2 = adjust2;
		this.adjust3 = adjust3;
		this.adjust4 = adjust4;
	}

	public UpArrowCalloutGeometry() {
		
	}
	
	/**
	 * Only keys present with non-null values replace the defaults.
	 */
	public UpArrowCalloutGeometry(Map<String, Double> properties){
		this();
		if(properties.get("adj1") != null){
			this.adjust1 = properties.get("adj1");
		}
		if (properties.get("adj2") != null) {
			this.adjust2 = properties.get("adj2");
		}
		if(properties.get("adj3") != null){
			this.adjust3 = properties.get("adj3");
		}
		if (properties.get("adj4") != null) {
			this.adjust4 = properties.get("adj4");
		}
	}
}
