/*
 * Builds a seven-pointed star whose outer and inner vertices are offsets from the horizontal
 * centre and the vertical centre dy2. computeGuides must run before getPaths or getTextRect, which
 * only read the guide fields. The outer radii are half the width and height scaled by
 * horizontalFactor and verticalFactor. The inner radii scale those again by the clamped
 * adjustment.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Star shape with seven points.
 */
public class Star7Shape extends ShapeGeometry {

    /**
     * adjustment is clamped to [0, 50000] in computeGuides; horizontalFactor and verticalFactor
     * are never clamped and scale the half-width and half-height in 100000ths.
     */
    private double adjustment = 34601;
    private double horizontalFactor = 102572.0;
    private double verticalFactor = 105210.0;

    /**
     * These guides are computed together in computeGuides and are zero until it runs.
     */
    private double centerY;
    private double midLeftX;
    private double midInnerY;
    private double midRightX;
    private double midTopY;
    private double innerRightX;
    private double innerBottomY;
    private double innerLeftX;
    private double topLeftX;
    private double topInnerX;
    private double topLeftY;
    private double bottomLeftY;
    private double rightTopY;
    private double rightBottomY;
    private double topRightX;
    private double topRightY;
    private double topOuterX;
    private double upperInnerY;
    private double bottomOuterX;
    private double bottomRightX;
    private double bottomY;

    public Star7Shape() {
    }

    public Star7Shape(double adjustment, double horizontalFactor, double verticalFactor) {
        this();
        this.adjustment = adjustment;
        this.horizontalFactor = horizontalFactor;
        this.verticalFactor = verticalFactor;
    }

    /**
     * Each of "adj", "hf" and "vf" overrides its default only when present in the map.
     */
    public Star7Shape(Map<String, Double> vmlParams) {
        this();
        Double a1 = vmlParams.get("adj");
        if (a1 != null) this.adjustment = a1.doubleValue();

        Double hf = vmlParams.get("hf");
        if (hf != null) this.horizontalFactor = hf.doubleValue();

        Double vf = vmlParams.get("vf");
        if (vf != null) this.verticalFactor = vf.doubleValue();
    }

    @Override
    public final Rect2 getTextRect() {
        // The text box spans the inner vertices: topRightY to bottomRightX horizontally, and
        // topLeftY to rightBottomY vertically.
        return new Rect2((int) topRightY, (int) topLeftY, (int) bottomRightX, (int) rightBottomY);
    }

    @Override
    public final List<Path2> getPaths() {
        List<Path2> paths = new ArrayList<Path2>();
        Path2 path0 = new Path2();
        // Fourteen vertices alternate outer and inner, starting from an outer point left of
        // centre, passing the apex at (width/2, 0) and closing after the last inner point.
        path0.addCommand(new MoveTo(topLeftX, midTopY));
        path0.addCommand(new LineTo(topRightX, upperInnerY));
        path0.addCommand(new LineTo(topInnerX, midInnerY));
        path0.addCommand(new LineTo(rightTopY, topLeftY));
        path0.addCommand(new LineTo(width / 2.0, 0));
        path0.addCommand(new LineTo(bottomOuterX, topLeftY));
        path0.addCommand(new LineTo(midLeftX, midInnerY));
        path0.addCommand(new LineTo(bottomLeftY, upperInnerY));
        path0.addCommand(new LineTo(midRightX, midTopY));
        path0.addCommand(new LineTo(bottomRightX, rightBottomY));
        path0.addCommand(new LineTo(innerLeftX, innerBottomY));
        path0.addCommand(new LineTo(width / 2.0, bottomY));
        path0.addCommand(new LineTo(topOuterX, innerBottomY));
        path0.addCommand(new LineTo(topRightY, rightBottomY));
        path0.addCommand(new ClosePath());
        paths.add(path0);
        return paths;
    }

    @Override
    public final void computeGuides() {
        double x0 = 0;
        double y0 = 0;

        double adj = adjustment;
        if (adj < 0.0) {
            adj = 0.0;
        }
        if (adj > 50000.0) {
            adj = 50000.0;
        }
        // Example: width 200 with horizontalFactor 100000 gives dx1 = 100; dy1 and dy2 are equal,
        // so vertical positions centre on dy2 rather than on height/2.
        double dx1 = this.width / 2.0 * this.horizontalFactor / 100000.0;
        double dy1 = this.height / 2.0 * this.verticalFactor / 100000.0;
        // vertical centre scaled by the vertical factor
        double dy2 = this.height / 2.0 * this.verticalFactor / 100000.0;

        // The same three multipliers are reused for the inner points, so inner and outer vertices
        // stay proportionally placed. Example: dx1 = 100 gives dx11 97.493, dx12 78.183 and dx13
        // 43.388.
        double dx11 = dx1 * 97493.0 / 100000.0;
        double dx12 = dx1 * 78183.0 / 100000.0;
        double dx13 = dx1 * 43388.0 / 100000.0;
        double dy11 = dy1 * 62349.0 / 100000.0;
        double dy12 = dy1 * 22252.0 / 100000.0;
        double dy13 = dy1 * 90097.0 / 100000.0;

        // Outer x positions mirror in pairs about width/2. Example: width 200 gives topLeftX 2.507
        // and midRightX 197.493.
        topLeftX = this.width / 2.0 + x0 - dx11;
        topInnerX = this.width / 2.0 + x0 - dx12;
        topOuterX = this.width / 2.0 + x0 - dx13;
        innerLeftX = this.width / 2.0 + dx13 - x0;
        midLeftX = this.width / 2.0 + dx12 - x0;
        midRightX = this.width / 2.0 + dx11 - x0;
        midInnerY = dy2 + y0 - dy11;
        midTopY = dy2 + dy12 - y0;
        innerBottomY = dy2 + dy13 - y0;
        // Inner offsets are the outer ones times adj/50000. An adj of 0 collapses every inner
        // vertex to (width/2, dy2), and 50000 makes them match the outer radii.
        double dx2A = dx1 * adj / 50000.0;
        double dy2A = dy1 * adj / 50000.0;
        double dx21 = dx2A * 97493.0 / 100000.0;
        double dx22 = dx2A * 78183.0 / 100000.0;
        double dx23 = dx2A * 43388.0 / 100000.0;
        double dy21 = dy2A * 90097.0 / 100000.0;
        double dy22 = dy2A * 22252.0 / 100000.0;
        double dy23 = dy2A * 62349.0 / 100000.0;

        // topRightY, rightTopY and bottomLeftY are derived from width and serve as x coordinates
        // in getPaths and getTextRect.
        topRightX = this.width / 2.0 + x0 - dx21;
        topRightY = this.width / 2.0 + x0 - dx22;
        rightTopY = this.width / 2.0 + x0 - dx23;
        bottomOuterX = this.width / 2.0 + dx23 - x0;
        bottomRightX = this.width / 2.0 + dx22 - x0;
        bottomLeftY = this.width / 2.0 + dx21 - x0;
        topLeftY = dy2 + y0 - dy21;
        upperInnerY = dy2 + y0 - dy22;
        rightBottomY = dy2 + dy23 - y0;
        // bottomY is the inner vertex directly below the centre at dy2 + dy2A; getPaths places it
        // at x = width/2.
        bottomY = dy2 + dy2A - y0;
        centerY = dy2 + y0 - dy2A;
    }

}
