/*
 * Draws a trapezoid on a 5-by-5 grid that is wide at the top and narrows by one grid unit on each
 * side at the bottom. computeGuides sets topLeftX to four fifths of the width, which getBounds
 * reads, so it must run after the size is set.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class Trapezoid extends ShapeGeometry2 {

    @Override
    public final Rect2 getBounds() {

        // For width 250 this passes 50 and 200.
        return new Rect2((int) (width / 5), 0, (int) this.topLeftX, (int) height);
    }

    @Override
    public final List<ShapePath> getPaths() {
        int w = 5;
        int h = 5;
        ArrayList<ShapePath> lst = new ArrayList<ShapePath>();
        ShapePath tempPath = new ShapePath();
        tempPath.width = (double) w;
        tempPath.height = (double) h;
        tempPath.addCommand(new MoveTo(0, 0));
        tempPath.addCommand(new LineTo(5, 0));
        tempPath.addCommand(new LineTo(4, 5));
        tempPath.addCommand(new LineTo(1, 5));
        tempPath.addCommand(new ClosePath());
        lst.add(tempPath);
        return lst;
    }

    @Override
    public final void computeGuides() {
        this.topLeftX = width * 4 / 5;
        this.topRightX = width * 9 / 10;
    }

    private double topLeftX;
    private double topRightX;
}
