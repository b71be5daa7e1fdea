/*
 * Draws the extract flowchart symbol, an upward-pointing triangle on a 2-by-2 grid. getBounds
 * reports bounds from fractions of the size, using apexX, which computeGuides sets to three
 * quarters of the width and so must run first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class FlowChartExtractGeometry extends ShapeGeometry2 {

    @Override
    public final Rect2 getBounds() {
        return new Rect2((int) (this.width / 4), (int) (this.height / 2), (int) this.apexX,
                (int) this.height);
    }

    @Override
    public final List<ShapePath> getPaths() {
        int w = 2;
        int h = 2;
        ArrayList<ShapePath> lst = new ArrayList<ShapePath>();
        ShapePath tempPath = new ShapePath();
        tempPath.width = (double) w;
        tempPath.height = (double) h;
        tempPath.addCommand(new MoveTo(0, 2));
        tempPath.addCommand(new LineTo(1, 0));
        tempPath.addCommand(new LineTo(2, 2));
        tempPath.addCommand(new ClosePath());
        lst.add(tempPath);
        return lst;
    }

    @Override
    public final void computeGuides() {
        // For width 200, apexX is 150.
        this.apexX = width * 3 / 4;
    }

    private double apexX;
}
