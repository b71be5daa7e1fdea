/*
 * Describes a hexagon with pointed left and right ends as one path in a 10 by 10 coordinate space,
 * both filled and stroked. updateGuides sets cornerX, which getTextRect uses as the text box's
 * right edge.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class FlowChartPreparationShape extends ShapeGeometry {
    
    @Override
    public final Rect2 getTextRect() {
        return new Rect2((int) (width / 5), 0, (int) cornerX, (int) height);
    }
    
    @Override
    public final List<Path2> getPaths() {
        List<Path2> result = new ArrayList<Path2>();
        {
            Path2 path = new Path2();
            path.width = 10.0;
            path.height = 10.0;
            // The vertices at x = 2 and x = 8 are a fifth in from each side, matching the text box
            // edges at width / 5 and width * 4 / 5.
            path.addCommand(new MoveTo(0, 5));
            path.addCommand(new LineTo(2, 0));
            path.addCommand(new LineTo(8, 0));
            path.addCommand(new LineTo(10, 5));
            path.addCommand(new LineTo(8, 10));
            path.addCommand(new LineTo(2, 10));
            path.addCommand(new ClosePath());
            result.add(path);
        }
        return result;
    }
        
    @Override
    public final void updateGuides() {
    	cornerX = width * 4 / 5;
    }
    
    private double cornerX;
    
}
