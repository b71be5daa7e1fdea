/*
 * Draws a chord: an elliptical arc filling the bounding box, from one angle to another, closed by
 * a straight line back to its start. Angles are held in 60000ths of a degree because they are
 * divided by 60000 before Math.toRadians, so 21600000 is a full turn. updateGuides turns the two
 * adjust values and the current width and height into the arc end points, the sweep and the text
 * rectangle. getPaths and getTextRect only read those fields, which stay 0 until updateGuides has
 * run.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChordShape extends ShapeGeometry {

    /**
     * Defaults start the arc at 2700000 (45 degrees) and end it at 16200000 (270 degrees).
     */
    private double adjust1 = 2700000d, adjust2 = 16200000d;

    private double startAngle;
    private double sweepAngle;
    private double arcStartX;
    private double arcStartY;
    private double endAngle;
    private double arcEndX;
    private double arcEndY;
    private double chordMidX;
    private double chordMidY;
    private double midAngle;
    private double rectLeft;
    private double rectTop;
    private double rectRight;
    private double rectBottom;

    public ChordShape() {
    }

    public ChordShape(double adjust1, double adjust2) {
        this();
        this.adjust1 = adjust1;
        this.adjust2 = adjust2;
    }

    /**
     * Keys "adj1" and "adj2" override the defaults, and a missing key keeps its default; a null
     * map throws NullPointerException.
     */
    public ChordShape(Map<String, Double> adjs) {
        this();
        Double v = adjs.get("adj1");
        if (v != null)
            adjust1 = v;

        v = adjs.get("adj2");
        if (v != null)
            adjust2 = v;
    }

    @Override
    public final void updateGuides() {

        double g0 = adjust1;
        g0 = g0 < 0 ? 0 : (g0 > 21599999 ? 21599999 : g0);
        startAngle = g0;

        double g1 = adjust2;
        g1 = g1 < 0 ? 0 : (g1 > 21599999 ? 21599999 : g1);
        endAngle = g1;

        // Sweep from start to end angle, wrapped into a positive range
        double g2 = endAngle + 0d - startAngle;
        // A difference of zero or less gets a full turn added, so equal angles give a full
        // 21600000 sweep; with the defaults, 16200000 - 2700000 = 13500000, which is 225 degrees.
        sweepAngle = (g2 > 0) ? g2 : (g2 + 21600000d - 0d);

        double g3 = width / 2d * Math.sin(Math.toRadians(startAngle / 60000d));
        double g4 = height / 2d * Math.cos(Math.toRadians(startAngle / 60000d));
        // atan2 of (w/2·sin θ, h/2·cos θ) turns the visual angle θ into the ellipse's parametric
        // angle, so the point lands on the ellipse along the ray at θ from the center; for a
        // circle the two angles are equal.
        double g5 = width / 2d * Math.cos(Math.atan2(g3, g4));
        double g6 = height / 2d * Math.sin(Math.atan2(g3, g4));

        double g7 = width / 2d * Math.sin(Math.toRadians(endAngle / 60000d));
        double g8 = height / 2d * Math.cos(Math.toRadians(endAngle / 60000d));
        double g9 = width / 2d * Math.cos(Math.atan2(g7, g8));
        double g10 = height / 2d * Math.sin(Math.atan2(g7, g8));

        arcStartX = 0d + width / 2d + g5 - 0d;
        arcStartY = 0d + height / 2d + g6 - 0d;

        arcEndX = 0d + width / 2d + g9 - 0d;
        arcEndY = 0d + height / 2d + g10 - 0d;

        chordMidX = 0d + (arcStartX + arcEndX) / 2d;
        chordMidY = 0d + (arcStartY + arcEndY) / 2d;

        double g14 = startAngle + 0d + sweepAngle * 1d / 2d;
        midAngle = g14 - 10800000;

        // The text rectangle is the box inscribed at 45 degrees: with width 200, g16 ≈ 70.71, so
        // it spans x from about 29.29 to 170.71.
        double g16 = width / 2d * Math.cos(Math.toRadians(45d));
        double g18 = height / 2d * Math.sin(Math.toRadians(45d));
        rectLeft = width / 2d + 0d - g16;
        rectRight = width / 2d + g16 - 0d;
        rectTop = height / 2d + 0d - g18;
        rectBottom = height / 2d + g18 - 0d;

    }

    @Override
    public final Rect2 getTextRect() {
        return new Rect2((int) rectLeft, (int) rectTop, (int) rectRight, (int) rectBottom);
    }

    @Override
    public final List<Path2> getPaths() {
        List<Path2> paths = new ArrayList<Path2>();

        Path2 path0 = new Path2();
        paths.add(path0);
        path0.addCommand(new MoveTo(arcStartX, arcStartY));
        // Radii are half the box; the arc turns by sweepAngle from startAngle, and ClosePath then
        // draws the chord.
        path0.addCommand(new ArcToCommand(width / 2.0, height / 2.0, startAngle, sweepAngle));
        path0.addCommand(new ClosePath());
        return paths;
    }
}
