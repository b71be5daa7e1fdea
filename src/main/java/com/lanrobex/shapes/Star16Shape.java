/*
 * Builds a sixteen-pointed star outline sized by the inherited width and height. computeGuides
 * turns adjust into two sets of coordinates held in fields: sixteen outer points (the four
 * box-edge midpoints plus twelve placed by fixed fractions of the half-size) and sixteen inner
 * points on an ellipse shrunk by adjust. getPaths joins them into one closed path, and getTextRect
 * takes a box from the inner ellipse at 45 degrees. The fields keep Java's default 0.0 until
 * computeGuides runs, so it must run after the size is set and before either getter.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Star16Shape extends ShapeGeometry {
    /**
     * Inner-ring size on a 0 to 50000 scale, clamped only inside computeGuides: at 50000 the inner
     * ellipse reaches the half-size, and at 0 every inner point sits at the centre.
     */
    private double adjust;

    public Star16Shape(double adjust) {
        // Calling this() first sets the default, which is then overwritten; the value is stored
        // unclamped.
        this();
        this.adjust = adjust;
    }

    public Star16Shape() {
        super();
        this.adjust = 37500.0;
    }

    public Star16Shape(Map<String, Double> adjustments) {
        this();
        // Only the key adj is read, so a missing entry keeps the 37500 default; a null map throws
        // NullPointerException here.
        Double d = adjustments.get("adj");
        if (d != null) {
            this.adjust = d;
        }
    }

    @Override
    public final Rect2 getTextRect() {
        // The int casts truncate: with width 200 and adjust 37500, boundDx is 75 * 0.70711 =
        // 53.03, so the left edge 46.97 becomes 46 and the right edge 153.03 becomes 153.
        return new Rect2((int) xBoundLeft,
                (int) yBoundTop,
                (int) xBoundRight,
                (int) yBoundBottom);
    }

    @Override
    public final List<Path2> getPaths() {
        final List<Path2> result = new ArrayList<Path2>();
        Path2 path = new Path2();
        // Walks thirty-two vertices from the left midpoint through the top, right and bottom
        // midpoints and back, alternating inner and outer points between each pair of midpoints,
        // then closes to the start.
        path.addCommand(new MoveTo(0.0, 0.5 * height));
        path.addCommand(new LineTo(xLeftRingA, yTopRingD));
        path.addCommand(new LineTo(xLeftBaseA, yTopBaseC));
        path.addCommand(new LineTo(xLeftRingB, yTopRingC));
        path.addCommand(new LineTo(xLeftBaseB, yTopBaseB));
        path.addCommand(new LineTo(xLeftRingC, yTopRingB));
        path.addCommand(new LineTo(xLeftBaseC, yTopBaseA));
        path.addCommand(new LineTo(xLeftRingD, yTopRingA));
        path.addCommand(new LineTo(0.5 * width, 0.0));
        path.addCommand(new LineTo(xRightRingD, yTopRingA));
        path.addCommand(new LineTo(xRightBaseC, yTopBaseA));
        path.addCommand(new LineTo(xRightRingC, yTopRingB));
        path.addCommand(new LineTo(xRightBaseB, yTopBaseB));
        path.addCommand(new LineTo(xRightRingB, yTopRingC));
        path.addCommand(new LineTo(xRightBaseA, yTopBaseC));
        path.addCommand(new LineTo(xRightRingA, yTopRingD));
        path.addCommand(new LineTo(width, 0.5 * height));
        path.addCommand(new LineTo(xRightRingA, yBottomRingA));
        path.addCommand(new LineTo(xRightBaseA, yBottomBaseC));
        path.addCommand(new LineTo(xRightRingB, yBottomRingB));
        path.addCommand(new LineTo(xRightBaseB, yBottomBaseB));
        path.addCommand(new LineTo(xRightRingC, yBottomRingC));
        path.addCommand(new LineTo(xRightBaseC, yBottomBaseA));
        path.addCommand(new LineTo(xRightRingD, yBottomRingD));
        path.addCommand(new LineTo(0.5 * width, height));
        path.addCommand(new LineTo(xLeftRingD, yBottomRingD));
        path.addCommand(new LineTo(xLeftBaseC, yBottomBaseA));
        path.addCommand(new LineTo(xLeftRingC, yBottomRingC));
        path.addCommand(new LineTo(xLeftBaseB, yBottomBaseB));
        path.addCommand(new LineTo(xLeftRingB, yBottomRingB));
        path.addCommand(new LineTo(xLeftBaseA, yBottomBaseC));
        path.addCommand(new LineTo(xLeftRingA, yBottomRingA));
        path.addCommand(new ClosePath());
        result.add(path);

        return result;
    }

    /**
     * Outer-point offsets: suffix A holds the largest offset from the centre and C the smallest,
     * so a point near the left midpoint pairs xLeftBaseA with yTopBaseC.
     */
    private double xLeftBaseA, xLeftBaseB, xLeftBaseC, xRightBaseA, xRightBaseB, xRightBaseC;
    private double yTopBaseA, yTopBaseB, yTopBaseC, yBottomBaseA, yBottomBaseB, yBottomBaseC;
    /**
     * Inner-point coordinates follow the same scheme with four offsets, A largest to D smallest,
     * except for the yBottomRing fields.
     */
    private double xLeftRingA, xLeftRingB, xLeftRingC, xLeftRingD;
    private double xRightRingD, xRightRingC, xRightRingB, xRightRingA;
    private double yTopRingA, yTopRingB, yTopRingC, yTopRingD;
    private double yBottomRingA, yBottomRingB, yBottomRingC, yBottomRingD;
    private double xBoundLeft, xBoundRight;
    private double yBoundTop, yBoundBottom;
    private double yInnerTop;

    @Override
    public final void computeGuides() {
        // Out-of-range values are pinned here on every call, e.g. -10 acts as 0 and 60000 as
        // 50000.
        double clampedAdjust = adjust < 0.0 ? 0.0 : (adjust > 50000.0 ? 50000.0 : adjust);

        // outer points of the star, on the bounding ellipse
        double baseDx1 = width / 2.0 * 92388.0 / 100000.0;
        double baseDx2 = width / 2.0 * 70711.0 / 100000.0;
        double baseDx3 = width / 2.0 * 38268.0 / 100000.0;
        double baseDy1 = height / 2.0 * 92388.0 / 100000.0;
        double baseDy2 = height / 2.0 * 70711.0 / 100000.0;
        double baseDy3 = height / 2.0 * 38268.0 / 100000.0;
        // Left and top points subtract the offsets from the centre, and right and bottom points
        // add them: with width 200, baseDx1 is 100 * 0.92388 = 92.388, so xLeftBaseA is 7.612 and
        // xRightBaseA is 192.388.
        xLeftBaseA = width / 2.0 + 0.0 - baseDx1;
        xLeftBaseB = width / 2.0 + 0.0 - baseDx2;
        xLeftBaseC = width / 2.0 + 0.0 - baseDx3;
        xRightBaseC = width / 2.0 + baseDx3 - 0.0;
        xRightBaseB = width / 2.0 + baseDx2 - 0.0;
        xRightBaseA = width / 2.0 + baseDx1 - 0.0;
        yTopBaseA = height / 2.0 + 0.0 - baseDy1;
        yTopBaseB = height / 2.0 + 0.0 - baseDy2;
        yTopBaseC = height / 2.0 + 0.0 - baseDy3;
        yBottomBaseC = height / 2.0 + baseDy3 - 0.0;
        yBottomBaseB = height / 2.0 + baseDy2 - 0.0;
        yBottomBaseA = height / 2.0 + baseDy1 - 0.0;

        // inner points of the star, on the ellipse scaled by the adjustment
        double innerRadiusX = width / 2.0 * clampedAdjust / 50000.0;
        double innerRadiusY = height / 2.0 * clampedAdjust / 50000.0;
        // With the default adjust 37500 and width 200, innerRadiusX is 100 * 37500 / 50000 = 75,
        // so ringDx1 is 75 * 0.98079 = 73.56 and xLeftRingA is 26.44.
        double ringDx1 = innerRadiusX * 98079.0 / 100000.0;
        double ringDx2 = innerRadiusX * 83147.0 / 100000.0;
        double ringDx3 = innerRadiusX * 55557.0 / 100000.0;
        double ringDx4 = innerRadiusX * 19509.0 / 100000.0;
        double ringDy1 = innerRadiusY * 98079.0 / 100000.0;
        double ringDy2 = innerRadiusY * 83147.0 / 100000.0;
        double ringDy3 = innerRadiusY * 55557.0 / 100000.0;
        double ringDy4 = innerRadiusY * 19509.0 / 100000.0;
        xLeftRingA = width / 2.0 + 0.0 - ringDx1;
        xLeftRingB = width / 2.0 + 0.0 - ringDx2;
        xLeftRingC = width / 2.0 + 0.0 - ringDx3;
        xLeftRingD = width / 2.0 + 0.0 - ringDx4;
        xRightRingD = width / 2.0 + ringDx4 - 0.0;
        xRightRingC = width / 2.0 + ringDx3 - 0.0;
        xRightRingB = width / 2.0 + ringDx2 - 0.0;
        xRightRingA = width / 2.0 + ringDx1 - 0.0;
        yTopRingA = height / 2.0 + 0.0 - ringDy1;
        yTopRingB = height / 2.0 + 0.0 - ringDy2;
        yTopRingC = height / 2.0 + 0.0 - ringDy3;
        yTopRingD = height / 2.0 + 0.0 - ringDy4;
        // The bottom y values run opposite to the top ones: yBottomRingA takes the smallest offset
        // ringDy4 and yBottomRingD the largest, which getPaths relies on when pairing them.
        yBottomRingA = height / 2.0 + ringDy4 - 0.0;
        yBottomRingB = height / 2.0 + ringDy3 - 0.0;
        yBottomRingC = height / 2.0 + ringDy2 - 0.0;
        yBottomRingD = height / 2.0 + ringDy1 - 0.0;

        // The text box corners sit on the inner ellipse at 45 degrees, so the box grows with
        // adjust and shrinks to a point at the centre when adjust is 0.
        double boundDx = innerRadiusX * Math.cos(Math.toRadians(45.0));
        double boundDy = innerRadiusY * Math.sin(Math.toRadians(45.0));
        xBoundLeft = width / 2.0 + 0.0 - boundDx;
        yBoundTop = height / 2.0 + 0.0 - boundDy;
        xBoundRight = width / 2.0 + boundDx - 0.0;
        yBoundBottom = height / 2.0 + boundDy - 0.0;
        yInnerTop = height / 2.0 + 0.0 - innerRadiusY;
    }
}
