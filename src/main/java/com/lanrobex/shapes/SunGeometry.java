/*
 * Builds a sun: eight triangular rays around an elliptical disc, sized by adj. computeGuides
 * clamps adj, works out each point in units of 100000 per side, then scales the points to width
 * and height and stores them. getPaths and getBounds only read those fields, so computeGuides must
 * run first. Raising adj shrinks the disc and pulls the ray bases toward the centre, which
 * lengthens the rays.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * SunGeometry made of eight closed triangular teeth plus an elliptical arc, all in one path. Guides are
 * in units where 100000 spans the full width or height.
 */
public class SunGeometry extends ShapeGeometry2 {
    private double adj = 25000;                     //by default

    private double yCenter;
    private double xLeftTop;
    private double yLeftTop;
    private double xLeftMid;
    private double yLeftBottom;
    private double xLeftOuter;
    private double yLeftOuter;
    private double yLeftInner;
    private double dxOuter;
    private double yLeftMid;
    private double xTopA, yTopA;
    private double xTopB, yTopB;
    private double xTopC, yTopC;
    private double xTopD;
    private double dxInner;
    private double xRightA, xRightB, xRightC;
    private double yRightB, yRightA;
    private double yBottomB, yBottomA;
    private double arcWidth;
    private double arcHeight;


    public SunGeometry(double adj) {
        this();
        this.adj = adj;
    }

    public SunGeometry() {
    }

    public SunGeometry(Map<String, Double> adjustments) {
        this();
        Double adj;
        if ((adj = adjustments.get("adj")) != null) {
            this.adj = adj;
        }
    }

    @Override
    public final Rect2 getBounds() {
        // The bounds are the rectangle inscribed in the disc, with its corners on the disc's 45°
        // diagonals: the centre plus or minus d45 on each axis.
        return new Rect2((int) xLeftTop, (int) yLeftTop, (int) xLeftMid, (int) yLeftBottom);
    }

    @Override
    public final List<ShapePath> getPaths() {
        List<ShapePath> paths = new ArrayList<>();
        ShapePath shapePath = new ShapePath();

        // Each ray is a closed triangle made of a tip and two base points. The right, top, left
        // and bottom tips sit at the edge midpoints. The four diagonal tips use fixed fractions of
        // the box that do not change with adj.
        shapePath.addCommand(new MoveTo(width, height / 2));
        shapePath.addCommand(new LineTo(xLeftOuter, yLeftOuter));
        shapePath.addCommand(new LineTo(xLeftOuter, yLeftInner));
        shapePath.addCommand(new ClosePath());

        shapePath.addCommand(new MoveTo(dxOuter, yLeftMid));
        shapePath.addCommand(new LineTo(xTopA, yTopA));
        shapePath.addCommand(new LineTo(xTopB, yTopB));
        shapePath.addCommand(new ClosePath());

        shapePath.addCommand(new MoveTo(width / 2, 0));
        shapePath.addCommand(new LineTo(xTopC, yTopC));
        shapePath.addCommand(new LineTo(xTopD, yTopC));
        shapePath.addCommand(new ClosePath());

        shapePath.addCommand(new MoveTo(dxInner, yLeftMid));
        shapePath.addCommand(new LineTo(xRightA, yTopB));
        shapePath.addCommand(new LineTo(xRightB, yTopA));
        shapePath.addCommand(new ClosePath());

        shapePath.addCommand(new MoveTo(0, height / 2));
        shapePath.addCommand(new LineTo(xRightC, yLeftInner));
        shapePath.addCommand(new LineTo(xRightC, yLeftOuter));
        shapePath.addCommand(new ClosePath());

        shapePath.addCommand(new MoveTo(dxInner, yRightB));
        shapePath.addCommand(new LineTo(xRightB, yRightA));
        shapePath.addCommand(new LineTo(xRightA, yBottomB));
        shapePath.addCommand(new ClosePath());

        shapePath.addCommand(new MoveTo(width / 2, height));
        shapePath.addCommand(new LineTo(xTopD, yBottomA));
        shapePath.addCommand(new LineTo(xTopC, yBottomA));
        shapePath.addCommand(new ClosePath());

        shapePath.addCommand(new MoveTo(dxOuter, yRightB));
        shapePath.addCommand(new LineTo(xTopB, yBottomB));
        shapePath.addCommand(new LineTo(xTopA, yRightA));
        shapePath.addCommand(new ClosePath());

        // The disc starts at its leftmost point, because yCenter = width * a / 100000 equals width
        // / 2 minus arcWidth.
        shapePath.addCommand(new MoveTo(yCenter, height / 2));
        shapePath.addCommand(new ArcToCommand2(arcWidth, arcHeight, 10800000, 21600000));
        shapePath.addCommand(new ClosePath());
        paths.add(shapePath);

        return paths;
    }

