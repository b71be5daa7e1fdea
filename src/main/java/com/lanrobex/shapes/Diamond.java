/*
 * Describes a diamond that joins the midpoints of the shape's four sides, with a horizontal line
 * across its middle. Each path sets its own 2 by 2 coordinate space, independent of the shape
 * size. updateGuides sets the lower-right text corner and must run before getTextRect.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class Diamond extends ShapeGeometry {
    
    @Override
    public final Rect2 getTextRect() {
        // The text box spans from one quarter to three quarters of each side, and its corners lie
        // on the diamond's edges. For example, width 200 and height 80 give (50, 20, 150, 60).
        return new Rect2((int) (width / 4), (int) (height / 4), (int) guideX, (int) guideY);
    }
    
    @Override
    public final List<Path2> getPaths() {
        List<Path2> result = new ArrayList<Path2>();
        {
            // Fill-only diamond through (0, 1), (1, 0), (2, 1) and (1, 2), the side midpoints of
            // the 2 by 2 space.
            Path2 path = new Path2();
            path.extrusionOk = false;
            path.width = 2.0;
            path.height = 2.0;
            path.stroke = false;
            path.addCommand(new MoveTo(0, 1));
            path.addCommand(new LineTo(1, 0));
            path.addCommand(new LineTo(2, 1));
            path.addCommand(new LineTo(1, 2));
            path.addCommand(new ClosePath());
            result.add(path);
        }
        {
            Path2 path = new Path2();
            path.extrusionOk = false;
            path.fill = Path2.FillMode.None;
            path.width = 2.0;
            path.height = 2.0;
            // Stroke-only line from the left vertex to the right vertex.
            path.addCommand(new MoveTo(0, 1));
            path.addCommand(new LineTo(2, 1));
            result.add(path);
        }
        {
            Path2 path = new Path2();
            path.fill = Path2.FillMode.None;
            path.width = 2.0;
            path.height = 2.0;
            path.addCommand(new MoveTo(0, 1));
            path.addCommand(new LineTo(1, 0));
            path.addCommand(new LineTo(2, 1));
            path.addCommand(new LineTo(1, 2));
            path.addCommand(new ClosePath());
            result.add(path);
        }
        return result;
    }
        
    @Override
    public final void updateGuides() {
    	guideX = width * 3 / 4;
    	guideY = height * 3 / 4;
    }
    
    private double guideX;
    private double guideY;
    
}
