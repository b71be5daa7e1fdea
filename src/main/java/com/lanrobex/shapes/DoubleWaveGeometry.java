/*
 * Builds a band whose top and bottom edges are each made of two cubic Bézier curves. firstAdjust
 * sets the wave height as a share of height, and secondAdjust shifts the top edge sideways against
 * the bottom edge. computeGuides clamps both values and derives every control point from width and
 * height. getPaths and getBounds only read those fields, so computeGuides must run first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DoubleWaveGeometry extends ShapeGeometry2
{
    private double xLeftEdge;
    private double xRightEdge;
    private double amplitudeAbs;
    //-10000~~10000
    private double secondAdjust = 0.0;

    //0~12500
    private double firstAdjust = 6250.0;

    private double xSeg1;
    private double xSeg2;
    private double xMid1;
    private double xSeg3;
    private double yMidTop;
    private double xSeg4;
    private double xSeg5;
    private double xSeg6;
    private double xSeg7;
    private double xArc;
    private double xMid2;
    private double xCenterTop;
    private double yCenter;
    private double yHalfH;
    private double xInnerSpan;
    private double xMaxLeft;
    private double yArcBase;
    private double yBottom;
    private double yPeak1;
    private double yPeak2;
    private double yValley;
    private double xMaxRight;
    private double radiusBase;
    private double yLowerRight;

    public DoubleWaveGeometry(double adj1, double adj2)
    {
        this();
        this.firstAdjust = adj1;
        this.secondAdjust = adj2;
    }

    public DoubleWaveGeometry()
    {
        
    }

    public DoubleWaveGeometry(Map<String, Double> v)
    {
        this();
        Double u32;
        if ((u32 = v.get("adj1")) != null) {
            firstAdjust = u32.doubleValue();
        }
        if ((u32 = v.get("adj2")) != null) {
            secondAdjust = u32.doubleValue();
        }
    }

    @Override
    public final Rect2 getBounds()
    {
        return new Rect2((int)(xMaxLeft), (int)(yHalfH), (int)(xMaxRight), (int)(yLowerRight));
    }

    @Override
    public final List<ShapePath> getPaths()
    {
        final List<ShapePath> paths = new ArrayList<ShapePath>();
        final ShapePath path1 = new ShapePath();
        path1.addCommand(new MoveTo(xLeftEdge, radiusBase));
        path1.addCommand(new CubicBezToCommand2(xSeg1, yPeak1, xSeg2, yPeak2, xMid1,
                radiusBase));
        path1.addCommand(new CubicBezToCommand2(xSeg3, yPeak1, yMidTop, yPeak2,
                xSeg4, radiusBase));
        path1.addCommand(new LineTo(xRightEdge, yBottom));
        // The bottom edge is traced right to left with the below/above control order reversed,
        // which gives it the same up-down pattern as the top edge.
        path1.addCommand(new CubicBezToCommand2(xMid2, yValley, xArc, yArcBase,
                xCenterTop, yBottom));
        path1.addCommand(new CubicBezToCommand2(xSeg5, yValley, xSeg6, yArcBase,
                xSeg7, yBottom));
        path1.addCommand(new ClosePath());
        paths.add(path1);
        return paths;
    }

    @Override
    public final void computeGuides()
    {
        // Only these clamped copies feed the geometry; the fields keep whatever raw values were
        // passed in.
        final double val1 = (firstAdjust < 0.0) ? 0.0 : ((firstAdjust > 12500.0) ? 12500.0 : firstAdjust);
        final double val2 = ((secondAdjust < -10000.0) ? -10000.0
                : ((secondAdjust > 10000.0) ? 10000.0 : secondAdjust));
        radiusBase = (double)height * val1 / 100000.0;
        // Control points sit 10/3 of the edge offset above and below each edge line. Example with
        // height 100 and the default 6250: radiusBase is 6.25, yPeak1 about -14.58, yPeak2 about
        // 27.08 and yBottom 93.75.
        final double gdVal1 = radiusBase * 10.0 / 3.0;
        yPeak1 = radiusBase + 0.0 - gdVal1;
        yPeak2 = radiusBase + gdVal1 - 0.0;
        yBottom = (double)height + 0.0 - radiusBase;
        yArcBase = yBottom + 0.0 - gdVal1;
        yValley = yBottom + gdVal1 - 0.0;
        final double val3 = (double)width * val2 / 100000.0;
        final double val4 = (double)width * val2 / 50000.0;
        amplitudeAbs = Math.abs(val3);
        // A positive val4 pulls the top edge's right end in and the bottom edge's left end in. A
        // negative val4 does the mirror image. Either way, each edge spans width - |val4|.
        final double tmp7 = (val4 > 0.0) ? 0.0 : val4;
        xLeftEdge = 0.0 - tmp7;
        final double tmp8 = (val4 > 0.0) ? val4 : 0.0;
        xSeg4 = (double)width + 0.0 - tmp8;
        // tmp7 + xSeg4 equals that span L for either sign. Each edge therefore splits at its
        // midpoint, with control points L/6 and L/3 past the start of each curve.
        final double tmp9 = (tmp7 + xSeg4) / 6.0;
        xSeg1 = xLeftEdge + tmp9 - 0.0;
        final double tmp10 = (tmp7 + xSeg4) / 3.0;
        xSeg2 = xLeftEdge + tmp10 - 0.0;
        xMid1 = (xLeftEdge + xSeg4) / 2.0;
        xSeg3 = xMid1 + tmp9 - 0.0;
        yMidTop = (xSeg3 + xSeg4) / 2.0;
        xSeg7 = 0.0 + tmp8 - 0.0;
        xRightEdge = (double)width + tmp7 - 0.0;
        xSeg6 = xSeg7 + tmp9 - 0.0;
        xSeg5 = xSeg7 + tmp10 - 0.0;
        xCenterTop = (xSeg7 + xRightEdge) / 2.0;
        xArc = xCenterTop + tmp9 - 0.0;
        xMid2 = (xArc + xRightEdge) / 2.0;
        xInnerSpan = (double)width + 0.0 - amplitudeAbs;
        yCenter = (double)width / 2.0 + val3 - 0.0;
        // The text box spans only the overlap of the two edges, from |val4| to width - |val4|, and
        // is inset vertically by twice radiusBase.
        xMaxLeft = Math.max(xLeftEdge, xSeg7);
        xMaxRight = Math.min(xSeg4, xRightEdge);
        yHalfH = (double)height * val1 / 50000.0;
        yLowerRight = (double)height + 0.0 - yHalfH;
    }
}
