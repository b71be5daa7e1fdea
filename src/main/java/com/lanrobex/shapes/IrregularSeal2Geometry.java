/*
 * Outlines a fixed jagged starburst of 28 vertices whose coordinates are constants, so the outline
 * takes no adjustments. computeGuides scales ten of those constants by the shape's width or height
 * over 21600, and getBounds reads x4, y4, x5 and y5 from them.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class IrregularSeal2Geometry extends ShapeGeometry2 {
    private double x1;
    private double x2;
    private double x3;
    private double x4;
    private double x5;
    private double y1;
    private double y2;
    private double y3;
    private double y4;
    private double y5;

    @Override
    public final Rect2 getBounds() {
        return new Rect2((int) this.x4, (int) this.y4, (int) this.x5, (int) this.y5);
    }

    @Override
    public final List<ShapePath> getPaths() {
        List<ShapePath> rv = new ArrayList<>();
        ShapePath path = new ShapePath();
        // Setting the path's own width and height to 21600 declares the space the constant
        // coordinates below are given in, instead of the shape's actual width and height.
        path.width = Double.valueOf(21600.0d);
        path.height = Double.valueOf(21600.0d);
        path.addCommand(new MoveTo(11462.0d, 4342.0d));
        path.addCommand(new LineTo(14790.0d, 0.0d));
        path.addCommand(new LineTo(14525.0d, 5777.0d));
        path.addCommand(new LineTo(18007.0d, 3172.0d));
        path.addCommand(new LineTo(16380.0d, 6532.0d));
        path.addCommand(new LineTo(21600.0d, 6645.0d));
        path.addCommand(new LineTo(16985.0d, 9402.0d));
        path.addCommand(new LineTo(18270.0d, 11290.0d));
        path.addCommand(new LineTo(16380.0d, 12310.0d));
        path.addCommand(new LineTo(18877.0d, 15632.0d));
        path.addCommand(new LineTo(14640.0d, 14350.0d));
        path.addCommand(new LineTo(14942.0d, 17370.0d));
        path.addCommand(new LineTo(12180.0d, 15935.0d));
        path.addCommand(new LineTo(11612.0d, 18842.0d));
        path.addCommand(new LineTo(9872.0d, 17370.0d));
        path.addCommand(new LineTo(8700.0d, 19712.0d));
        path.addCommand(new LineTo(7527.0d, 18125.0d));
        path.addCommand(new LineTo(4917.0d, 21600.0d));
        path.addCommand(new LineTo(4805.0d, 18240.0d));
        path.addCommand(new LineTo(1285.0d, 17825.0d));
        path.addCommand(new LineTo(3330.0d, 15370.0d));
        path.addCommand(new LineTo(0.0d, 12877.0d));
        path.addCommand(new LineTo(3935.0d, 11592.0d));
        path.addCommand(new LineTo(1172.0d, 8270.0d));
        path.addCommand(new LineTo(5372.0d, 7817.0d));
        path.addCommand(new LineTo(4502.0d, 3625.0d));
        path.addCommand(new LineTo(8550.0d, 6382.0d));
        path.addCommand(new LineTo(9722.0d, 1887.0d));
        path.addCommand(new ClosePath());
        rv.add(path);
        return rv;
    }

    @Override
    public final void computeGuides() {
        // Each guide is a side length times a vertex constant over 21600. For width and height
        // 216, x4 = 216*5372/21600 = 53.72, and the bounds come out as 53, 63, 146, 159 after
        // truncation.
        double gd = this.width * 9722.0d;
        double x = gd / 21600.0d;
        this.x1 = x;
        double gd2 = this.width * 5372.0d;
        double x2 = gd2 / 21600.0d;
        this.x4 = x2;
        double gd3 = this.width * 11612.0d;
        double x3 = gd3 / 21600.0d;
        this.x2 = x3;
        double gd4 = this.width * 14640.0d;
        double x4 = gd4 / 21600.0d;
        this.x5 = x4;
        double gd5 = this.height * 1887.0d;
        double y = gd5 / 21600.0d;
        this.y1 = y;
        double gd6 = this.height * 6382.0d;
        double y2 = gd6 / 21600.0d;
        this.y4 = y2;
        double gd7 = this.height * 12877.0d;
        double y3 = gd7 / 21600.0d;
        this.y2 = y3;
        double gd8 = 18842.0d * this.height;
        double x5 = gd8 / 21600.0d;
        this.x3 = x5;
        double gd9 = this.height * 15935.0d;
        double y5 = gd9 / 21600.0d;
        this.y5 = y5;
        double gd10 = 6645.0d * this.height;
        double h3 = gd10 / 21600.0d;
        this.y3 = h3;
    }
}
