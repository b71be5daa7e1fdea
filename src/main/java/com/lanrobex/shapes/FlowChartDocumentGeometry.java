/*
 * Draws the document flowchart symbol on a 21600-unit square grid: straight top and sides, with a
 * wavy bottom edge drawn as one cubic curve from the right side back to the left. computeGuides
 * scales the grid's 17322 level to the real height for getBounds.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class FlowChartDocumentGeometry extends ShapeGeometry2 {

    @Override
    public final Rect2 getBounds() {
        return new Rect2(0, 0, (int) this.width, (int) this.cornerX);
    }

    @Override
    public final List<ShapePath> getPaths() {
        int w = 21600;
        int h = 21600;
        ArrayList<ShapePath> lst = new ArrayList<ShapePath>();
        ShapePath tempPath = new ShapePath();
        tempPath.width = (double) w;
        tempPath.height = (double) h;
        tempPath.addCommand(new MoveTo(0, 0));
        tempPath.addCommand(new LineTo(21600, 0));
        tempPath.addCommand(new LineTo(21600, 17322));
        tempPath.addCommand(new CubicBezToCommand2(10800, 17322, 10800, 23922, 0, 20172));
        tempPath.addCommand(new ClosePath());
        lst.add(tempPath);
        return lst;
    }

    @Override
    public final void computeGuides() {
        // With height 21600 cornerX equals 17322; with height 100 it is about 80.19.
        this.cornerX = height * 17322 / 21600;
        this.cornerY = height * 20172 / 21600;
    }

    private double cornerX;
    private double cornerY;
}
