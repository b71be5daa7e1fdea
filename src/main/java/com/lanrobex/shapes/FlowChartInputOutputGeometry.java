/*
 * Draws the input/output flowchart symbol, a parallelogram on a 5-by-5 grid whose top edge is
 * shifted one grid unit right of the bottom. computeGuides derives widths in fifths and tenths,
 * and getBounds reads x2, four fifths of the width.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class FlowChartInputOutputGeometry extends ShapeGeometry2 {

    @Override
    public final Rect2 getBounds() {
        return new Rect2((int) (width / 5), 0, (int) this.x2, (int) height);
    }

    @Override
    public final List<ShapePath> getPaths() {
        int w = 5;
        int h = 5;
        ArrayList<ShapePath> lst = new ArrayList<ShapePath>();
        ShapePath tempPath = new ShapePath();
        tempPath.width = (double) w;
        tempPath.height = (double) h;
        tempPath.addCommand(new MoveTo(0, 5));
        tempPath.addCommand(new LineTo(1, 0));
        tempPath.addCommand(new LineTo(5, 0));
        tempPath.addCommand(new LineTo(4, 5));
        tempPath.addCommand(new ClosePath());
        lst.add(tempPath);
        return lst;
    }

    @Override
    public final void computeGuides() {
        x1 = width * 2 / 5;
        x3 = width * 3 / 5;
        // For width 250, x2 is 200 and getBounds starts at 50.
        x2 = width * 4 / 5;
        x4 = width * 9 / 10;
    }

    private double x1, x2, x3, x4;
}
