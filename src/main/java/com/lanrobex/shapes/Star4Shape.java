/*
 * Builds a four-pointed star. computeGuides clamps adjust and places four inner points on an
 * ellipse at 45 degrees, and getPaths alternates them with the four box-edge midpoints to form one
 * closed eight-vertex path. getTextRect reuses the same inner points, so computeGuides must run
 * after the size is set and before either getter.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Star4Shape extends ShapeGeometry {
    /**
     * The default of 12500 puts the inner ellipse at a quarter of the half-size, e.g. innerRadiusX
     * 25 for width 200.
     */
    private double adjust;

    public Star4Shape(double adjust) {
        this();
        this.adjust = adjust;
    }

    public Star4Shape() {
        super();
        this.adjust = 12500.0;
    }

    public Star4Shape(Map<String, Double> adjustments) {
        this();
        Double d = adjustments.get("adj");
        if (d != null) {
            this.adjust = d;
        }
    }

    @Override
    public final Rect2 getTextRect() {
        // At the default with width 200 and height 100, boundDx is 25 * 0.70711 = 17.68 and
        // boundDy is 8.84, giving the truncated box 82, 41, 117, 58.
        return new Rect2((int) xBoundLeft,
                (int) yBoundTop,
                (int) xBoundRight,
                (int) yBoundBottom);
    }

    @Override
    public final List<Path2> getPaths() {
        final List<Path2> result = new ArrayList<Path2>();
        Path2 path = new Path2();
        path.addCommand(new MoveTo(0.0, 0.5 * height));
        path.addCommand(new LineTo(xBoundLeft, yBoundTop));
        path.addCommand(new LineTo(0.5 * width, 0.0));
        path.addCommand(new LineTo(xBoundRight, yBoundTop));
        path.addCommand(new LineTo(width, 0.5 * height));
        path.addCommand(new LineTo(xBoundRight, yBoundBottom));
        path.addCommand(new LineTo(0.5 * width, height));
        path.addCommand(new LineTo(xBoundLeft, yBoundBottom));
        path.addCommand(new ClosePath());
        result.add(path);

        return result;
    }

    private double xBoundLeft, xBoundRight;
    private double yBoundTop, yBoundBottom;
    private double yInnerTop;

    @Override
    public final void computeGuides() {
        // Out-of-range adjust is pinned to 0..50000; at 0 all four inner points collapse onto the
        // centre, leaving only a cross of lines through it.
        double clampedAdjust = adjust < 0.0 ? 0.0 : (adjust > 50000.0 ? 50000.0 : adjust);

        double innerRadiusX = width / 2.0 * clampedAdjust / 50000.0;
        double innerRadiusY = height / 2.0 * clampedAdjust / 50000.0;
        double boundDx = innerRadiusX * Math.cos(Math.toRadians(45.0));
        double boundDy = innerRadiusY * Math.sin(Math.toRadians(45.0));
        xBoundLeft = width / 2.0 + 0.0 - boundDx;
        xBoundRight = width / 2.0 + boundDx - 0.0;
        yBoundTop = height / 2.0 + 0.0 - boundDy;
        yBoundBottom = height / 2.0 + boundDy - 0.0;
        yInnerTop = height / 2.0 + 0.0 - innerRadiusY;
    }
}
