/*
 * Builds one filled and stroked path and a text box inset from the rounded ends and from the top
 * and bottom edges. The guide values scale fixed fractions of 21600 to the shape size, and
 * updateGuides must set them before getTextRect reads them.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * FlowChartTerminatorShape outline on a 21600x21600 grid with rounded left and right ends.
 */
public class FlowChartTerminatorShape extends ShapeGeometry {
    
    @Override
    public final Rect2 getTextRect() {
        return new Rect2((int) guideX1, (int) guideY1, (int) guideX2, (int) guideY2);
    }
    
    @Override
    public final List<Path2> getPaths() {
        List<Path2> result = new ArrayList<Path2>();
        {
            Path2 path = new Path2();
            path.width = 21600.0;
            path.height = 21600.0;
            // The straight top edge runs from x = 3475 to 18125, which is 21600 − 3475, leaving
            // 3475 units at each end for an arc whose horizontal radius is also 3475.
            path.addCommand(new MoveTo(3475, 0));
            path.addCommand(new LineTo(18125, 0));
            // The vertical radius 10800 is half the grid height, so each end arc reaches from the
            // top edge to the bottom edge.
            path.addCommand(new ArcToCommand(3475, 10800, 16200000, 10800000));
            path.addCommand(new LineTo(3475, 21600));
            path.addCommand(new ArcToCommand(3475, 10800, 5400000, 10800000));
            path.addCommand(new ClosePath());
            result.add(path);
        }
        return result;
    }
        
    @Override
    public final void updateGuides() {
    	// For width 21600 these give text x from 1018 to 20582. For width 216 they give about
    	// 10.18 and 205.82, which getTextRect truncates to 10 and 205.
    	guideX1 = (0 + width * 1018 / 21600);
    	guideX2 = (0 + width * 20582 / 21600);
    	guideY1 = (0 + height * 3163 / 21600);
    	guideY2 = (0 + height * 18437 / 21600);
    }
    
    private double guideX1;
    private double guideY1;
    private double guideX2;
    private double guideY2;
    
}
