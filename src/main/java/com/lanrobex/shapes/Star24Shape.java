/*
 * Outlines a 24-point star. The tips lie on the ellipse that fills the box, at 15-degree steps,
 * and 24 inner points between them lie on a smaller ellipse scaled by the adjustment.
 * computeGuides fills the per-point coordinate fields and a text box inside the inner ellipse.
 * getPaths walks the 48 vertices from those fields, and getTextRect reads the box.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Star24Shape extends ShapeGeometry {
    private double adjust;

    public Star24Shape(double adjust) {
        this();
        this.adjust = adjust;
    }

    public Star24Shape() {
        super();
        this.adjust = 37500.0;
    }

    /**
     * Only the "adj" key is read; if it is absent, the 37500 default stays.
     */
    public Star24Shape(Map<String, Double> adjustments) {
        this();
        Double d = adjustments.get("adj");
        if (d != null) {
            this.adjust = d;
        }
    }

    @Override
    public final Rect2 getTextRect() {
        // The text box is the rectangle whose corners sit on the inner ellipse at 45 degrees; with
        // width 200, height 100 and the default adjustment it spans (46.97, 23.48) to (153.03,
        // 76.52), truncated to 46, 23, 153, 76.
        return new Rect2((int) xBoundLeft,
                (int) yBoundTop,
                (int) xBoundRight,
                (int) yBoundBottom);
    }

    @Override
    public final List<Path2> getPaths() {
        final List<Path2> result = new ArrayList<Path2>();
        Path2 path = new Path2();
        // The walk goes left tip, top tip, right tip, bottom tip, alternating inner points and
        // outer tips in between, and ClosePath joins the last inner point back to the start.
        path.addCommand(new MoveTo(0.0, 0.5 * height));
        path.addCommand(new LineTo(xLeftRingA, yTopRingF));
        path.addCommand(new LineTo(xLeftBaseA, yTopBaseE));
        path.addCommand(new LineTo(xLeftRingB, yTopRingE));
        path.addCommand(new LineTo(xLeftBaseB, yTopBaseD));
        path.addCommand(new LineTo(xLeftRingC, yTopRingD));
        path.addCommand(new LineTo(xLeftBaseC, yTopBaseC));
        path.addCommand(new LineTo(xLeftRingD, yTopRingC));
        path.addCommand(new LineTo(xLeftBaseD, yTopBaseB));
        path.addCommand(new LineTo(xLeftRingE, yTopRingB));
        path.addCommand(new LineTo(xLeftBaseE, yTopBaseA));
        path.addCommand(new LineTo(xLeftRingF, yTopRingA));
        // The four tips on the axes are written directly from width and height rather than read
        // from fields.
        path.addCommand(new LineTo(0.5 * width, 0.0));
        path.addCommand(new LineTo(xRightRingF, yTopRingA));
        path.addCommand(new LineTo(xRightBaseE, yTopBaseA));
        path.addCommand(new LineTo(xRightRingE, yTopRingB));
        path.addCommand(new LineTo(xRightBaseD, yTopBaseB));
        path.addCommand(new LineTo(xRightRingD, yTopRingC));
        path.addCommand(new LineTo(xRightBaseC, yTopBaseC));
        path.addCommand(new LineTo(xRightRingC, yTopRingD));
        path.addCommand(new LineTo(xRightBaseB, yTopBaseD));
        path.addCommand(new LineTo(xRightRingB, yTopRingE));
        path.addCommand(new LineTo(xRightBaseA, yTopBaseE));
        path.addCommand(new LineTo(xRightRingA, yTopRingF));
        path.addCommand(new LineTo(width, 0.5 * height));
        path.addCommand(new LineTo(xRightRingA, yBottomRingF));
        path.addCommand(new LineTo(xRightBaseA, yBottomBaseE));
        path.addCommand(new LineTo(xRightRingB, yBottomRingE));
        path.addCommand(new LineTo(xRightBaseB, yBottomBaseD));
        path.addCommand(new LineTo(xRightRingC, yBottomRingD));
        path.addCommand(new LineTo(xRightBaseC, yBottomBaseC));
        path.addCommand(new LineTo(xRightRingD, yBottomRingC));
        path.addCommand(new LineTo(xRightBaseD, yBottomBaseB));
        path.addCommand(new LineTo(xRightRingE, yBottomRingB));
        path.addCommand(new LineTo(xRightBaseE, yBottomBaseA));
        path.addCommand(new LineTo(xRightRingF, yBottomRingA));
        path.addCommand(new LineTo(0.5 * width, height));
        path.addCommand(new LineTo(xLeftRingF, yBottomRingA));
        path.addCommand(new LineTo(xLeftBaseE, yBottomBaseA));
        path.addCommand(new LineTo(xLeftRingE, yBottomRingB));
        path.addCommand(new LineTo(xLeftBaseD, yBottomBaseB));
        path.addCommand(new LineTo(xLeftRingD, yBottomRingC));
        path.addCommand(new LineTo(xLeftBaseC, yBottomBaseC));
        path.addCommand(new LineTo(xLeftRingC, yBottomRingD));
        path.addCommand(new LineTo(xLeftBaseB, yBottomBaseD));
        path.addCommand(new LineTo(xLeftRingB, yBottomRingE));
        path.addCommand(new LineTo(xLeftBaseA, yBottomBaseE));
        path.addCommand(new LineTo(xLeftRingA, yBottomRingF));
        path.addCommand(new ClosePath());
        result.add(path);

        return result;
    }

    /**
     * x of the outer tips on each side: A is farthest from the vertical centre line and E nearest.
     * getPaths pairs each with the y field of the opposite letter (A with E, B with D), which puts
     * the pair on the outer ellipse at one angle.
     */
    private double xLeftBaseA, xLeftBaseB, xLeftBaseC, xLeftBaseD, xLeftBaseE, xRightBaseE, xRightBaseD, xRightBaseC, xRightBaseB, xRightBaseA;
    /**
     * y of the outer tips: A is nearest the top or bottom edge and E nearest the horizontal centre
     * line.
     */
    private double yTopBaseE, yTopBaseC, yTopBaseA, yTopBaseD, yTopBaseB, yBottomBaseB, yBottomBaseD, yBottomBaseA, yBottomBaseC, yBottomBaseE;
    /**
     * x of the inner points, six per side, with A farthest from the vertical centre line and F
     * nearest; getPaths pairs each with the y field of the opposite letter.
     */
    private double xLeftRingA, xLeftRingB, xLeftRingC, xLeftRingD, xLeftRingE, xLeftRingF, xRightRingF, xRightRingE, xRightRingD, xRightRingC, xRightRingB, xRightRingA;
    /**
     * y of the inner points: A is nearest the top or bottom edge and F nearest the horizontal
     * centre line.
     */
    private double yTopRingF, yTopRingE, yTopRingD, yTopRingC, yTopRingB, yTopRingA, yBottomRingF, yBottomRingE, yBottomRingD, yBottomRingC, yBottomRingB, yBottomRingA;
    /**
     * Edges of the text box, set at the end of computeGuides and read by getTextRect.
     */
    private double xBoundLeft, xBoundRight;
    private double yBoundTop, yBoundBottom;
    private double yInnerTop;

    @Override
    public final void computeGuides() {
        // The adjustment is clamped to 0..50000 and divided by 50000 below, so 0 puts every inner
        // point at the centre and 50000 makes the inner ellipse's radii equal the outer ones.
        double clampedAdjust = adjust < 0.0 ? 0.0 : (adjust > 50000.0 ? 50000.0 : adjust);

        // outer points of the star, on the bounding ellipse
        double baseDx1 = width / 2.0 * Math.cos(Math.toRadians(15.0));
        double baseDx2 = width / 2.0 * Math.cos(Math.toRadians(30.0));
        double baseDx3 = width / 2.0 * Math.cos(Math.toRadians(45.0));
        // width/4 equals width/2 times cos 60 degrees, so this tip lies on the ellipse like the
        // others; baseDy4 is likewise height/2 times sin 30 degrees.
        double baseDx4 = width / 4.0;
        double baseDx5 = width / 2.0 * Math.cos(Math.toRadians(75.0));
        double baseDy1 = height / 2.0 * Math.sin(Math.toRadians(75.0));
        double baseDy2 = height / 2.0 * Math.sin(Math.toRadians(60.0));
        double baseDy3 = height / 2.0 * Math.sin(Math.toRadians(45.0));
        double baseDy4 = height / 4.0;
        double baseDy5 = height / 2.0 * Math.sin(Math.toRadians(15.0));
        xLeftBaseA = width / 2.0 + 0.0 - baseDx1;
        xLeftBaseB = width / 2.0 + 0.0 - baseDx2;
        xLeftBaseC = width / 2.0 + 0.0 - baseDx3;
        xLeftBaseD = width / 2.0 + 0.0 - baseDx4;
        xLeftBaseE = width / 2.0 + 0.0 - baseDx5;
        xRightBaseE = width / 2.0 + baseDx5 - 0.0;
        xRightBaseD = width / 2.0 + baseDx4 - 0.0;
        xRightBaseC = width / 2.0 + baseDx3 - 0.0;
        xRightBaseB = width / 2.0 + baseDx2 - 0.0;
        xRightBaseA = width / 2.0 + baseDx1 - 0.0;
        yTopBaseA = height / 2.0 + 0.0 - baseDy1;
        yTopBaseB = height / 2.0 + 0.0 - baseDy2;
        yTopBaseC = height / 2.0 + 0.0 - baseDy3;
        yTopBaseD = height / 2.0 + 0.0 - baseDy4;
        yTopBaseE = height / 2.0 + 0.0 - baseDy5;
        yBottomBaseE = height / 2.0 + baseDy5 - 0.0;
        yBottomBaseD = height / 2.0 + baseDy4 - 0.0;
        yBottomBaseC = height / 2.0 + baseDy3 - 0.0;
        yBottomBaseB = height / 2.0 + baseDy2 - 0.0;
        yBottomBaseA = height / 2.0 + baseDy1 - 0.0;

        // inner points of the star, on the ellipse scaled by the adjustment
        double innerRadiusX = width / 2.0 * clampedAdjust / 50000.0;
        double innerRadiusY = height / 2.0 * clampedAdjust / 50000.0;
        double ringDx1 = innerRadiusX * 99144.0 / 100000.0;
        double ringDx2 = innerRadiusX * 92388.0 / 100000.0;
        double ringDx3 = innerRadiusX * 79335.0 / 100000.0;
        double ringDx4 = innerRadiusX * 60876.0 / 100000.0;
        double ringDx5 = innerRadiusX * 38268.0 / 100000.0;
        double ringDx6 = innerRadiusX * 13053.0 / 100000.0;
        double ringDy1 = innerRadiusY * 99144.0 / 100000.0;
        double ringDy2 = innerRadiusY * 92388.0 / 100000.0;
        double ringDy3 = innerRadiusY * 79335.0 / 100000.0;
        double ringDy4 = innerRadiusY * 60876.0 / 100000.0;
        double ringDy5 = innerRadiusY * 38268.0 / 100000.0;
        double ringDy6 = innerRadiusY * 13053.0 / 100000.0;
        xLeftRingA = width / 2.0 + 0.0 - ringDx1;
        xLeftRingB = width / 2.0 + 0.0 - ringDx2;
        xLeftRingC = width / 2.0 + 0.0 - ringDx3;
        xLeftRingD = width / 2.0 + 0.0 - ringDx4;
        xLeftRingE = width / 2.0 + 0.0 - ringDx5;
        xLeftRingF = width / 2.0 + 0.0 - ringDx6;
        xRightRingF = width / 2.0 + ringDx6 - 0.0;
        xRightRingE = width / 2.0 + ringDx5 - 0.0;
        xRightRingD = width / 2.0 + ringDx4 - 0.0;
        xRightRingC = width / 2.0 + ringDx3 - 0.0;
        xRightRingB = width / 2.0 + ringDx2 - 0.0;
        xRightRingA = width / 2.0 + ringDx1 - 0.0;
        yTopRingA = height / 2.0 + 0.0 - ringDy1;
        yTopRingB = height / 2.0 + 0.0 - ringDy2;
        yTopRingC = height / 2.0 + 0.0 - ringDy3;
        yTopRingD = height / 2.0 + 0.0 - ringDy4;
        yTopRingE = height / 2.0 + 0.0 - ringDy5;
        yTopRingF = height / 2.0 + 0.0 - ringDy6;
        yBottomRingF = height / 2.0 + ringDy6 - 0.0;
        yBottomRingE = height / 2.0 + ringDy5 - 0.0;
        yBottomRingD = height / 2.0 + ringDy4 - 0.0;
        yBottomRingC = height / 2.0 + ringDy3 - 0.0;
        yBottomRingB = height / 2.0 + ringDy2 - 0.0;
        yBottomRingA = height / 2.0 + ringDy1 - 0.0;

        double boundDx = innerRadiusX * Math.cos(Math.toRadians(45.0));
        double boundDy = innerRadiusY * Math.sin(Math.toRadians(45.0));
        xBoundLeft = width / 2.0 + 0.0 - boundDx;
        yBoundTop = height / 2.0 + 0.0 - boundDy;
        xBoundRight = width / 2.0 + boundDx - 0.0;
        yBoundBottom = height / 2.0 + boundDy - 0.0;
        yInnerTop = height / 2.0 + 0.0 - innerRadiusY;
    }
}
