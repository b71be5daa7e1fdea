package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds a triangle whose base runs along the bottom edge and whose apex is placed across the top
 * by one adjust value. computeGuides stores the fields that getPaths and getBounds read, so it
 * must run first.
 */
public class TriangleGeometry extends ShapeGeometry2 {
    private double adjust = 50000.0D, insetX, halfInset, centerShiftX;

    @Override
    public final Rect2 getBounds()
    {
      return new Rect2((int)this.halfInset, (int)(this.height/2d), (int)this.centerShiftX, (int)this.height);
    }
    
    @Override
    public final List<ShapePath> getPaths()
    {
      List paths = new ArrayList();
      ShapePath shape;
      (shape = new ShapePath()).addCommand(new MoveTo(0.0D, this.height));
      shape.addCommand(new LineTo(this.insetX, 0.0D));
      shape.addCommand(new LineTo(this.width, this.height));
      shape.addCommand(new ClosePath());
      paths.add(shape);
      return paths;
    }
    
    @Override
    public final void computeGuides()
    {
      // Clamping to 0..100000 keeps the apex within the width: 0 puts it at the left edge, 100000
      // at the right, and the default 50000 in the centre.
      double a = this.adjust < 0.0D ? 0.0D : this.adjust > 100000.0D ? 100000.0D : this.adjust;
      double halfadj = this.width * a / 200000.0D;
      double adj = this.width * a / 100000.0D;
      this.halfInset = halfadj;
      this.insetX = adj;
      // For width 100 with the default, halfInset is 25 and centerShiftX is 75. The bounds for
      // height 100 are therefore from (25, 50) to (75, 100).
      this.centerShiftX = (this.halfInset + this.width / 2.0D - 0.0D);
    }
    
    public TriangleGeometry (double adj){
      	this();
      	adjust = adj;
      }
    
	public TriangleGeometry() {
		
	}
	
	public TriangleGeometry (Map<String,Double> properties){
		this();
		if (properties.get("adj") != null) {
			adjust = properties.get("adj");
		}
	}
}
