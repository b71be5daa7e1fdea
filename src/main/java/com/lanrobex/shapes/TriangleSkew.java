/*
 * Draws a downward-pointing triangle on a 2-by-2 grid with its apex at the bottom centre.
 * computeGuides sets apexX to three quarters of the width for getBounds, so call it once the size
 * is set.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class TriangleSkew extends ShapeGeometry2 {

    @Override
    public final Rect2 getBounds() {
        return new Rect2((int) (this.width / 4), 0, (int) this.apexX,
                (int) (this.height / 2));
    }

    @Override
    public final List<ShapePath> getPaths() {
        int w = 2;
        int h = 2;
        ArrayList<ShapePath> lst = new ArrayList<ShapePath>();
        ShapePath tempPath = new ShapePath();
        tempPath.width = (double) w;
        tempPath.height = (double) h;

        tempPath.addCommand(new MoveTo(0, 0));
        tempPath.addCommand(new LineTo(2, 0));
        tempPath.addCommand(new LineTo(1, 2));
        tempPath.addCommand(new ClosePath());

        lst.add(tempPath);

        return lst;
    }

    @Override
    public final void computeGuides() {
        // For width 200, apexX is 150 and getBounds starts at 50.
        this.apexX = width * 3 / 4;
    }

    private double apexX;
}
