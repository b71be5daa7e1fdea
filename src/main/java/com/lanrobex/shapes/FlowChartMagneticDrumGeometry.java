/*
 * Draws the magnetic drum symbol, a cylinder on its side, on a 6-by-6 grid in three layers: a
 * filled unstroked body, an unfilled arc starting at (5,6), and an unfilled copy of the outline.
 * computeGuides sets rimHeight to two thirds of the width for getBounds and must run after the
 * size is set.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class FlowChartMagneticDrumGeometry extends ShapeGeometry2 {

    @Override
    public final Rect2 getBounds() {
        return new Rect2((int) (width / 6), 0, (int) this.rimHeight, (int) height);
    }

    @Override
    public final List<ShapePath> getPaths() {
        int w = 6;
        int h = 6;
        ArrayList<ShapePath> lst = new ArrayList<ShapePath>();
        ShapePath tempPath = new ShapePath();
        tempPath.extrusionOk = false;
        tempPath.width = (double) w;
        tempPath.height = (double) h;
        tempPath.stroke = false;
        tempPath.addCommand(new MoveTo(1, 0));
        tempPath.addCommand(new LineTo(5, 0));
        // 16200000 is 270 degrees and 10800000 a half turn, so the right end curves from (5,0)
        // down to where the line to (1,6) begins.
        tempPath.addCommand(new ArcToCommand2(1, 3, 16200000, 10800000));
        tempPath.addCommand(new LineTo(1, 6));
        // Starting at 90 degrees, the left end curves back up to the start point (1,0).
        tempPath.addCommand(new ArcToCommand2(1, 3, 5400000, 10800000));
        tempPath.addCommand(new ClosePath());
        lst.add(tempPath);
        ShapePath tempPath1 = new ShapePath();
        tempPath1.extrusionOk = false;
        tempPath1.fill = ShapePath.FillType.None;
        tempPath1.width = (double) w;
        tempPath1.height = (double) h;
        tempPath1.addCommand(new MoveTo(5, 6));
        tempPath1.addCommand(new ArcToCommand2(1, 3, 5400000, 10800000));
        lst.add(tempPath1);
        ShapePath tempPath2 = new ShapePath();
        tempPath2.fill = ShapePath.FillType.None;
        tempPath2.width = (double) w;
        tempPath2.height = (double) h;
        tempPath2.addCommand(new MoveTo(1, 0));
        tempPath2.addCommand(new LineTo(5, 0));
        tempPath2.addCommand(new ArcToCommand2(1, 3, 16200000, 10800000));
        tempPath2.addCommand(new LineTo(1, 6));
        tempPath2.addCommand(new ArcToCommand2(1, 3, 5400000, 10800000));
        tempPath2.addCommand(new ClosePath());

        lst.add(tempPath2);
        return lst;
    }

    @Override
    public final void computeGuides() {
        // For width 300, rimHeight is 200 and getBounds starts at 50.
        this.rimHeight = width * 2 / 3;
    }

    private double rimHeight;
}
