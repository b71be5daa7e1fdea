/*
 * Builds a callout: a rectangle centred vertically, with arrows from its top and bottom edges to
 * the top-centre and bottom-centre points, mirrored about the middle. The four adjust values set
 * the shaft width, the head width, the head height and the box height. Their clamps chain in that
 * order, so computeGuides must keep it before getPaths and getBounds read the resulting fields.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UpDownArrowCalloutGeometry extends ShapeGeometry2 {

  private double adjust1 = 25000.0D, adjust2 = 25000.0D, adjust3 = 25000.0D, adjust4 = 48123.0D, leftX, innerTopY, adjustedMax, innerLeftX,
   maxAdjust, maxAdjust2, topY, maxAdjust4, bottomY, innerRightX, outerRightX, innerBottomY;

	@Override
	public final Rect2 getBounds()
	{
	 return new Rect2(0, (int) this.topY, (int) this.width, (int) this.bottomY);
	}

	@Override
	public final List<ShapePath> getPaths()
	{
	 List paths = new ArrayList();
	 ShapePath shape;
	 (shape = new ShapePath()).addCommand(new MoveTo(0.0D, this.topY));
	 shape.addCommand(new LineTo(this.leftX, this.topY));
	 shape.addCommand(new LineTo(this.leftX, this.innerTopY));
	 shape.addCommand(new LineTo(this.innerLeftX, this.innerTopY));
	 shape.addCommand(new LineTo(this.width / 2.0D, 0.0D));
	 shape.addCommand(new LineTo(this.innerRightX, this.innerTopY));
	 shape.addCommand(new LineTo(this.outerRightX, this.innerTopY));
	 shape.addCommand(new LineTo(this.outerRightX, this.topY));
	 shape.addCommand(new LineTo(this.width, this.topY));
	 shape.addCommand(new LineTo(this.width, this.bottomY));
	 shape.addCommand(new LineTo(this.outerRightX, this.bottomY));
	 shape.addCommand(new LineTo(this.outerRightX, this.innerBottomY));
	 shape.addCommand(new LineTo(this.innerRightX, this.innerBottomY));
	 shape.addCommand(new LineTo(this.width / 2.0D, this.height));
	 shape.addCommand(new LineTo(this.innerLeftX, this.innerBottomY));
	 shape.addCommand(new LineTo(this.leftX, this.innerBottomY));
	 shape.addCommand(new LineTo(this.leftX, this.bottomY));
	 shape.addCommand(new LineTo(0.0D, this.bottomY));
	 shape.addCommand(new ClosePath());
	 paths.add(shape);
	 return paths;
	}

	
	@Override
	public final void computeGuides()
	{
	 this.maxAdjust = 50000L * this.width / Math.min(this.width, this.height);
	 // Capping adjust2 at 50000 times the aspect ratio limits each head to the full width.
	 double a2 = this.adjust2 < 0.0D ? 0.0D : this.adjust2 > this.maxAdjust ? this.maxAdjust : this.adjust2;
	 this.adjustedMax = (2.0D * a2 / 1.0D);	 
	 // Capping adjust1 at twice a2 keeps the shaft no wider than the head.
	 double a1 = this.adjust1 < 0.0D ? 0.0D : this.adjust1 > this.adjustedMax ? this.adjustedMax : this.adjust1;
	 // This cap limits each head to half the height, because innerTopY = min * a3 / 100000 is at
	 // most height / 2.
	 this.maxAdjust2 = 50000L * this.height / Math.min(this.width, this.height);
	 double a3 = this.adjust3 < 0.0D ? 0.0D : this.adjust3 > this.maxAdjust2 ? this.maxAdjust2 : this.adjust3;
	 // maxAdjust4 keeps the box between the two heads. For 200 by 100 with a3 at 25000, it is
	 // 100000 - 25000 * 100 / 50 = 50000, so the box is at most 50 high and topY is at least 25,
	 // which equals innerTopY.
	 this.maxAdjust4 = (100000L - a3 * Math.min(this.width, this.height) / (this.height / 2.0D));
	 double a4 = this.adjust4 < 0.0D ? 0.0D : this.adjust4 > this.maxAdjust4 ? this.maxAdjust4 : this.adjust4;
	 double dx2 = Math.min(this.width, this.height) * a2 / 100000.0D;
	 double dx1 = Math.min(this.width, this.height) * a1 / 200000.0D;
	 this.innerLeftX = (this.width / 2.0D + 0.0D - dx2);
	 this.leftX = (this.width / 2.0D + 0.0D - dx1);
	 this.outerRightX = (this.width / 2.0D + dx1 - 0.0D);
	 this.innerRightX = (this.width / 2.0D + dx2 - 0.0D);
	 this.innerTopY = Math.min(this.width, this.height) * a3 / 100000.0D;
	 // innerBottomY mirrors innerTopY about the middle, so both heads have the same height.
	 this.innerBottomY = (0.0D + this.height - this.innerTopY);
	 // dy2 is half the box height, applied above and below the vertical centre.
	 double dy2 = this.height * a4 / 200000.0D;
	 this.topY = (this.height / 2.0D + 0.0D - dy2);
	 this.bottomY = (this.height / 2.0D + dy2 - 0.0D);
	}

	public UpDownArrowCalloutGeometry(double adjust1, double adjust2, double adjust3, double adjust4){
		this();
		this.adjust1 = adjust1;
		this.adjust2 = adjust2;
		this.adjust3 = adjust3;
		this.adjust4 = adjust4;
	}
  
	public UpDownArrowCalloutGeometry() {
		
	}
	
	/**
	 * Only keys present with non-null values replace the defaults.
	 */
	public UpDownArrowCalloutGeometry(Map<String, Double> properties){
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
	}
}
