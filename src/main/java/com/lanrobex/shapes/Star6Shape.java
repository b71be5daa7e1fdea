/*
 * Builds a six-pointed star. computeGuides places six outer points (top, bottom, and four at a
 * quarter and three quarters of the height) and six inner points on a hexagon shrunk by adjust.
 * getPaths joins the outer and inner points alternately into one closed twelve-vertex path, and
 * getTextRect reads the inner points. computeGuides must therefore run after the size is set and
 * before either getter.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Star6Shape extends ShapeGeometry {
    private double adjust;
    /**
     * Stretches the half-width on a 100000 scale: the default 115470 times cos 30 degrees gives
     * about 1.0, which puts the side outer points at x 0 and x width.
     */
    private double hScale;

    public Star6Shape(double adjust, double hScale) {
        this();
        this.adjust = adjust;
        this.hScale = hScale;
    }

    public Star6Shape() {
        super();
        this.adjust = 28868.0;
        this.hScale = 115470.0;
    }

    public Star6Shape(Map<String, Double> adjustments) {
        this();
        Double d = adjustments.get("adj");
        if (d != null) {
            this.adjust = d;
        }
        d = adjustments.get("hf");
        if (d != null) {
            hScale = d;
        }
    }

    @Override
    public final Rect2 getTextRect() {
        // With the defaults in a 200 by 200 box, innerRadiusX is 66.67 and innerDy is 50, so the
        // box is 33, 50, 166, 150.
        return new Rect2((int) xOuterLeft,
                (int) yUpperLeft,
                (int) xOuterRight,
                (int) yLowerLeft);
    }

    @Override
    public final List<Path2> getPaths() {
        final List<Path2> result = new ArrayList<Path2>();
        Path2 path = new Path2();
        path.addCommand(new MoveTo(xUpperLeft, 0.25 * height));
        path.addCommand(new LineTo(xInnerLeft, yUpperLeft));
        path.addCommand(new LineTo(0.5 * width, 0.0));
        path.addCommand(new LineTo(xInnerRight, yUpperLeft));
        path.addCommand(new LineTo(xUpperRight, 0.25 * height));
        // xOuterRight and xOuterLeft are inner vertices on the middle line, placed at the full
        // inner x radius from the centre.
        path.addCommand(new LineTo(xOuterRight, 0.5 * height));
        path.addCommand(new LineTo(xUpperRight, yRightUpper));
        path.addCommand(new LineTo(xInnerRight, yLowerLeft));
        path.addCommand(new LineTo(0.5 * width, height));
        path.addCommand(new LineTo(xInnerLeft, yLowerLeft));
        path.addCommand(new LineTo(xUpperLeft, yRightUpper));
        path.addCommand(new LineTo(xOuterLeft, 0.5 * height));
        path.addCommand(new ClosePath());
        result.add(path);

        return result;
    }

    private double xUpperLeft, xInnerLeft;
    private double xUpperRight, xInnerRight;
    private double xOuterRight, xOuterLeft;
    private double yUpperLeft, yLowerLeft;
    private double yRightUpper;
    private double yInnerTop;

    @Override
    public final void computeGuides() {
        double clampedAdjust = adjust < 0.0 ? 0.0 : (adjust > 50000.0 ? 50000.0 : adjust);
        double radiusX = width / 2.0 * hScale / 100000.0;
        double outerDx = radiusX * Math.cos(Math.toRadians(30.0));
        xUpperLeft = width / 2.0 + 0.0 - outerDx;
        xUpperRight = width / 2.0 + outerDx - 0.0;
        yRightUpper = height / 2.0 + height / 4.0 - 0.0;

        // inner points of the star, scaled by the adjustment
        double innerRadiusX = radiusX * clampedAdjust / 50000.0;
        double innerRadiusY = height / 2.0 * clampedAdjust / 50000.0;
        // The upper and lower inner vertices sit at half the inner x radius across and at
        // innerRadiusY times sin 60 degrees up or down, which closes the hexagon around the
        // centre.
        double halfInnerRadiusX = innerRadiusX * 1.0 / 2.0;
        xOuterLeft = width / 2.0 + 0.0 - innerRadiusX;
        xInnerLeft = width / 2.0 + 0.0 - halfInnerRadiusX;
        xInnerRight = width / 2.0 + halfInnerRadiusX - 0.0;
        xOuterRight = width / 2.0 + innerRadiusX - 0.0;
        double innerDy = innerRadiusY * Math.sin(Math.toRadians(60.0));
        yUpperLeft = height / 2.0 + 0.0 - innerDy;
        yLowerLeft = height / 2.0 + innerDy - 0.0;
        yInnerTop = height / 2.0 + 0.0 - innerRadiusY;
    }
}
