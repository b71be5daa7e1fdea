/*
 * Describes an ellipse that fills the shape's width and height, with a horizontal and a vertical
 * line crossing at its centre, and a text box inscribed in the ellipse. updateGuides fills left,
 * top, right and bottom, so it must run after width and height are set and before getTextRect
 * reads them. getPaths returns three layers in order: a fill-only ellipse, a stroke-only cross,
 * and a stroke-only ellipse outline.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class CircleCross extends ShapeGeometry {
    
    @Override
    public final Rect2 getTextRect() {
        return new Rect2((int) left, (int) top, (int) right, (int) bottom);
    }
    
    @Override
    public final List<Path2> getPaths() {
        List<Path2> result = new ArrayList<Path2>();
        {
            // Fill-only layer: stroke is off, so only the ellipse area is painted.
            Path2 path = new Path2();
            path.extrusionOk = false;
            path.stroke = false;
            path.addCommand(new MoveTo(0, height / 2));
            // Four arcs with half-width and half-height radii start at the left middle point. Each
            // start value is the previous one plus the 5400000 sweep, wrapping to 0, so the arcs
            // run on one after another and close the ellipse.
            path.addCommand(new ArcToCommand(width / 2, height / 2, 10800000, 5400000));
            path.addCommand(new ArcToCommand(width / 2, height / 2, 16200000, 5400000));
            path.addCommand(new ArcToCommand(width / 2, height / 2, 0, 5400000));
            path.addCommand(new ArcToCommand(width / 2, height / 2, 5400000, 5400000));
            path.addCommand(new ClosePath());
            result.add(path);
        }
        {
            Path2 path = new Path2();
            path.extrusionOk = false;
            path.fill = Path2.FillMode.None;
            // The two lines meet at the centre (width / 2, height / 2). The second MoveTo starts a
            // separate line instead of joining the first.
            path.addCommand(new MoveTo(width / 2, 0));
            path.addCommand(new LineTo(width / 2, height));
            path.addCommand(new MoveTo(0, height / 2));
            path.addCommand(new LineTo(width, height / 2));
            result.add(path);
        }
        {
            Path2 path = new Path2();
            path.fill = Path2.FillMode.None;
            path.addCommand(new MoveTo(0, height / 2));
            path.addCommand(new ArcToCommand(width / 2, height / 2, 10800000, 5400000));
            path.addCommand(new ArcToCommand(width / 2, height / 2, 16200000, 5400000));
            path.addCommand(new ArcToCommand(width / 2, height / 2, 0, 5400000));
            path.addCommand(new ArcToCommand(width / 2, height / 2, 5400000, 5400000));
            path.addCommand(new ClosePath());
            result.add(path);
        }
        return result;
    }
        
    @Override
    public final void updateGuides() {
    	// rx and ry are the offsets of the ellipse point at 45 degrees, so the text box corners
    	// lie on the ellipse. For example, width 200 gives rx ≈ 70.71, left ≈ 29.29 and right ≈
    	// 170.71.
    	double rx = width / 2 * Math.cos(Math.toRadians(45));
    	double ry = height / 2 * Math.sin(Math.toRadians(45));
    	left = (0 + width / 2) - rx;
    	right = (0 + width / 2) + rx;
    	top = (0 + height / 2) - ry;
    	bottom = (0 + height / 2) + ry;
    }
    
    private double left;
    private double top;
    private double bottom;
    private double right;
    
}
