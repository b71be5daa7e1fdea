/*
 * Draws the magnetic disk symbol, a cylinder, on a 6-by-6 grid as three layers: a filled body
 * without stroke, an unfilled arc starting at (6,1) that marks the top, and an unfilled copy of
 * the body outline. The order keeps both stroked layers over the fill. computeGuides sets depth to
 * five sixths of the height, which getBounds reads, so it has to run once the size is known.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class FlowChartMagneticDiskGeometry extends ShapeGeometry2 {

    @Override
    public final Rect2 getBounds() {
        return new Rect2(0, (int) (height / 3), (int) this.width, (int) this.depth);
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
        tempPath.addCommand(new MoveTo(0, 1));
        // Arc angles are in 60000ths of a degree, the unit FlowChartMagneticTapeGeometry uses for arcAngle, so 10800000 is
        // 180 degrees. The body has no stroke, and tempPath2 repeats it unfilled to draw the
        // outline.
        tempPath.addCommand(new ArcToCommand2(3, 1, 10800000, 10800000));
        tempPath.addCommand(new LineTo(6, 5));
        // Starting at 0 and sweeping a half turn from (6,5), this draws the bottom curve back to
        // the left side before the path closes.
        tempPath.addCommand(new ArcToCommand2(3, 1, 0, 10800000));
        tempPath.addCommand(new ClosePath());
        lst.add(tempPath);
        ShapePath tempPath1 = new ShapePath();
        tempPath1.extrusionOk = false;
        tempPath1.fill = ShapePath.FillType.None;
        tempPath1.width = (double) w;
        tempPath1.height = (double) h;
        tempPath1.addCommand(new MoveTo(6, 1));
        // Repeats the body's bottom arc four grid units higher, at y = 1.
        tempPath1.addCommand(new ArcToCommand2(3, 1, 0, 10800000));
        lst.add(tempPath1);
        ShapePath tempPath2 = new ShapePath();
        tempPath2.fill = ShapePath.FillType.None;
        tempPath2.width = (double) w;
        tempPath2.height = (double) h;
        tempPath2.addCommand(new MoveTo(0, 1));
        tempPath2.addCommand(new ArcToCommand2(3, 1, 10800000, 10800000));
        tempPath2.addCommand(new LineTo(6, 5));
        tempPath2.addCommand(new ArcToCommand2(3, 1, 0, 10800000));
        tempPath2.addCommand(new ClosePath());

        lst.add(tempPath2);
        return lst;
    }

    @Override
    public final void computeGuides() {
        // For height 120, depth is 100 and getBounds starts at 40.
        this.depth = height * 5 / 6;
    }

    private double depth;
}
