/*
 * Builds a seven-pointed star as one closed fourteen-vertex outline. hf and vf stretch the outer
 * tips, and adj pulls the inner corners toward the centre. computeGuides clamps adj, derives both
 * rings from width and height, and stores them in fields that getPaths and getBounds only read, so
 * it must run first after any resize. getBounds picks four inner-ring coordinates, so its box
 * stays inside the star's core.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Star7Geometry extends ShapeGeometry2 {
    private double adj = 34601;

    private double xLeftTop;
    private double xInnerLeftTop;
    private double xLeftInner;
    private double xTopInner;
    private double xInnerTop;
    private double xTopCenter;

    private double xInnerTopRight;
    private double xRightInner;
    private double xInnerRightTop;
    private double xLeftMid;
    private double xLeftUpper;
    private double xLeftLower;

    private double yInnerLeftUpper;
    private double yLeftUpper;
    private double yRightUpper;
    private double yLeftMid;
    private double yInnerRight;
    private double yRightLower;
    private double yLeftLower;
    private double yInset;

    private double hf = 102572;
    private double vf = 105210;

    public Star7Geometry(double adj, double hf, double vf) {
        this();
        this.adj = adj;
        this.hf = hf;
        this.vf = vf;
    }

    public Star7Geometry() {
    }

    /**
     * A key missing from the map keeps its default. adj is clamped later in computeGuides, while
     * hf and vf are used as given.
     */
    public Star7Geometry(Map<String, Double> adjustments) {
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
        return new Rect2((int) xTopInner, (int) yRightUpper, (int) xRightInner, (int) yRightLower);
    }

    @Override
    public final List<ShapePath> getPaths() {
        List<ShapePath> paths = new ArrayList<>();

        ShapePath shapePath = new ShapePath();
        // Outer tips and inner corners alternate. The outline starts at the left tip, just below
        // the centre line, reaches the top tip at (width / 2, 0) as its fifth point, and ends at
        // the inner corner below and left of the centre.
        shapePath.addCommand(new MoveTo(xLeftTop, yLeftLower));
        shapePath.addCommand(new LineTo(xInnerLeftTop, yInnerLeftUpper));
        shapePath.addCommand(new LineTo(xLeftInner, yLeftUpper));
        shapePath.addCommand(new LineTo(xInnerTop, yRightUpper));
        shapePath.addCommand(new LineTo(width / 2, 0));
        shapePath.addCommand(new LineTo(xInnerTopRight, yRightUpper));
        shapePath.addCommand(new LineTo(xLeftUpper, yLeftUpper));
        shapePath.addCommand(new LineTo(xInnerRightTop, yInnerLeftUpper));
        shapePath.addCommand(new LineTo(xLeftLower, yLeftLower));
        shapePath.addCommand(new LineTo(xRightInner, yRightLower));
        shapePath.addCommand(new LineTo(xLeftMid, yLeftMid));
        shapePath.addCommand(new LineTo(width / 2, yInnerRight));
        shapePath.addCommand(new LineTo(xTopCenter, yLeftMid));
        shapePath.addCommand(new LineTo(xTopInner, yRightLower));
        shapePath.addCommand(new ClosePath());
        paths.add(shapePath);

        return paths;
    }

    @Override
    public final void computeGuides() {
        // If the guide is greater than the maximum allowable value(50000 in this case), a value of the maximum shall be used instead.
        double f = adj > 50000 ? 50000 : adj;
        // If the guide is less than the minimum allowable value (0 in this case), a value of the minimum shall be used instead.
        f = f < 0 ? 0 : f;

        double hf = this.hf;
        double vf = this.vf;

        double a = f;
        double xl = 0;
        double xr = width;
        double yt = 0;
        double yb = height;
        double x1 = xl + (xr - xl) / 2;
        // yc equals dy2, so the top tip at yc - dy2 always sits at y = 0. With the default factors
        // on a 100 by 100 box, the left tip lands near x = 0 and the two bottom tips near y = 100.
        double dx2 = (xr - xl) / 2 * hf / 100000;
        double dy2 = (yb - yt) / 2 * vf / 100000;
        // yc - vertical center scaled by vf
        double yc = (yb - yt) / 2 * vf / 100000;

        // The inner ring uses the same six factor pairs as the outer ring, but mirrored
        // vertically, so each inner corner falls between two tips.
        double dx3 = dx2 * 97493 / 100000;
        double dx4 = dx2 * 78183 / 100000;
        double dx5 = dx2 * 43388 / 100000;
        double dy8 = dy2 * 62349 / 100000;
        double dy6 = dy2 * 22252 / 100000;
        double dy3 = dy2 * 90097 / 100000;

        this.xLeftTop = x1 + 0 - dx3;
        this.xLeftInner = x1 + 0 - dx4;
        this.xTopCenter = x1 + 0 - dx5;
        this.xLeftMid = x1 + dx5 - 0;
        this.xLeftUpper = x1 + dx4 - 0;
        this.xLeftLower = x1 + dx3 - 0;
        this.yLeftUpper = yc + 0 - dy8;
        this.yLeftLower = yc + dy6 - 0;
        this.yLeftMid = yc + dy3 - 0;

        // dxI, dyI - inner radii scaled by adj
        double dxI = dx2 * a / 50000;
        // a is measured against 50000. The default 34601 puts the inner ring at about 0.69 of the
        // outer radii.
        double dyI = dy2 * a / 50000;

        double dx6 = dxI * 97493 / 100000;
        double dx7 = dxI * 78183 / 100000;
        double dx8 = dxI * 43388 / 100000;
        double dy11 = dyI * 90097 / 100000;
        double dy9 = dyI * 22252 / 100000;
        double dy12 = dyI * 62349 / 100000;

        this.xInnerLeftTop = x1 + 0 - dx6;
        // For a 100 by 100 box with the defaults, xTopInner ≈ 22.25, xRightInner ≈ 77.75,
        // yRightUpper ≈ 19.8 and yRightLower ≈ 75.3, so getBounds returns (22, 19, 77, 75).
        this.xTopInner = x1 + 0 - dx7;
        this.xInnerTop = x1 + 0 - dx8;
        this.xInnerTopRight = x1 + dx8 - 0;
        this.xRightInner = x1 + dx7 - 0;
        this.xInnerRightTop = x1 + dx6 - 0;
        this.yRightUpper = yc + 0 - dy11;
        this.yInnerLeftUpper = yc + 0 - dy9;
        this.yRightLower = yc + dy12 - 0;
        this.yInnerRight = yc + dyI - 0;
        this.yInset = yc + 0 - dyI;
    }
}
