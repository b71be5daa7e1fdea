package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shape with 16 vertices. Points on the axes and 45° diagonals are fixed on the box ellipse, and
 * the eight between them move with adj.
 */
public class Star8Geometry extends ShapeGeometry2 {
    private double adj = 37500;

    private double xLeftOuter;
    private double xTopLeft;
    private double xTopRight;
    private double xRightOuter;
    private double xLeftMid;
    private double xRightMid;

    private double yTopOuter;
    private double yTopMid;
    private double yLowerLeft;
    private double yLowerRight;
    private double yBottomMid;
    private double yBottomOuter;
    private double yInset;

    public Star8Geometry(double adj) {
        this();
        this.adj = adj;
    }

    public Star8Geometry() {
    }

    public Star8Geometry(Map<String, Double> adjustments) {
        this();
        Double adj;
        if ((adj = adjustments.get("adj")) != null) {
            this.adj = adj;
        }
    }


    @Override
    public final Rect2 getBounds() {
        // The bounds come from adj-scaled vertices, so a smaller adj gives a smaller box around
        // the centre.
        return new Rect2((int) xLeftOuter, (int) yTopOuter, (int) xRightOuter, (int) yBottomOuter);
    }

    @Override
    public final List<ShapePath> getPaths() {
        List<ShapePath> paths = new ArrayList<>();
        ShapePath shapePath = new ShapePath();
        // The path alternates fixed points (axes, diagonals) with adj-scaled points. Reordering
        // the commands breaks the alternation.
        shapePath.addCommand(new MoveTo(0, height / 2));
        shapePath.addCommand(new LineTo(xLeftOuter, yLowerLeft));
        shapePath.addCommand(new LineTo(xLeftMid, yTopMid));
        shapePath.addCommand(new LineTo(xTopLeft, yTopOuter));
        shapePath.addCommand(new LineTo(width / 2, 0));
        shapePath.addCommand(new LineTo(xTopRight, yTopOuter));
        shapePath.addCommand(new LineTo(xRightMid, yTopMid));
        shapePath.addCommand(new LineTo(xRightOuter, yLowerLeft));
        shapePath.addCommand(new LineTo(width, height / 2));
        shapePath.addCommand(new LineTo(xRightOuter, yLowerRight));
        shapePath.addCommand(new LineTo(xRightMid, yBottomMid));
        shapePath.addCommand(new LineTo(xTopRight, yBottomOuter));
        shapePath.addCommand(new LineTo(width / 2, height));
        shapePath.addCommand(new LineTo(xTopLeft, yBottomOuter));
        shapePath.addCommand(new LineTo(xLeftMid, yBottomMid));
        shapePath.addCommand(new LineTo(xLeftOuter, yLowerRight));
        shapePath.addCommand(new ClosePath());
        paths.add(shapePath);
        return paths;
    }

    @Override
    public final void computeGuides() {
        // This is a local clamp to 0..50000 and leaves the field unchanged.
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
        // dx9, dy10 - offsets of the outer vertices on the 45° diagonals
        double dx9 = (xr - xl) / 2 * Math.cos(Math.toRadians(45));
        double dy10 = (yb - yt) / 2 * Math.sin(Math.toRadians(45));
        // dx4, dy7, dx5, dy4 - offsets of the inner vertices
        double dx4 = dx2 * 92388 / 100000;
        double dy7 = dy2 * 92388 / 100000;
        double dx5 = dx2 * 38268 / 100000;
        double dy4 = dy2 * 38268 / 100000;

        // Example: width 200, height 100, adj 37500 gives dx2 = 75 and dx4 ≈ 69.29, so xLeftOuter
        // ≈ 30.71. dy7 ≈ 34.65, so yTopOuter ≈ 15.35.
        this.xLeftOuter = x1 + 0 - dx4;           // left line of the bounding box
        this.xTopLeft = x1 + 0 - dx5;
        this.xTopRight = x1 + dx5 - 0;
        this.xRightOuter = x1 + dx4 - 0;          // right line of the bounding box
        this.yTopOuter = y1 + 0 - dy7;            // top line of the bounding box
        this.yLowerLeft = y1 + 0 - dy4;
        this.yLowerRight = y1 + dy4 - 0;
        this.yBottomOuter = y1 + dy7 - 0;         // bottom line of the bounding box
        this.xLeftMid = x1 + 0 - dx9;
        this.yTopMid = y1 + 0 - dy10;
        this.yBottomMid = y1 + dy10 - 0;
        this.xRightMid = x1 + dx9 - 0;
        this.yInset = y1 + 0 - dy2;              // top of the inner ellipse
    }
}
