/*
 * Describes a rectangle with two vertical lines one eighth in from each side, and a text box
 * between those lines. The body and the outline use a 1 by 1 coordinate space, while the inner
 * lines use an 8 by 8 one, each set on its own path. updateGuides sets cornerX and must run before
 * getTextRect.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class FlowChartPredefinedProcessShape extends ShapeGeometry {
    
    @Override
    public final Rect2 getTextRect() {
        // For width 160, the text box runs from x = 20 to cornerX = 140 over the full height.
        return new Rect2((int) (width / 8), 0, (int) cornerX, (int) height);
    }
    
    @Override
    public final List<Path2> getPaths() {
        List<Path2> result = new ArrayList<Path2>();
        {
            Path2 path = new Path2();
            path.extrusionOk = false;
            path.width = 1.0;
            path.height = 1.0;
            path.stroke = false;
            path.addCommand(new MoveTo(0, 0));
            path.addCommand(new LineTo(1, 0));
            path.addCommand(new LineTo(1, 1));
            path.addCommand(new LineTo(0, 1));
            path.addCommand(new ClosePath());
            result.add(path);
        }
        {
            Path2 path = new Path2();
            path.extrusionOk = false;
            path.fill = Path2.FillMode.None;
            path.width = 8.0;
            path.height = 8.0;
            // In the 8 by 8 space, x = 1 and x = 7 fall at one eighth and seven eighths of the
            // width, matching the text box edges.
            path.addCommand(new MoveTo(1, 0));
            path.addCommand(new LineTo(1, 8));
            path.addCommand(new MoveTo(7, 0));
            path.addCommand(new LineTo(7, 8));
            result.add(path);
        }
        {
            // Stroke-only outline, added after the inner lines.
            Path2 path = new Path2();
            path.fill = Path2.FillMode.None;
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
    	cornerX = width * 7 / 8;
    }
    
    private double cornerX;
    
}
