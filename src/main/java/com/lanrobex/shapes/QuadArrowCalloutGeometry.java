/*
 * Builds a box with an arrow on each of its four sides, whose tips sit at the edge midpoints,
 * shaped by four adjust values. computeGuides clamps the adjust values against one another and
 * scales them by the width, the height or the shorter side. It stores every result in a field, and
 * getPaths and getTextRect only read those fields. So computeGuides has to run after width and
 * height are set and before either reader; otherwise the readers see zeros. The output is one
 * closed path, and the text area is the central box.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuadArrowCalloutGeometry extends ShapeGeometry2 {

    /**
     * Adjust values in 1/100000 units. computeGuides clamps local copies, so these stored values
     * stay exactly as they were given.
     */
    private double adj1 = (double) 18515;
    private double adj2 = (double) 18515;
    private double adj3 = (double) 18515;
    private double adj4 = (double) 48123;

    /**
     * Derived guides, written only by computeGuides. adjLimit, cornerDelta, adjComplement and
     * adjLimit2 hold the clamped limits; the rest are coordinates.
     */
    private double adjLimit;
    private double cornerDelta;
    private double adjComplement;
    private double adjLimit2;
    private double xLeft;
    private double xRight;
    private double yTop;
    private double yBottom;
    private double xInnerLeft;
    private double yInnerTop;
    private double yUpper;
    private double xInnerRight;
    private double yInnerBottom;
    private double xOuterLeft;
    private double xOuterRight;
    private double xEdgeRight;
    private double yLowerInner;
    private double yLowerOuter;
    private double yEdgeBottom;

    public QuadArrowCalloutGeometry(double adj1, double adj2, double adj3, double adj4) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
        this.adj3 = adj3;
        this.adj4 = adj4;
    }

    public QuadArrowCalloutGeometry() {
    }

    /**
     * Keys missing from the map keep the field defaults, because this() runs first and leaves the
     * initializers in place.
     */
    public QuadArrowCalloutGeometry(Map<String, Double> map) {
        this();
        Double v;
        if ((v = map.get("adj1")) != null) {
            this.adj1 = v;
        }
        if ((v = map.get("adj2")) != null) {
            this.adj2 = v;
        }
        if ((v = map.get("adj3")) != null) {
            this.adj3 = v;
        }
        if ((v = map.get("adj4")) != null) {
            this.adj4 = v;
        }
    }

    @Override
    public final Rect2 getTextRect() {
        // Uses the central box: x from width/2 - width*a4/200000 to its mirror, and the same for y
        // with height.
        return new Rect2((int) xRight, (int) yBottom, (int) xInnerRight, (int) yInnerBottom);
    }

    @Override
    public final List<ShapePath> getPaths() {
        List<ShapePath> list = new ArrayList<ShapePath>();
        ShapePath shape;
        shape = new ShapePath();
        // The outline starts at the left midpoint. It passes through the midpoints of all four
        // edges before ClosePath returns to the start.
        shape.addCommand(new MoveTo(0, height / 2));
        // yTop serves as an x coordinate here. It is min(width,height)*a3/100000, the depth of an
        // arrowhead, so one value sets the depth of both the left and the top heads.
        shape.addCommand(new LineTo(yTop, yUpper));
        shape.addCommand(new LineTo(yTop, yInnerTop));
        shape.addCommand(new LineTo(xRight, yInnerTop));
        shape.addCommand(new LineTo(xRight, yBottom));
        shape.addCommand(new LineTo(xLeft, yBottom));
        shape.addCommand(new LineTo(xLeft, yTop));
        shape.addCommand(new LineTo(xInnerLeft, yTop));
        // Tip of the top arrow, between the head corners at xInnerLeft and xOuterLeft.
        shape.addCommand(new LineTo(width / 2, 0));
        shape.addCommand(new LineTo(xOuterLeft, yTop));
        shape.addCommand(new LineTo(xOuterRight, yTop));
        shape.addCommand(new LineTo(xOuterRight, yBottom));
        shape.addCommand(new LineTo(xInnerRight, yBottom));
        shape.addCommand(new LineTo(xInnerRight, yInnerTop));
        shape.addCommand(new LineTo(xEdgeRight, yInnerTop));
        shape.addCommand(new LineTo(xEdgeRight, yUpper));
        shape.addCommand(new LineTo(width, height / 2));
        shape.addCommand(new LineTo(xEdgeRight, yLowerInner));
        shape.addCommand(new LineTo(xEdgeRight, yLowerOuter));
        shape.addCommand(new LineTo(xInnerRight, yLowerOuter));
        shape.addCommand(new LineTo(xInnerRight, yInnerBottom));
        shape.addCommand(new LineTo(xOuterRight, yInnerBottom));
        shape.addCommand(new LineTo(xOuterRight, yEdgeBottom));
        shape.addCommand(new LineTo(xOuterLeft, yEdgeBottom));
        shape.addCommand(new LineTo(width / 2, height));
        shape.addCommand(new LineTo(xInnerLeft, yEdgeBottom));
        shape.addCommand(new LineTo(xLeft, yEdgeBottom));
        shape.addCommand(new LineTo(xLeft, yInnerBottom));
        shape.addCommand(new LineTo(xRight, yInnerBottom));
        shape.addCommand(new LineTo(xRight, yLowerOuter));
        shape.addCommand(new LineTo(yTop, yLowerOuter));
        shape.addCommand(new LineTo(yTop, yLowerInner));
        shape.addCommand(new ClosePath());
        list.add(shape);
        return list;
    }

    @Override
    public final void computeGuides() {
        double a2;
        // The clamps chain in order: a2 in [0,50000], then a1 in [0, 2*a2], then a3 in [0,
        // 50000-a2]. Reordering them would use limits that are not computed yet.
        if ((a2 = this.adj2) < 0.0000) {
            a2 = 0.0000;
        } else if (a2 > 50000.0) {
            a2 = 50000.0;
        }
        adjLimit = a2 * 2.000000 / 1.000000;
        double a1;
        if ((a1 = this.adj1) < 0.0000) {
            a1 = 0.0000;
        } else if (a1 > adjLimit) {
            a1 = adjLimit;
        }
        cornerDelta = a1;
        adjComplement = 50000.00 - a2;
        double a3;
        if ((a3 = this.adj3) < 0.0000) {
            a3 = 0.0000;
        } else if (a3 > adjComplement) {
            a3 = adjComplement;
        }
        // The upper bound for a4 leaves room for both arrowheads across the full 100000 span.
        adjLimit2 = 100000.00 - a3 * 2.000000 / 1.000000;
        double a4;
        // The lower bound is checked first. If cornerDelta exceeds adjLimit2, a4 becomes
        // cornerDelta and the upper bound is not applied.
        if ((a4 = this.adj4) < cornerDelta) {
            a4 = cornerDelta;
        } else if (a4 > adjLimit2) {
            a4 = adjLimit2;
        }

        // With the defaults and width 200, height 100 (shorter side 100): gd4 = 18.515, gd5 =
        // 9.2575, yTop = 18.515 (a3 capped at 31485 stays 18515), gd9 = 48.123, gd12 = 24.0615, so
        // xRight = 51.877 and xInnerRight = 148.123.
        double gd4 = Math.min(width, height) * a2 / 100000;
        double gd5 = Math.min(width, height) * cornerDelta / 200000.0;
        yTop = Math.min(width, height) * a3 / 100000;
        double gd9 = width * a4 / 200000;
        double gd12 = height * a4 / 200000;
        xEdgeRight = 0.0000 + width - yTop;
        xRight = 0.0000 + width / 2 - gd9;
        xInnerRight = gd9 + width / 2 - 0.0000;
        xInnerLeft = 0.0000 + width / 2 - gd4;
        xOuterLeft = gd4 + width / 2 - 0.0000;
        xLeft = 0.0000 + width / 2 - gd5;
        xOuterRight = gd5 + width / 2 - 0.0000;
        yEdgeBottom = 0.0000 + height - yTop;
        yBottom = 0.0000 + height / 2 - gd12;
        yInnerBottom = gd12 + height / 2 - 0.0000;
        yUpper = 0.0000 + height / 2 - gd4;
        yLowerInner = gd4 + height / 2 - 0.0000;
        yInnerTop = 0.0000 + height / 2 - gd5;
        yLowerOuter = gd5 + height / 2 - 0.0000;

    }
}
