/*
 * Describes an ellipse that fills the shape's bounds, with an X drawn between the corners of the
 * rectangle inscribed in the ellipse at 45 degrees; that rectangle is also the text box.
 * updateGuides fills left, top, right and bottom. It must run after width and height change and
 * before getPaths or getTextRect, since both the X and the text box read those fields. The path
 * list holds a fill-only ellipse, the stroke-only X and a stroke-only ellipse outline, in that
 * order.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class CircleCrossFrame extends ShapeGeometry {
    
    @Override
    public final Rect2 getTextRect() {
        // Casting to int truncates toward zero, so the text box can shrink by less than one unit
        // on each side.
        return new Rect2((int) left, (int) top, (int) right, (int) bottom);
    }
    
    @Override
    public final List<Path2> getPaths() {
        List<Path2> result = new ArrayList<Path2>();
        {
            Path2 path = new Path2();
            path.extrusionOk = false;
            path.stroke = false;
            path.addCommand(new MoveTo(0, height / 2));
            // These are the same four arcs as the outline layer below, so the filled area and the
            // outline coincide.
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
            // The X ends are the guide corners, which lie on the ellipse, so the diagonals stop at
            // the outline rather than at the bounding box.
            path.addCommand(new MoveTo(left, top));
            path.addCommand(new LineTo(right, bottom));
            path.addCommand(new MoveTo(right, top));
            path.addCommand(new LineTo(left, bottom));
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
    	// For height 100, ry = 50 × sin 45° ≈ 35.36, which gives top ≈ 14.64 and bottom ≈ 85.36;
    	// getTextRect truncates these to 14 and 85.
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
