/*
 * Draws the magnetic tape symbol, an ellipse with a tail running to the bottom-right corner, using
 * the real width and height rather than a fixed grid. computeGuides fills the arc fields that both
 * getPaths and getBounds read, so it must run first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class FlowChartMagneticTapeGeometry extends ShapeGeometry2 {

    @Override
    public final Rect2 getBounds() {

        return new Rect2((int) arcLeft, (int) arcTop, (int) arcRight, (int) arcBottom);
    }

    @Override
    public final List<ShapePath> getPaths() {
        List<ShapePath> lst = new ArrayList<ShapePath>();

        ShapePath tempPath = new ShapePath();
        tempPath.addCommand(new MoveTo(width / 2, height));
        // Three quarter-turn arcs take the path from the bottom centre round the left and top; the
        // fourth sweeps only arcAngle before the tail.
        tempPath.addCommand(new ArcToCommand2(width / 2, this.height / 2, 5400000, 5400000));
        tempPath.addCommand(new ArcToCommand2(width / 2, this.height / 2, 10800000, 5400000));
        tempPath.addCommand(new ArcToCommand2(width / 2, this.height / 2, 16200000, 5400000));
        tempPath.addCommand(new ArcToCommand2(width / 2, this.height / 2, 0.0, this.arcAngle));
        tempPath.addCommand(new LineTo(width, arcBottom));
        tempPath.addCommand(new LineTo(width, height));
        tempPath.addCommand(new ClosePath());
        lst.add(tempPath);

        return lst;
    }

    @Override
    public final void computeGuides() {

        // These are points at 45 degrees on the ellipse: for a 200 by 100 shape r1 is about 70.71,
        // so arcLeft is about 29.29 and arcRight about 170.71.
        double r1 = (width/ 2.0) * Math.cos(Math.toRadians(45.0));
        double r2 = (height / 2.0) * Math.sin(Math.toRadians(45.0));

        this.arcLeft = width / 2.0 + 0.0 - r1;
        this.arcRight = width / 2.0 + r1 - 0.0;
        this.arcTop = height / 2.0 + 0.0 - r2;
        this.arcBottom = height / 2.0 + r2 - 0.0;

        // Degrees times 60000 matches the arc angle unit; a square shape gives 45 degrees, or
        // 2700000.
        this.arcAngle = 60000 * Math.toDegrees(Math.atan2(height, width));

    }

    private double arcLeft;
    private double arcAngle;
    private double arcRight;
    private double arcTop;
    private double arcBottom;

}
