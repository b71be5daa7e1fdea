/*
 * Describes a curved up arrow through the same three-path scheme: a filled body, a DarkenLess band
 * and an unstroked-fill outline. Every arc is built with centerX and height as its first two
 * ArcToCommand2 arguments. Constructors only store raw adjust values. computeGuides turns them
 * into the coordinate and angle fields that getPaths reads; getBounds reads only width and height.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The guides mirror CurvedRightArrowGeometry with width and height swapped, except that firstAdjust is clamped to
 * 0..100000 instead of to the clamped secondAdjust. Angles are in 60000ths of a degree, and
 * computeGuides must run before getPaths.
 */
public class CurvedUpArrowGeometry extends ShapeGeometry2
{
    //厚度
    private double maxFirstAdjust;
    private double firstAdjust = 25000.0;
    /**
     * Holds secondAdjust after clamping to 0..maxFirstAdjust; gdVal2, derived from it, is the full
     * head width.
     */
    private double maxSecondAdjust;
    private double secondAdjust = 50000.0;
    //0~maxThirdAdjust
    private double maxThirdAdjust;
    private double thirdAdjust = 25000.0;

    private double xOuter;
    private double yInner;
    private double xRight;
    private double xMidRight;
    private double xInner;

    private double centerX;
    private double arcHalfY;
    private double yBottom;
    private double xMidLeft;

    /**
     * Band thickness, also used as the x where the band path touches the top edge.
     */
    private double thickness;
    private double startAngle;
    private double endAngle;
    private double angle2;
    private double spanAngle;
    private double angleOffset;

    /**
     * Values are kept raw until computeGuides clamps them.
     */
    public CurvedUpArrowGeometry(double adj1, double adj2, double adj3)
    {
        this();
        this.firstAdjust = adj1;
        this.secondAdjust = adj2;
        this.thirdAdjust = adj3;
    }

    public CurvedUpArrowGeometry()
    {

    }

