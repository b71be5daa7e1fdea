/*
 * Builds a right-pointing curved arrow inside a width-by-height box as three paths: a filled body,
 * a DarkenLess-shaded inner band, and an unfilled outline that retraces both. computeGuides clamps
 * the three adjust values and derives every point and angle into fields. getPaths and getBounds
 * only read those fields, so computeGuides must run after any size or adjust change and before the
 * paths are taken. Angles handed to ArcToCommand2 are in 60000ths of a degree, since each is built
 * as 60000 times a value in degrees.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CurvedRightArrowGeometry extends ShapeGeometry2
{
    /**
     * Upper limit for secondAdjust, not for firstAdjust: 50000 scaled by height over the shorter
     * side.
     */
    private double maxFirstAdjust;
    private double firstAdjust = 25000.0;
    /**
     * Holds secondAdjust after clamping, and serves as the upper limit for firstAdjust.
     */
    private double maxSecondAdjust;
    private double secondAdjust = 50000.0;
    //0~maxThirdAdjust
    private double maxThirdAdjust;
    private double thirdAdjust = 25000.0;

    private double xOuterLeft;
    private double yTopInset;
    private double xRight;
    private double yMidLeft;
    private double yMidRight;
    private double yBottomArc;
    private double xCenter;
    private double startAngleA;
    private double endAngleA;
    private double arcAngleB;
    private double arcAngleD;
    private double arcAngleC;
    private double arcRadiusX;
    private double arcCenterY;
    private double angleSpan;
    private double innerRadius;

    /**
     * Stores the values unclamped; clamping happens only in computeGuides.
     */
    public CurvedRightArrowGeometry(double adj1, double adj2, double adj3)
    {
        this();
        this.firstAdjust = adj1;
        this.secondAdjust = adj2;
        this.thirdAdjust = adj3;
    }

    public CurvedRightArrowGeometry()
    {
        
    }

    /**
     * A missing key keeps that field's default of 25000, 50000 or 25000.
     */
    public CurvedRightArrowGeometry(Map<String, Double> v)
    {
        this();
        Double u32;
        if ((u32 = v.get("adj1")) != null) {
            firstAdjust = u32.doubleValue();
        }
        if ((u32 = v.get("adj2")) != null) {
            secondAdjust = u32.doubleValue();
        }
        if ((u32 = v.get("adj3")) != null) {
            thirdAdjust = u32.doubleValue();
        }
    }

    @Override
    public final Rect2 getBounds()
    {
        // The int casts drop any fractional part of the size.
        return new Rect2(0, 0, (int)width, (int)height);
    }

    @Override
    public final List<ShapePath> getPaths()
    {
        final List<ShapePath> paths = new ArrayList<ShapePath>();
        final ShapePath path1 = new ShapePath();
        // The body is fill-only; path3 supplies the outline stroke.
        path1.extrusionOk = false;
        path1.stroke = false;
        path1.addCommand(new MoveTo(0, arcCenterY));
        // 10800000 is 180 degrees, so the arc leaves the left edge and sweeps by startAngleA, the
        // negated tmp8.
        path1.addCommand(new ArcToCommand2(width, arcCenterY, 10800000, startAngleA));
        path1.addCommand(new LineTo(xOuterLeft, yMidLeft));
        path1.addCommand(new LineTo(width, yBottomArc));
        path1.addCommand(new LineTo(xOuterLeft, yMidRight));
        path1.addCommand(new LineTo(xOuterLeft, xRight));
        path1.addCommand(new ArcToCommand2(width, arcCenterY, endAngleA, angleSpan));
        path1.addCommand(new ClosePath());
        paths.add(path1);
        final ShapePath path2 = new ShapePath();
        path2.extrusionOk = false;
        path2.fill = ShapePath.FillType.DarkenLess;
        path2.stroke = false;
        path2.addCommand(new MoveTo(width, innerRadius));
        path2.addCommand(new ArcToCommand2(width, arcCenterY, 16200000, arcAngleB));
        path2.addCommand(new ArcToCommand2(width, arcCenterY, arcAngleC, arcAngleD));
        path2.addCommand(new ClosePath());
        paths.add(path2);
        // Repeats the body outline, then adds the inner curve, so a single stroke covers every
        // visible edge.
        final ShapePath path3 = new ShapePath();
        path3.extrusionOk = false;
        path3.fill = ShapePath.FillType.None;
        path3.addCommand(new MoveTo(0, arcCenterY));
        path3.addCommand(new ArcToCommand2(width, arcCenterY, 10800000, startAngleA));
        path3.addCommand(new LineTo(xOuterLeft, yMidLeft));
        path3.addCommand(new LineTo(width, yBottomArc));
        path3.addCommand(new LineTo(xOuterLeft, yMidRight));
        path3.addCommand(new LineTo(xOuterLeft, xRight));
        path3.addCommand(new ArcToCommand2(width, arcCenterY, endAngleA, angleSpan));
        path3.addCommand(new LineTo(0, arcCenterY));
        path3.addCommand(new ArcToCommand2(width, arcCenterY, 10800000, 5400000));
        path3.addCommand(new LineTo(width, innerRadius));
        path3.addCommand(new ArcToCommand2(width, arcCenterY, 16200000, arcAngleB));
        paths.add(path3);
        return paths;
    }

    @Override
    public final void computeGuides()
    {
        // Example: a 200 by 100 box gives 50000 and a 100 by 200 box gives 100000.
        maxFirstAdjust = (50000.0 * (double)height / (double)Math.min(width, height));
        maxSecondAdjust = ((secondAdjust < 0.0) ? 0.0 : ((secondAdjust > maxFirstAdjust) ? maxFirstAdjust
                : secondAdjust));
        // Clamping to the clamped second value keeps innerRadius no larger than outerRadius.
        final double val1 = ((firstAdjust < 0.0) ? 0.0 : ((firstAdjust > maxSecondAdjust) ? maxSecondAdjust
                : firstAdjust));
        innerRadius = (double)Math.min(width, height) * val1 / 100000.0;
        final double outerRadius = (double)Math.min(width, height) * maxSecondAdjust / 100000.0;
        // Example with defaults on 200 by 100: innerRadius 25 and outerRadius 50, so arcCenterY =
        // 50 - 75 / 4 = 31.25.
        arcCenterY = (double)height / 2.0 + 0.0 - (innerRadius + outerRadius) / 4.0;
        final double val3 = 2.0 * arcCenterY / 1.0;
        // Same example: val3 = 62.5 and sqrt(3906.25 - 625) * 200 / 62.5 gives about 183.3, so
        // maxThirdAdjust is about 183300 and thirdAdjust 25000 is unchanged.
        final double val4 = Math.sqrt(val3 * val3 / 1.0 + 0.0 - innerRadius * innerRadius / 1.0)
                * (double)width / val3;
        maxThirdAdjust = 100000.0 * val4 / (double)Math.min(width, height);
        final double val5 = ((thirdAdjust < 0.0) ? 0.0 : ((thirdAdjust > maxThirdAdjust) ? maxThirdAdjust
                : thirdAdjust));
        final double gdVal7 = (double)Math.min(width, height) * val5 / 100000.0;
        final double topPos = arcCenterY + innerRadius - 0.0;
        // Same example: gdVal7 = 25 and tmp4 = sqrt(40000 - 625) * 31.25 / 200, about 31.0, giving
        // yTopInset 62.25 and xRight 87.25.
        final double tmp4 = Math.sqrt((double)width * (double)width / 1.0 + 0.0 - gdVal7 * gdVal7 / 1.0)
                * arcCenterY / (double)width;
        yTopInset = arcCenterY + tmp4 - 0.0;
        xRight = topPos + tmp4 - 0.0;
        final double tmp7 = outerRadius + 0.0 - innerRadius;
        yMidLeft = yTopInset + 0.0 - tmp7 * 1.0 / 2.0;
        yMidRight = xRight + tmp7 * 1.0 / 2.0 - 0.0;
        yBottomArc = (double)height + 0.0 - outerRadius * 1.0 / 2.0;
        xOuterLeft = (double)width + 0.0 - gdVal7;
        // tmp8 is the arc's end angle, atan2(31.0, 25) or about 51.1 degrees in the example; the
        // two arcs of the body start from it.
        final double tmp8 = 60000.0 * Math.toDegrees(Math.atan2(tmp4, gdVal7));
        angleSpan = tmp8;
        endAngleA = 10800000.0 - tmp8;
        startAngleA = 0.0 - tmp8;
        final double widthRatio = (double)width;
        xCenter = (arcCenterY + topPos) / 2.0;
        arcRadiusX = innerRadius * 1.0 / 2.0;
        // com is the angle where the inner band's arc meets the outer one; arcAngleB, arcAngleD
        // and arcAngleC offset it from 90 and 180 degrees.
        final double com = 60000.0 * Math.toDegrees(Math.atan2(arcRadiusX, val4));
        arcAngleB = com + 0.0 - 5400000.0;
        arcAngleD = 5400000.0 + com - 0.0;
        arcAngleC = 10800000.0 - com;
        return;
    }
}
