/*
 * Draws the display flowchart symbol on a 6-by-6 grid: a pointed left end, straight top and
 * bottom, and a rounded right end made by an arc. computeGuides sets cornerX to five sixths of the
 * width, which getBounds reads, so it must run first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class FlowChartDisplayGeometry extends ShapeGeometry2 {

    @Override
    public final Rect2 getBounds() {
        return new Rect2((int) (width / 6), 0, (int) this.cornerX, (int) height);
    }

    @Override
    public final List<ShapePath> getPaths() {
        int w = 6;
        int h = 6;
        ArrayList<ShapePath> lst = new ArrayList<ShapePath>();
        ShapePath tempPath = new ShapePath();
        tempPath.width = (double) w;
        tempPath.height = (double) h;
        tempPath.addCommand(new MoveTo(0, 3));
        tempPath.addCommand(new LineTo(1, 0));
        tempPath.addCommand(new LineTo(5, 0));
        // In 60000ths of a degree this starts at 270 and sweeps 180, curving from (5,0) down to
        // where the line to (1,6) begins.
        tempPath.addCommand(new ArcToCommand2(1, 3, 16200000, 10800000));
        tempPath.addCommand(new LineTo(1, 6));
        tempPath.addCommand(new ClosePath());
        lst.add(tempPath);
        return lst;
    }

    @Override
    public final void computeGuides() {
        this.cornerX = width * 5 / 6;
    }

    private double cornerX;
}
