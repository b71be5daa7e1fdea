/*
 * Draws a ribbon with a raised center band, two folds where the band meets the side pieces, and
 * notched tails. computeGuides clamps adj1 to 0..33333 and adj2 to 25000..75000 and derives every
 * x and y. getPaths builds a filled outline without stroke, a DarkenLess fill for the two folds,
 * and an unfilled outline with extra fold lines. getTextRect returns the band area, and
 * computeGuides must run before getPaths or getTextRect.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RibbonGeometry extends ShapeGeometry2 {

    /**
     * Vertical offset between the band and the side pieces, in 100000ths of the height; clamped to
     * 0..33333.
     */
    private double adj1 = (double) 16667;
    /**
     * Width of the center band in 100000ths of the width; clamped to 25000..75000.
     */
    private double adj2 = (double) 50000;

    private double waveHeight;
    private double xLeftEdge;
    private double yCenter;
    private double xStart;
    private double xEnd;
    private double xLeftTrough;

    private double xTrough;
    private double xCrest;
    private double yQuarter;
    private double arcRadius;
    private double yBottomBand;
    private double yTopBand;
    private double xInnerMid;
    private double xCrest2;
    private double xInnerMid2;
    private double yLowerBand;

    public RibbonGeometry(double adj1, double adj2) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
    }

    public RibbonGeometry() {
    }

    public RibbonGeometry(Map<String, Double> map) {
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
        // The text area spans the band horizontally, from waveHeight down to the full height;
        // corners are truncated to ints.
        return new Rect2((int) xLeftEdge, (int) waveHeight, (int) xEnd, (int) height);
    }

    @Override
    public final List<ShapePath> getPaths() {
        List<ShapePath> list = new ArrayList<ShapePath>();
        ShapePath shape;
        shape = new ShapePath();
        shape.extrusionOk = false;
        shape.stroke = false;
        shape.addCommand(new MoveTo(0.0000, 0.0000));
        shape.addCommand(new LineTo(xInnerMid, 0.0000));
        // Each small arc has radii width/32 by arcRadius, and a half turn moves 2*arcRadius
        // vertically. Since yQuarter is exactly 2*arcRadius, this arc ends at (xInnerMid,
        // yQuarter) and the next one ends at (xLeftTrough, waveHeight).
        shape.addCommand(new ArcToCommand2(width / 32, arcRadius, 16200000.0,
                10800000.0));
        shape.addCommand(new LineTo(xLeftTrough, yQuarter));
        shape.addCommand(new ArcToCommand2(width / 32, arcRadius, 16200000.0,
                -10800000.0));
        shape.addCommand(new LineTo(xTrough, waveHeight));
        shape.addCommand(new ArcToCommand2(width / 32, arcRadius, 5400000.0,
                -10800000.0));
        shape.addCommand(new LineTo(xInnerMid2, yQuarter));
        shape.addCommand(new ArcToCommand2(width / 32, arcRadius, 5400000.0,
                10800000.0));
        shape.addCommand(new LineTo(width, 0.0000));
        shape.addCommand(new LineTo(xStart, yCenter));
        shape.addCommand(new LineTo(width, yBottomBand));
        shape.addCommand(new LineTo(xEnd, yBottomBand));
        shape.addCommand(new LineTo(xEnd, yLowerBand));
        // A quarter turn from 0 to 90 degrees moves left by width/32 and down by arcRadius,
        // landing on (xTrough, height), where the bottom line starts.
        shape.addCommand(new ArcToCommand2(width / 32, arcRadius, 0.0000, 5400000.0));
        shape.addCommand(new LineTo(xLeftTrough, height));
        shape.addCommand(new ArcToCommand2(width / 32, arcRadius, 5400000.0,
                5400000.0));
        shape.addCommand(new LineTo(xLeftEdge, yBottomBand));
        shape.addCommand(new LineTo(0.0000, yBottomBand));
        shape.addCommand(new LineTo(width / 8, yCenter));
        shape.addCommand(new ClosePath());
        list.add(shape);
        shape = new ShapePath();
        shape.extrusionOk = false;
        shape.fill = ShapePath.FillType.DarkenLess;
        shape.stroke = false;
        // Left fold: a quarter arc from (xCrest, arcRadius) to (xInnerMid, yQuarter), then across,
        // then a half arc down to waveHeight and back to xCrest; the right fold mirrors it around
        // xCrest2.
        shape.addCommand(new MoveTo(xCrest, arcRadius));
        shape.addCommand(new ArcToCommand2(width / 32, arcRadius, 0.0000, 5400000.0));
        shape.addCommand(new LineTo(xLeftTrough, yQuarter));
        shape.addCommand(new ArcToCommand2(width / 32, arcRadius, 16200000.0,
                -10800000.0));
        shape.addCommand(new LineTo(xCrest, waveHeight));
        shape.addCommand(new ClosePath());
        shape.addCommand(new MoveTo(xCrest2, arcRadius));
        shape.addCommand(new ArcToCommand2(width / 32, arcRadius, 10800000.0,
                -5400000.0));
        shape.addCommand(new LineTo(xTrough, yQuarter));
        shape.addCommand(new ArcToCommand2(width / 32, arcRadius, 16200000.0,
                10800000.0));
        shape.addCommand(new LineTo(xCrest2, waveHeight));
        shape.addCommand(new ClosePath());
        list.add(shape);
        shape = new ShapePath();
        shape.extrusionOk = false;
        shape.fill = ShapePath.FillType.None;
        shape.addCommand(new MoveTo(0.0000, 0.0000));
        shape.addCommand(new LineTo(xInnerMid, 0.0000));
        shape.addCommand(new ArcToCommand2(width / 32, arcRadius, 16200000.0,
                10800000.0));
        shape.addCommand(new LineTo(xLeftTrough, yQuarter));
        shape.addCommand(new ArcToCommand2(width / 32, arcRadius, 16200000.0,
                -10800000.0));
        shape.addCommand(new LineTo(xTrough, waveHeight));
        shape.addCommand(new ArcToCommand2(width / 32, arcRadius, 5400000.0,
                -10800000.0));
        shape.addCommand(new LineTo(xInnerMid2, yQuarter));
        shape.addCommand(new ArcToCommand2(width / 32, arcRadius, 5400000.0,
                10800000.0));
        shape.addCommand(new LineTo(width, 0.0000));
        shape.addCommand(new LineTo(xStart, yCenter));
        shape.addCommand(new LineTo(width, yBottomBand));
        shape.addCommand(new LineTo(xEnd, yBottomBand));
        shape.addCommand(new LineTo(xEnd, yLowerBand));
        shape.addCommand(new ArcToCommand2(width / 32, arcRadius, 0.0000, 5400000.0));
        shape.addCommand(new LineTo(xLeftTrough, height));
        shape.addCommand(new ArcToCommand2(width / 32, arcRadius, 5400000.0,
                5400000.0));
        shape.addCommand(new LineTo(xLeftEdge, yBottomBand));
        shape.addCommand(new LineTo(0.0000, yBottomBand));
        shape.addCommand(new LineTo(width / 8, yCenter));
        shape.addCommand(new ClosePath());
        // Extra strokes after the outline: the two fold edges at xCrest and xCrest2, and the
        // band's side edges from yBottomBand up to yTopBand.
        shape.addCommand(new MoveTo(xCrest, arcRadius));
        shape.addCommand(new LineTo(xCrest, waveHeight));
        shape.addCommand(new MoveTo(xCrest2, waveHeight));
        shape.addCommand(new LineTo(xCrest2, arcRadius));
        shape.addCommand(new MoveTo(xLeftEdge, yBottomBand));
        shape.addCommand(new LineTo(xLeftEdge, yTopBand));
        shape.addCommand(new MoveTo(xEnd, yTopBand));
        shape.addCommand(new LineTo(xEnd, yBottomBand));
        list.add(shape);
        return list;
    }

    @Override
    public final void computeGuides() {
        double a1;
        if ((a1 = this.adj1) < 0.0000) {
            a1 = 0.0000;
        } else if (a1 > 33333.0) {
            a1 = 33333.0;
        }
        double a2;
        if ((a2 = this.adj2) < 25000.0) {
            a2 = 25000.0;
        } else if (a2 > 75000.0) {
            a2 = 75000.0;
        }

        // Worked example with width 320, height 160 and the defaults: xStart 280, xLeftEdge 80,
        // xEnd 240, xLeftTrough 90, xTrough 230, xCrest 120, xCrest2 200, xInnerMid 110 and
        // xInnerMid2 210.
        xStart = 0.0000 + width - width / 8;
        double gd1 = width * a2 / 200000;
        xLeftEdge = 0.0000 + width / 2 - gd1;
        xEnd = gd1 + width / 2 - 0.0000;
        xLeftTrough = 0.0000 + xLeftEdge + width / 32;
        xTrough = 0.0000 + xEnd - width / 32;
        xCrest = 0.0000 + xLeftEdge + width / 8;
        xCrest2 = 0.0000 + xEnd - width / 8;
        xInnerMid = 0.0000 + xCrest - width / 32;
        xInnerMid2 = width / 32 + xCrest2 - 0.0000;
        // Same example: yQuarter is about 13.33, waveHeight about 26.67, yBottomBand about 133.33,
        // yCenter about 66.67, yLowerBand about 153.33, yTopBand about 20 and arcRadius about
        // 6.67.
        yQuarter = height * a1 / 200000;
        waveHeight = height * a1 / 100000;
        yBottomBand = 0.0000 + height - waveHeight;
        // The notch points of both tails sit halfway down the side pieces, which run from 0 to
        // yBottomBand.
        yCenter = yBottomBand * 1.0000 / 2;
        double gd7 = height * a1 / 400000;
        yLowerBand = 0.0000 + height - gd7;
        yTopBand = 0.0000 + waveHeight - gd7;

        // Equals gd7, so two arc radii make up yQuarter and four make up waveHeight.
        arcRadius = height * a1 / 400000;
    }
}
