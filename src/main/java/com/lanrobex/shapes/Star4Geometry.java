package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Octagon whose corner vertices sit on the 45° diagonals of an ellipse centred in the width ×
 * height box. adj scales that ellipse, and the path alternates axis midpoints with those corners.
 */
public class Star4Geometry extends ShapeGeometry2 {
    /**
     * adj is in units where 50000 means the full half-width or half-height. computeGuides clamps a
     * local copy to 0..50000, so the stored field may hold any value.
     */
    private double adj = 12500;
    private double xLeft;
    private double yTop;
    private double xRight;
    private double yBottom;
    private double yInset;

    public Star4Geometry(double adj) {
        this();
        this.adj = adj;
    }

    public Star4Geometry() {
    }

    public Star4Geometry(Map<String, Double> adjustments) {
        this();
        Double adj;
        if ((adj = adjustments.get("adj")) != null) {
            this.adj = adj;
        }
    }


    @Override
    public final Rect2 getBounds() {
        // The int casts drop fractions. These fields are 0 until computeGuides has run for the
        // current width and height.
        return new Rect2((int) xLeft, (int) yTop, (int) xRight, (int) yBottom);
    }

    @Override
    public final List<ShapePath> getPaths() {
        List<ShapePath> paths = new ArrayList<>();
        ShapePath shapePath = new ShapePath();
        shapePath.addCommand(new MoveTo(0, height / 2));
        shapePath.addCommand(new LineTo(xLeft, yTop));
        shapePath.addCommand(new LineTo(width / 2, 0));
        shapePath.addCommand(new LineTo(xRight, yTop));
        shapePath.addCommand(new LineTo(width, height / 2));
        shapePath.addCommand(new LineTo(xRight, yBottom));
        shapePath.addCommand(new LineTo(width / 2, height));
        shapePath.addCommand(new LineTo(xLeft, yBottom));
        shapePath.addCommand(new ClosePath());
        paths.add(shapePath);
        return paths;
    }

    @Override
    public final void computeGuides() {
        // Clamping works on a local copy so the caller's adj survives, and a later resize
        // recomputes from the same input.
        double adj = this.adj;
        // If the guide is less than the minimum allowable value (0 in this case), a value of the minimum shall be used instead.
        adj = adj < 0 ? 0 : adj;
        // If the guide is greater than the maximum allowable value(50000 in this case), a value of the maximum shall be used instead.
        adj = adj > 50000 ? 50000 : adj;

        double a = adj;
        double xl = 0;
        double xr = width;
        double yt = 0;
        double yb = height;

        // x1, y1 - center of the shape
        double x1 = xl + (xr - xl) / 2;
        double y1 = yt + (yb - yt) / 2;
        // dx2, dy2 - inner radii scaled by adj
        double dx2 = (xr - xl) / 2 * a / 50000;
        double dy2 = (yb - yt) / 2 * a / 50000;
        // dx3, dy3 - offsets of the inner vertices on the 45° diagonals
        double dx3 = dx2 * Math.cos(Math.toRadians(45));
        double dy3 = dy2 * Math.sin(Math.toRadians(45));

        // Example: width 200, height 100, adj 12500 gives dx2 = 25, dx3 ≈ 17.68, xLeft ≈ 82.32 and
        // xRight ≈ 117.68. dy2 = 12.5 gives yTop ≈ 41.16.
        this.xLeft = x1 - dx3;                         // left line of the bounding box
        this.xRight = x1 + dx3;                        // right line of the bounding box
        this.yTop = y1 - dy3;                          // top line of the bounding box
        this.yBottom = y1 + dy3;                       // bottom line of the bounding box
        this.yInset = y1 - dy2;                        // top of the inner ellipse
    }
}
