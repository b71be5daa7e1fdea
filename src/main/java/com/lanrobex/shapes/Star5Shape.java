/*
 * Builds a five-pointed star inside the inherited width and height. computeGuides derives an outer
 * ellipse from hScale and vScale, places five outer points on it and five inner points on a copy
 * shrunk by adjust, and stores them in fields. getPaths joins these into one closed ten-vertex
 * path, and getTextRect reads them for a box. computeGuides must run first, because the fields
 * otherwise stay 0.0.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Star5Shape extends ShapeGeometry {
    private double adjust;
    /**
     * hScale and vScale stretch the half-width and half-height on a 100000 scale and are not
     * clamped.
     */
    private double hScale;
    private double vScale;

    public Star5Shape(double adjust, double hScale, double vScale) {
        this();
        this.adjust = adjust;
        this.hScale = hScale;
        this.vScale = vScale;
    }

    public Star5Shape() {
        super();
        this.adjust = 19098.0;
        this.hScale = 105146.0;
        this.vScale = 110557.0;
    }

    public Star5Shape(Map<String, Double> adjustments) {
        this();
        Double d = adjustments.get("adj");
        if (d != null) {
            this.adjust = d;
        }
        // The keys hf and vf are each optional, so missing entries keep the defaults set by
        // this().
        d = adjustments.get("hf");
        if (d != null) {
            hScale = d;
        }
        d = adjustments.get("vf");
        if (d != null) {
            vScale = d;
        }
    }

    @Override
    public final Rect2 getTextRect() {
        // The box spans the widest inner points across (those at innerDx1) and runs from the upper
        // inner points down to the bottom inner point.
        return new Rect2((int) xInnerLeftUpper,
                (int) yInnerUpperLeft,
                (int) xInnerRightUpper,
                (int) yInnerBottom);
    }

    @Override
    public final List<Path2> getPaths() {
        final List<Path2> result = new ArrayList<Path2>();
        Path2 path = new Path2();
        // Goes from the upper-left outer point to the top, the right, the bottom and back,
        // alternating outer and inner points; the top point (width/2, 0) and the bottom inner
        // point lie on the vertical centre line.
        path.addCommand(new MoveTo(xUpperLeft, yUpperLeft));
        path.addCommand(new LineTo(xInnerLeftLower, yInnerUpperLeft));
        path.addCommand(new LineTo(0.5 * width, 0.0));
        path.addCommand(new LineTo(xInnerRightLower, yInnerUpperLeft));
        path.addCommand(new LineTo(xUpperRight, yUpperLeft));
        path.addCommand(new LineTo(xInnerRightUpper, yInnerLowerLeft));
        path.addCommand(new LineTo(xLowerRight, yLowerLeft));
        path.addCommand(new LineTo(0.5 * width, yInnerBottom));
        path.addCommand(new LineTo(xLowerLeft, yLowerLeft));
        path.addCommand(new LineTo(xInnerLeftUpper, yInnerLowerLeft));
        path.addCommand(new ClosePath());
        result.add(path);

        return result;
    }

    private double xUpperLeft, xUpperRight;
    private double xInnerLeftLower, xInnerRightLower;
    private double xInnerLeftUpper, xInnerRightUpper;
    private double xLowerLeft, xLowerRight;
    private double yUpperLeft, 
    yInnerUpperLeft, 
    yInnerLowerLeft, 
    yInnerBottom, 
    yLowerLeft;
    private double yInnerTop;

    @Override
    public final void computeGuides() {
        double clampedAdjust = adjust < 0.0 ? 0.0 : (adjust > 50000.0 ? 50000.0 : adjust);
        double radiusX = width / 2.0 * hScale / 100000.0;
        double radiusY = height / 2.0 * vScale / 100000.0;
        // centerY has the same value as radiusY, so the top of the outer ellipse lands exactly at
        // y 0, where getPaths draws the star's top point.
        double centerY = height / 2.0 * vScale / 100000.0;

        // outer points of the star
        double outerDx1 = radiusX * Math.cos(Math.toRadians(18.0));
        // The 306-degree sine is negative, which puts the lower points below the centre: with the
        // defaults in a 200 by 200 box, radiusY is 110.557, outerDy2 is -89.44 and yLowerLeft is
        // 200, while xUpperLeft comes to about 0.
        double outerDx2 = radiusX * Math.cos(Math.toRadians(306.0));
        double outerDy1 = radiusY * Math.sin(Math.toRadians(18.0));
        double outerDy2 = radiusY * Math.sin(Math.toRadians(306.0));
        xUpperLeft = width / 2.0 + 0.0 - outerDx1;
        xLowerLeft = width / 2.0 + 0.0 - outerDx2;
        xLowerRight = width / 2.0 + outerDx2 - 0.0;
        xUpperRight = width / 2.0 + outerDx1 - 0.0;
        yUpperLeft = centerY + 0.0 - outerDy1;
        yLowerLeft = centerY + 0.0 - outerDy2;

        // inner points of the star, scaled by the adjustment
        double innerRadiusX = radiusX * clampedAdjust / 50000.0;
        double innerRadiusY = radiusY * clampedAdjust / 50000.0;
        // The 342-degree sine is negative, so yInnerLowerLeft lies below centerY and
        // yInnerUpperLeft lies above it.
        double innerDx1 = innerRadiusX * Math.cos(Math.toRadians(342.0));
        double innerDx2 = innerRadiusX * Math.cos(Math.toRadians(54.0));
        double innerDy1 = innerRadiusY * Math.sin(Math.toRadians(54.0));
        double innerDy2 = innerRadiusY * Math.sin(Math.toRadians(342.0));
        xInnerLeftUpper = width / 2.0 + 0.0 - innerDx1;
        xInnerLeftLower = width / 2.0 + 0.0 - innerDx2;
        xInnerRightLower = width / 2.0 + innerDx2 - 0.0;
        xInnerRightUpper = width / 2.0 + innerDx1 - 0.0;
        yInnerUpperLeft = centerY + 0.0 - innerDy1;
        yInnerLowerLeft = centerY + 0.0 - innerDy2;
        yInnerBottom = centerY + innerRadiusY - 0.0;
        yInnerTop = centerY + 0.0 - innerRadiusY;
    }
}