    @Override
    public final void computeGuides() {
        // Clamping keeps radius = 50000 - a between 3125 and 37500. For example, an adj of 0
        // becomes 12500, and 60000 becomes 46875.
        double a = adj < 12500 ? 12500 : adj > 46875 ? 46875 : adj;

        // 30274/32768, 12540/32768 and 23170/32768 approximate cos 22.5°, sin 22.5° and cos 45°
        double radius = 50000 - a;
        double dx22 = radius * 30274 / 32768;
        double dy22 = radius * 12540 / 32768;
        double x22 = 50000 - dx22;
        double y22 = 50000 - dy22;
        double d45 = radius * 23170 / 32768;
        double far45 = 50000 + d45 - 0;
        double near45 = 50000 - d45;
        // rayOuter places the bases of the left, right, top and bottom rays at three quarters of
        // the 22.5° point's distance from the edge. rayInnerFar and its mirror give the two ends
        // of each of those bases, and the +3662 values set the bases of the diagonal rays.
        // Subtracting from 100000 reflects a value across the centre.
        double rayOuter = x22 * 3 / 4;
        double rayInner = y22 * 3 / 4;
        double rayOuterSide = rayOuter + 3662 - 0;
        double rayInnerSide = rayInner + 3662 - 0;
        double rayInnerFar = rayInner + 12500 - 0;
        double rayOuterMirror = 100000 - rayOuter;
        double rayOuterSideMirror = 100000 - rayOuterSide;
        double rayInnerSideMirror = 100000 - rayInnerSide;
        double rayInnerFarMirror = 100000 - rayInnerFar;

        dxOuter = width * 18436 / 21600;
        yLeftMid = height * 3163 / 21600;
        dxInner = width * 3163 / 21600;
        yRightB = height * 18436 / 21600;
        // With the default adj of 25000 on a 100 by 100 box, radius is 25000 and d45 ≈ 17677, so
        // the bounds are (32, 32, 67, 67). rayOuter ≈ 20177 puts the left ray's base at x ≈ 20.2
        // and the right ray's base at x ≈ 79.8. rayInnerFar ≈ 42825 makes those bases run from y ≈
        // 42.8 to y ≈ 57.2.
        xLeftMid = width * far45 / 100000;
        xLeftTop = width * near45 / 100000;
        xRightC = width * rayOuter / 100000;
        xRightB = width * rayOuterSide / 100000;
        xRightA = width * rayInnerSide / 100000;
        xTopD = width * rayInnerFar / 100000;
        xLeftOuter = width * rayOuterMirror / 100000;
        xTopA = width * rayOuterSideMirror / 100000;
        xTopB = width * rayInnerSideMirror / 100000;
        xTopC = width * rayInnerFarMirror / 100000;
        yCenter = width * a / 100000;
        arcWidth = width * radius / 100000;
        arcHeight = height * radius / 100000;
        yLeftBottom = height * far45 / 100000;
        yLeftTop = height * near45 / 100000;
        yTopC = height * rayOuter / 100000;
        yTopB = height * rayOuterSide / 100000;
        yTopA = height * rayInnerSide / 100000;
        yLeftInner = height * rayInnerFar / 100000;
        yBottomA = height * rayOuterMirror / 100000;
        yBottomB = height * rayOuterSideMirror / 100000;
        yRightA = height * rayInnerSideMirror / 100000;
        yLeftOuter = height * rayInnerFarMirror / 100000;
    }
}
