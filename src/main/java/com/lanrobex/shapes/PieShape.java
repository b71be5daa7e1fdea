/*
 * Draws an arc and a pie wedge of radius 21600 on a canvas sized just to hold the wedge. Every
 * constructor calls computeGuides, which turns the start and end angles in adj1 and adj2 into the
 * public point fields and into pathWidth and pathHeight, which buildPaths reads. A caller who
 * changes the adjusts later must recompute. The first path is the unfilled arc, and the second is
 * the wedge closed through the center with stroke off.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PieShape extends AdjustableGeometry {

	private double adjust1 = -5898240;
	private double adjust2 = 0;
	private double adjust3 = 0;
	private double adjust4 = 21600;
	private double adjust5 = 21600;

	public PieShape()
	{
		// Unlike the other geometries here, each constructor computes the guides itself, so a new
		// instance can produce paths at once.
		computeGuides();		
	}
	
	public PieShape(double adjust1, double adjust2, double adjust3, double adjust4, double adjust5)
	{	
		this.adjust1 = adjust1;
		this.adjust2 = adjust2;
		this.adjust3 = adjust3;
		this.adjust4 = adjust4;
		this.adjust5 = adjust5;
		
		computeGuides();
	}
	
	/**
	 * Keys "adj1" to "adj5" override the defaults when present, and missing keys keep them.
	 */
	public PieShape(Map<String, Double> params) {
		
		Double val1;
		if ((val1 = params.get("adj1")) != null) {
			adjust1 = val1;
		}

		Double val2;
		if ((val2 = params.get("adj2")) != null) {
			adjust2 = val2;
		}

		Double val3;
		if ((val3 = params.get("adj3")) != null) {
			adjust3 = val3;
		}

		Double val4;
		if ((val4 = params.get("adj4")) != null) {
			adjust4 = val4;
		}

		Double val5;
		if ((val5 = params.get("adj5")) != null) {
			adjust5 = val5;
		}
		
		computeGuides();
	}


	
	@Override
	public final List<ShapePath> buildPaths() {
		List<ShapePath> ret = new ArrayList<ShapePath>();

		ShapePath p1 = new ShapePath();
		// Each path uses the box size from computeGuides as its coordinate space, so the wedge
		// fills that box.
		p1.width = pathWidth;
		p1.height = pathHeight;
		p1.extrusionOk = false;
		p1.fill = ShapePath.FillType.None;
		p1.addCommand(new MoveTo(x3, y3));
		p1.addCommand(arcTo(x1, y1, x2, y2, x3, y3, x4, y4, true));
		ret.add(p1);
		
		ShapePath p2 = new ShapePath();
		
		p2.width = pathWidth;
		p2.height = pathHeight;
		p2.extrusionOk = false;
		// The outline comes from p1, whose fill is None, and the fill from p2, which has stroke
		// off. As a result, the wedge's two straight edges are never stroked.
		p2.stroke = false;
		p2.addCommand(new MoveTo(x7, y7));
		p2.addCommand(arcTo(x5, y5, x6, y6, x7, y7, x8, y8, true));
		p2.addCommand(new LineTo(x9, y9));
		p2.addCommand(new ClosePath());
		ret.add(p2);	
		
		return ret;
	}

	@Override
	public final Rect2 getBounds() {
		return new Rect2(0, 0, (int)this.width, (int)this.height);
	}
	
	/**
	 * Public guide fields written by computeGuides and read by buildPaths; (x1, y1) to (x4, y4)
	 * feed the arc, and (x5, y5) to (x9, y9) feed the wedge.
	 */
	public double x1;
	public double y1;
	public double x2;
	public double y2;
	public double x3;
	public double y3;
	public double x4;
	public double y4;
	public double x5;
	public double y5;
	public double x6;
	public double y6;
	public double x7;
	public double y7;
	public double x8;
	public double y8;
	public double x9;
	public double y9;
	public double pathWidth;
	public double pathHeight;

	@Override
	protected final void computeGuides() {
			// The adjusts hold degrees times 65536, since the result goes to Math.toRadians. The
			// default adj1 of -5898240 gives -90, and adj2 of 0 gives 0.
			double st = adjust1 / (1 << 16);
			double en = adjust2 / (1 << 16);
			
			// When the start and end angles are equal, the end point is the start point, which arcTo
			// draws as a full circle.
			boolean fullCircle = st == en;
			
			// Compute bounding box for angle
			
			double xmin, xmax, ymin, ymax;

			// The start and end points on the unit circle. The branches below choose, by the
			// quadrant of each endpoint, a box in unit-circle terms that holds the center and the
			// arc swept from st to en.
			double stX = Math.cos(Math.toRadians(st));
			double stY = Math.sin(Math.toRadians(st));
			double enX = Math.cos(Math.toRadians(en));
			double enY = Math.sin(Math.toRadians(en));
			
			if(stX >= 0)
			{
				if(stY >= 0)
				{
					if(enX >= 0)
					{
						if(enY >= stY)
						{
							xmin = 0;
							ymin = 0;
							xmax = stX;
							ymax = enY;
						}
						else
						{
							xmin = -1;
							ymin = -1;
							if(enY >= 0)
							{
								xmax = 1;
							}
							else
							{
								xmax = Math.max(stX, enX);
							}
							ymax = 1;
						}
					}
					else
					{
						if(enY >= 0)
						{
							xmin = enX;
							ymin = 0;
						}
						else
						{
							xmin = -1;
							ymin = enY;
						}
						
						xmax = stX;
						ymax = 1;
					}
				}
				else
				{
					if(enX >= 0)
					{
						if(enY >= stY)
						{
							// Default trace: st = -90 gives stX ≈ 0 and stY = -1, and en = 0 gives
							// (1, 0). So xmin = 0, ymin = -1, xmax = 1, ymax = 0, a box one radius
							// on each side.
							xmin = 0;
							ymin = stY;
							if(enY >= 0)
							{
								xmax = 1;
								ymax = enY;
							}
							else
							{
								xmax = enX;
								ymax = 0;
							}
						}
						else
						{
							// Here the end lies between the start and -90 degrees, so the sweep
							// wraps past every axis and the whole unit square is used.
							xmin = -1;
							ymin = -1;
							xmax = 1;
							ymax = 1;
						}
					}
					else
					{
						if(enY >= 0)
						{
							xmin = enX;
						}
						else
						{
							xmin = -1;
						}
						
						ymin = Math.min(stY, enY);
						
						xmax = 1;
						ymax = 1;
					}
				}
			}
			else // stX < 0
			{
				if(stY >= 0)
				{
					if(enX >= 0)
					{
						xmin = -1;
						ymin = -1;
						
						if(enY >= 0)
						{
							xmax = 1;
						}
						else
						{
							xmax = enX;
						}
						
						ymax = Math.max(stY, enY);
					}
					else
					{
						if(enY <= stY)
						{
							
							if(enY >= 0)
							{
								xmin = enX;
								ymin = 0;
							}
							else
							{
								xmin = -1;
								ymin = enY;
							}
							xmax = 0;
							ymax = stY;
						}
						else
						{
							xmin = -1;
							ymin = -1;
							xmax = 1;
							ymax = 1;
						}
					}
				}
				else
				{
					if(enX >= 0)
					{
						xmin = stX;
						ymin = -1;
						if(enY >= 0)
						{
							xmax = 1;
							ymax = enY;
						}
						else
						{
							xmax = enX;
							ymax = 0;
						}
					}
					else
					{
						if(enY >= stY)
						{
							if(enY >= 0)
							{
								xmin = Math.min(stX, enX);
							}
							else
							{
								xmin = -1;
							}
							ymin = -1;
							xmax = 1;
							ymax = 1;
						}
						else
						{
							xmin = stX;
							ymin = enY;
							xmax = 0;
							ymax = 0;
						}
					}
				}
			}
		
			// This replaces whatever the branches chose, because equal angles can reach a branch
			// that yields only a partial box.
			if(fullCircle)
			{
				xmin = -1;
				ymin = -1;
				xmax = 1;
				ymax = 1;
			}
			// The unit box is scaled by the radius 21600, and (xc, yc) is the center shifted so
			// the box's top-left becomes (0, 0). In the default trace, pathWidth = pathHeight =
			// 21600 and the center is (0, 21600).
			pathWidth = (xmax - xmin) * 21600;
			pathHeight = (ymax - ymin) * 21600;
			double xc = -xmin * 21600;
			double yc = -ymin * 21600;
			
			// These are the corners of the full circle's square, which arcTo receives along with
			// the start (x3, y3) and the end (x4, y4). With the defaults, the start is about (0,
			// 0) and the end is (21600, 21600).
			x1 = xc - 21600;
			y1 = yc - 21600;
			x2 = xc + 21600;
			y2 = yc + 21600;
			
			x3 = xc + 21600 * stX;
			y3 = yc + 21600 * stY;
			x4 = xc + 21600 * enX;
			y4 = yc + 21600 * enY;

			// The wedge reuses the same arc; (x9, y9) is the center that its line returns to
			// before the path closes.
			x5 = x1;
			y5 = y1;
			x6 = x2;
			y6 = y2;
			x7 = x3;
			y7 = y3;
			x8 = x4;
			y8 = y4;
			x9 = xc;
			y9 = yc;
	}
}
