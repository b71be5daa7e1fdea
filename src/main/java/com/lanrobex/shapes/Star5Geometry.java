package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Decagon with an outer ring of vertices stretched by hf/vf and an inner ring scaled further by
 * adj. Each ring holds five vertices, and the path alternates between the rings.
 */
public class Star5Geometry extends ShapeGeometry2 {
    private double adj = 19098;
    /**
     * hf and vf are in units where 100000 is 1.0. Unlike adj they are never clamped, so any value
     * passes straight into the radii.
     */
    private double hf = 105146;
    private double vf = 110557;

    private double xInnerLeft;
    private double yInnerLeft;
    private double xInnerRight;
    private double yInnerRight;
    private double xInnerLeftLower;
    private double xInnerRightLower;
    private double xLeftLower;
    private double xRightLower;
    private double xLeftOuter;
    private double xRightOuter;
    private double yBottomLeft;
    private double yBottomRight;
    private double yInnerBottom;
    private double yInnerBottomLeft;

    /**
     * Values are stored unclamped. Only adj is limited, and only inside computeGuides.
     */
    public Star5Geometry(double adj, double hf, double vf) {
        this();
        this.adj = adj;
        this.hf = hf;
        this.vf = vf;
    }

    public Star5Geometry() {
    }

    /**
     * A missing key keeps its default. Passing a null map throws NullPointerException on the first
     * get.
     */
    public Star5Geometry(Map<String, Double> adjustments) {
        this();
        Double adj;
        if ((adj = adjustments.get("adj")) != null) {
            this.adj = adj;
        }
        Double hf;
        if ((hf = adjustments.get("hf")) != null) {
            this.hf = hf;
        }
        Double vf;
        if ((vf = adjustments.get("vf")) != null) {
            this.vf = vf;
        }
    }


    @Override
    public final Rect2 getBounds() {
        // The bounds come from the inner ring, so they shrink and grow with adj.
        return new Rect2((int) xInnerLeft, (int) yInnerLeft, (int) xInnerRight, (int) yInnerRight);
    }

    @Override
    public final List<ShapePath> getPaths() {
        List<ShapePath> paths = new ArrayList<>();
        ShapePath shapePath = new ShapePath();
        shapePath.addCommand(new MoveTo(xLeftOuter, yBottomLeft));
        shapePath.addCommand(new LineTo(xInnerLeftLower, yInnerLeft));
        shapePath.addCommand(new LineTo(width / 2, 0));
        shapePath.addCommand(new LineTo(xInnerRightLower, yInnerLeft));
        shapePath.addCommand(new LineTo(xRightOuter, yBottomLeft));
        shapePath.addCommand(new LineTo(xInnerRight, yInnerBottomLeft));
        shapePath.addCommand(new LineTo(xRightLower, yBottomRight));
        shapePath.addCommand(new LineTo(width / 2, yInnerRight));
        shapePath.addCommand(new LineTo(xLeftLower, yBottomRight));
        shapePath.addCommand(new LineTo(xInnerLeft, yInnerBottomLeft));
        shapePath.addCommand(new ClosePath());
        paths.add(shapePath);
        return paths;
    }

    @Override
    public final void computeGuides() {
        double adj = this.adj;
        // If the guide is less than the minimum allowable value (0 in this case), a value of the minimum shall be used instead.
        adj = adj < 0 ? 0 : adj;
        // If the guide is greater than the maximum allowable value(50000 in this case), a value of the maximum shall be used instead.
        adj = adj > 50000 ? 50000 : adj;

        double hf = this.hf;
        double vf = this.vf;

        double a = adj;
        double xl = 0;
        double xr = width;
        double yt = 0;
        double yb = height;

        // x1 - horizontal center of the shape
        double x1 = xl + (xr - xl) / 2;

        // dx2, dy2 - outer radii scaled by hf and vf
        double dx2 = (xr - xl) / 2 * hf / 100000;
        double dy2 = (yb - yt) / 2 * vf / 100000;
        // yc - vertical center scaled by vf
        double yc = (yb - yt) / 2 * vf / 100000;
        // dx3, dy3, dx4, dy4 - offsets of the outer vertices
        double dx3 = dx2 * Math.cos(Math.toRadians(18));
        // cos 306° ≈ 0.588 is positive and sin 306° ≈ -0.809 is negative. So xLeftLower stays left
        // of x1 and yBottomRight lands below yc.
        double dx4 = dx2 * Math.cos(Math.toRadians(306));
        double dy3 = dy2 * Math.sin(Math.toRadians(18));
        double dy4 = dy2 * Math.sin(Math.toRadians(306));

        this.xLeftOuter = x1 + 0 - dx3;
        this.xLeftLower = x1 + 0 - dx4;
        this.xRightLower = x1 + dx4 - 0;
        this.xRightOuter = x1 + dx3 - 0;
        this.yBottomLeft = yc + 0 - dy3;
        this.yBottomRight = yc + 0 - dy4;

        // dx5, dy5 - inner radii scaled by adj
        double dx5 = dx2 * a / 50000;
        double dy5 = dy2 * a / 50000;
        // dx6, dx7, dy6, dy7 - offsets of the inner vertices
        double dx6 = dx5 * Math.cos(Math.toRadians(342));
        double dx7 = dx5 * Math.cos(Math.toRadians(54));
        double dy6 = dy5 * Math.sin(Math.toRadians(54));
        double dy7 = dy5 * Math.sin(Math.toRadians(342));

        // Example: width 200 with defaults gives dx2 ≈ 105.15, dx5 ≈ 40.16, dx6 ≈ 38.20, so
        // xInnerLeft ≈ 61.80.
        this.xInnerLeft = x1 + 0 - dx6;                // left line of the bounding box
        this.xInnerLeftLower = x1 + 0 - dx7;
        this.xInnerRightLower = x1 + dx7 - 0;
        this.xInnerRight = x1 + dx6 - 0;               // right line of the bounding box
        this.yInnerLeft = yc + 0 - dy6;
        this.yInnerBottomLeft = yc + 0 - dy7;
        this.yInnerRight = yc + dy5 - 0;
        this.yInnerBottom = yc + 0 - dy5;
    }
}
