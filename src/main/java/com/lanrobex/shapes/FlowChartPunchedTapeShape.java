/*
 * Describes a band with wavy top and bottom edges, drawn as a single filled and stroked path.
 * updateGuides must run before getTextRect, which uses guideY as the text box bottom.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * FlowChartPunchedTapeShape drawn on a 20x20 grid.
 */
public class FlowChartPunchedTapeShape extends ShapeGeometry {
    
    @Override
    public final Rect2 getTextRect() {
        // The text box covers the full width and runs from one fifth to four fifths of the height;
        // for example, height 100 gives top 20 and bottom 80.
        return new Rect2(0, (int) (height / 5), (int) width, (int) guideY);
    }
    
    @Override
    public final List<Path2> getPaths() {
        List<Path2> result = new ArrayList<Path2>();
        {
            Path2 path = new Path2();
            path.width = 20.0;
            path.height = 20.0;
            path.addCommand(new MoveTo(0, 2));
            // Each arc has a 5 by 2 radius, and the two top arcs have sweeps of opposite sign, so
            // the edge bends one way and then the other. The bottom pair below mirrors this from
            // the right side.
            path.addCommand(new ArcToCommand(5, 2, 10800000, -10800000));
            path.addCommand(new ArcToCommand(5, 2, 10800000, 10800000));
            path.addCommand(new LineTo(20, 18));
            path.addCommand(new ArcToCommand(5, 2, 0, -10800000));
            path.addCommand(new ArcToCommand(5, 2, 0, 10800000));
            path.addCommand(new ClosePath());
            result.add(path);
        }
        return result;
    }
        
    @Override
    public final void updateGuides() {
    	guideX = height * 9 / 10;
    	guideY = height * 4 / 5;
    }
    
    private double guideX;
    private double guideY;
    
}
