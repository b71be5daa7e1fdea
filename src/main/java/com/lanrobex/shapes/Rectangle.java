/*
 * Describes a plain rectangle as one filled and stroked path in a 1 by 1 coordinate space, with
 * the text box covering the whole shape. updateGuides does nothing, since no value here depends on
 * the size beyond width and height themselves.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class Rectangle extends ShapeGeometry {
    
    @Override
    public final Rect2 getTextRect() {
        return new Rect2(0, 0, (int) width, (int) height);
    }
    
    @Override
    public final List<Path2> getPaths() {
        List<Path2> result = new ArrayList<Path2>();
        {
            Path2 path = new Path2();
            path.width = 1.0;
            path.height = 1.0;
            path.addCommand(new MoveTo(0, 0));
            path.addCommand(new LineTo(1, 0));
            path.addCommand(new LineTo(1, 1));
            path.addCommand(new LineTo(0, 1));
            path.addCommand(new ClosePath());
            result.add(path);
        }
        return result;
    }
        
    @Override
    public final void updateGuides() {
    }
    
}
