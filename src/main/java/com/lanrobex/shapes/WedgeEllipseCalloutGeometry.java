/*
 * Builds an ellipse filling the box, plus a wedge tail to a point given by two adjust values that
 * offset it from the centre in 1/100000 of width and height. computeGuides works out the tail
 * point, the two ellipse points 11 degrees each side of the tail's direction, and the arc between
 * them. It also decides whether the point falls inside the ellipse. getPaths then draws either the
 * open-arc wedge or, for an inside point, the full ellipse. Angles are in 60000ths of a degree,
 * and computeGuides must run before the readers.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WedgeEllipseCalloutGeometry extends ShapeGeometry2 {
    private double adj1;
    private double adj2;
    /**
     * Only computeGuides sets this, to true, and only when the tail point is inside or on the
     * ellipse; it chooses the path branch.
     */
    private boolean inside = false;
    private double xPoint;
    private double yPoint;
    private double xTopLeft;
    private double xTopRight;
    private double yTopLeft;
    private double yBottomRight;
    private double xArcStart;
    private double yArcStart;
    private double startAngle;
    private double swingAngle;
    private double angleDeg;

    public WedgeEllipseCalloutGeometry(double adj1, double adj2) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
    }

    public WedgeEllipseCalloutGeometry() {
        this.adj1 = -20833;
        this.adj2 = 62500;
    }

    public WedgeEllipseCalloutGeometry(Map<String, Double> map) {
        this();
        Double v;
        if ((v = map.get("adj1")) != null) {
            this.adj1 = v;
        }
        if ((v = map.get("adj2")) != null) {
            this.adj2 = v;
        }
    }

    @Override
    public final Rect2 getTextRect() {
        return new Rect2((int) xTopLeft, (int) yTopLeft, (int) xTopRight, (int) yBottomRight);
    }

    @Override
    public final List<ShapePath> getPaths() {
        List<ShapePath> list = new ArrayList<ShapePath>();
        ShapePath shape = new ShapePath();
        // Four 90-degree arcs starting at the arc start make a full turn, so no tail is drawn.
        if (this.inside) {
            shape.addCommand(new MoveTo(xArcStart, yArcStart));
            shape.addCommand(new ArcToCommand2(width / 2.000, height / 2.000, startAngle, 5400000.0));
            shape.addCommand(new ArcToCommand2(width / 2.000, height / 2.000, startAngle + 5400000.0, 5400000.0));
            shape.addCommand(new ArcToCommand2(width / 2.000, height / 2.000, startAngle + 10800000.0, 5400000.0));
            shape.addCommand(new ArcToCommand2(width / 2.000, height / 2.000, startAngle + 16200000.0, 5400000.0));
            shape.addCommand(new ClosePath());
        } else {
            shape.addCommand(new MoveTo(xPoint, yPoint));
            shape.addCommand(new LineTo(xArcStart, yArcStart));
            shape.addCommand(new ArcToCommand2(width / 2.000, height / 2.000, startAngle, swingAngle));
            shape.addCommand(new ClosePath());
        }
        list.add(shape);
        return list;
    }

    @Override
    public final void computeGuides() {
        // Offsets from the centre. The defaults (-20833, 62500) give a negative x offset and a
        // positive y offset.
        double dx = adj1 * width / 100000.0000;
        double dy = adj2 * height / 100000.0000;
        xPoint = 0.0000 + width / 2.000 + dx - 0.0000;
        yPoint = 0.0000 + height / 2.000 + dy - 0.0000;
        double xt = dx * height / 1.0000;
        double yt = dy * width / 1.0000;
        // Scaling dx by height and dy by width gives the ellipse's parametric angle toward the
        // point, not the plain geometric one.
        angleDeg = 60000.0000 * Math.toDegrees(Math.atan2(yt, xt));
        double endAngle1 = angleDeg + 660000.0000 - 0.0000;
        double startAngle1 = angleDeg + 0.0000 - 660000.0000;
        double xStart = width / 2.000 * Math.cos(Math.toRadians(endAngle1 / 60000.0000));
        double yStart = height / 2.000 * Math.sin(Math.toRadians(endAngle1 / 60000.0000));
        xArcStart = 0.0000 + width / 2.000 + xStart - 0.0000;
        yArcStart = 0.0000 + height / 2.000 + yStart - 0.0000;
        double xEnd = width / 2.000 * Math.cos(Math.toRadians(startAngle1 / 60000.0000));
        double yEnd = height / 2.000 * Math.sin(Math.toRadians(startAngle1 / 60000.0000));
        double w1 = width;
        double h1 = height;
        // The arc end points are turned back into true angles from the centre, which differ from
        // the parametric ones when width is not height.
        startAngle = 60000.0000 * Math.toDegrees(Math.atan2(yStart, xStart));
        double endAngle = 60000.0000 * Math.toDegrees(Math.atan2(yEnd, xEnd));
        double swingAngle1 = endAngle + 0.0000 - startAngle;
        double gd22 = swingAngle1 + 21600000.0000 - 0.0000;
        // A non-positive swing gets 360 degrees added. Example: width = height = 200, adj1 75000,
        // adj2 0. The point is (250,100) and angleDeg 0, so startAngle is 660000 and endAngle
        // -660000. The swing -1320000 becomes 20280000, a 338-degree arc that leaves a 22-degree
        // gap for the tail.
        swingAngle = swingAngle1 > 0.0000 ? swingAngle1 : gd22;
        // Text is the box inscribed at 45 degrees, about 70.7% of each dimension, centred.
        double mu7 = width / 2.000 * Math.cos(Math.toRadians(45.0000));
        double mu8 = height / 2.000 * Math.sin(Math.toRadians(45.0000));
        xTopLeft = 0.0000 + width / 2.000 - mu7;
        xTopRight = mu7 + width / 2.000 - 0.0000;
        yTopLeft = 0.0000 + height / 2.000 - mu8;
        yBottomRight = mu8 + height / 2.000 - 0.0000;
        double mu11 = width / 2.000;
        double mu12 = height / 2.000;
        double mu13 = width / 2.000;
        double mu14 = height / 2.000;
        // the point lies within the ellipse: draw the whole ellipse instead of a wedge
        double mu15 = (xPoint - mu11) * (xPoint - mu11) / (mu13 * mu13) + (yPoint - mu12) * (yPoint - mu12) / (mu14 * mu14);
        if (mu15 <= 1) {
            inside = true;
        }
    }

}
