/*
 * Describes a rectangle with its top-left corner cut diagonally, drawn as one filled and stroked
 * path in a 5 by 5 coordinate space. The text box starts one fifth down, below the cut, and
 * updateGuides has nothing to compute.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class Snip extends ShapeGeometry {
    
    @Override
    public final Rect2 getTextRect() {
        return new Rect2(0, (int) (height / 5), (int) width, (int) height);
    }
    
    @Override
    public final List<Path2> getPaths() {
        List<Path2> result = new ArrayList<Path2>();
        {
            Path2 path = new Path2();
            path.width = 5.0;
            path.height = 5.0;
            // The cut runs from (0, 1) to (1, 0), a fifth along each side.
            path.addCommand(new MoveTo(0, 1));
            path.addCommand(new LineTo(1, 0));
            path.addCommand(new LineTo(5, 0));
            path.addCommand(new LineTo(5, 5));
            path.addCommand(new LineTo(0, 5));
            path.addCommand(new ClosePath());
            result.add(path);
        }
        return result;
    }
        
    @Override
    public final void updateGuides() {
    }
    
}