    /**
     * A missing key leaves that field's default of 25000, 50000 or 25000.
     */
    public CurvedUpArrowGeometry(Map<String, Double> v)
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
        return new Rect2(0, 0, (int)width, (int)height);
    }

    @Override
    public final List<ShapePath> getPaths()
    {
        final List<ShapePath> paths = new ArrayList<ShapePath>();
        final ShapePath path1 = new ShapePath();
        path1.extrusionOk = false;
        path1.stroke = false;
        // The body starts at the arrow tip on the top edge and goes down to the head's right
        // corner.
        path1.addCommand(new MoveTo(xRight, 0));
        path1.addCommand(new LineTo(xMidRight, yInner));
        path1.addCommand(new LineTo(xOuter, yInner));
        path1.addCommand(new ArcToCommand2(centerX, height, startAngle, endAngle));
        path1.addCommand(new ArcToCommand2(centerX, height, angle2, spanAngle));
        path1.addCommand(new LineTo(xInner, yInner));
        path1.addCommand(new ClosePath());
        paths.add(path1);
        final ShapePath path2 = new ShapePath();
        path2.extrusionOk = false;
        path2.fill = ShapePath.FillType.DarkenLess;
        path2.stroke = false;
        path2.addCommand(new MoveTo(centerX, height));
        // The band runs from the lower centre through a quarter turn to the top edge and back by a
        // negative quarter sweep.
        path2.addCommand(new ArcToCommand2(centerX, height, 5400000, 5400000));
        path2.addCommand(new LineTo(thickness, 0));
        path2.addCommand(new ArcToCommand2(centerX, height, 10800000, -5400000));
        path2.addCommand(new ClosePath());
        paths.add(path2);
        // Traces the body edges plus the band's inner curve with no fill, so the outline stroke
        // covers the whole shape.
        final ShapePath path3 = new ShapePath();
        path3.extrusionOk = false;
        path3.fill = ShapePath.FillType.None;
        path3.addCommand(new MoveTo(xMidLeft, yBottom));
        path3.addCommand(new ArcToCommand2(centerX, height, angle2, spanAngle));
        path3.addCommand(new LineTo(xInner, yInner));
        path3.addCommand(new LineTo(xRight, 0));
        path3.addCommand(new LineTo(xMidRight, yInner));
        path3.addCommand(new LineTo(xOuter, yInner));
        path3.addCommand(new ArcToCommand2(centerX, height, startAngle, angleOffset));
        path3.addCommand(new LineTo(centerX, height));
        path3.addCommand(new ArcToCommand2(centerX, height, 5400000, 5400000));
        path3.addCommand(new LineTo(thickness, 0));
        path3.addCommand(new ArcToCommand2(centerX, height, 10800000, -5400000));
        paths.add(path3);
        return paths;
    }

    @Override
    public final void computeGuides()
    {
        // Example: a 100 by 200 box gives 50000, while a 200 by 100 box gives 100000.
        maxFirstAdjust = 50000.0 * (double)width / Math.min((double)width, (double)height);
        maxSecondAdjust = ((secondAdjust < 0.0) ? 0.0 : ((secondAdjust > maxFirstAdjust) ? maxFirstAdjust : secondAdjust));
        final double val1 = ((firstAdjust < 0.0) ? 0.0 : ((firstAdjust > 100000.0) ? 100000.0 : firstAdjust));
        thickness = Math.min((double)width, (double)height) * val1 / 100000.0;
        final double gdVal2 = Math.min((double)width, (double)height) * maxSecondAdjust / 100000.0;
        // Example with defaults on 100 by 200: thickness 25 and gdVal2 50, so centerX = 50 - 75 /
        // 4 = 31.25.
        centerX = (double)width / 2.0 + 0.0 - (thickness + gdVal2) / 4.0;
        final double val3 = 2.0 * centerX / 1.0;
        // maxThird is the height at which the arc reaches the band's outer edge; yBottom reuses
        // it.
        final double maxThird = Math.sqrt(val3 * val3 / 1.0 + 0.0 - thickness * thickness / 1.0) * (double)height / val3;
        maxThirdAdjust = 100000.0 * maxThird / Math.min((double)width, (double)height);
        final double val5 = ((thirdAdjust < 0.0) ? 0.0 : ((thirdAdjust > maxThirdAdjust) ? maxThirdAdjust : thirdAdjust));
        final double gdVal7 = Math.min((double)width, (double)height) * val5 / 100000.0;
        final double topPos = centerX + thickness - 0.0;
        // tmp4 is how far the arc sits right of centerX at height gdVal7; innerPos and xOuter are
        // the head's inner and outer shoulders.
        final double tmp4 = Math.sqrt((double)height * (double)height / 1.0 + 0.0 - gdVal7 * gdVal7 / 1.0) * centerX / (double)height;
        final double innerPos = centerX + tmp4 - 0.0;
        xOuter = topPos + tmp4 - 0.0;
        final double tmp7 = gdVal2 + 0.0 - thickness;
        xInner = innerPos + 0.0 - tmp7 * 1.0 / 2.0;
        xMidRight = xOuter + tmp7 * 1.0 / 2.0 - 0.0;
        // The tip lies half a head width in from the right edge: 100 - 25 = 75 in the example.
        xRight = (double)width + 0.0 - gdVal2 * 1.0 / 2.0;
        // The head base sits gdVal7 below the top, the clamped third value applied to the shorter
        // side.
        yInner = 0.0 + gdVal7 - 0.0;
        final double tmp8 = 60000.0 * Math.toDegrees(Math.atan2(tmp4, gdVal7));
        angleOffset = tmp8;
        yBottom = 0.0 + maxThird - 0.0;
        xMidLeft = (centerX + topPos) / 2.0;
        arcHalfY = thickness * 1.0 / 2.0;
        final double com = 60000.0 * Math.toDegrees(Math.atan2(arcHalfY, maxThird));
        // The three angles split the outline's arcs at angleOffset, where the head joins, and at
        // com, where the band starts.
        spanAngle = com + 0.0 - angleOffset;
        startAngle = 5400000.0 - angleOffset;
        endAngle = angleOffset + com - 0.0;
        angle2 = 5400000.0 - com;
    }
}
