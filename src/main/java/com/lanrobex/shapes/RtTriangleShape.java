/*
 * Draws a right triangle with its right angle at the bottom-left corner. computeGuides sets fixed
 * twelfths of the size that getTextRect uses for the text rectangle.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class RtTriangleShape extends ShapeGeometry {

    private double top;
    private double right;
    private double bottom;

    public RtTriangleShape() {

    }

    @Override
    public final Rect2 getTextRect() {
        return new Rect2((int) (width / 12), (int) top, (int) right, (int) bottom);
    }

    @Override
    public final List<Path2> getPaths() {
        List<Path2> path2List = new ArrayList<Path2>();
        Path2 path = new Path2();
        path.addCommand(new MoveTo(0, height));
        path.addCommand(new LineTo(0, 0));
        path.addCommand(new LineTo(width,height));
        path.addCommand(new ClosePath());
        path2List.add(path);
        return path2List;
    }

    @Override
    public final void computeGuides() {
        // Example with width and height 120: the text rectangle is (10, 70, 70, 110).
        top = height * 7 / 12;
        right = width * 7 / 12;
        bottom = height * 11 / 12;
    }
}
