/*
 * Builds a ten-vertex polygon around the box centre with vertices 36 degrees apart. Horizontal
 * offsets use half the width with cosines of 36 and 72 degrees. Vertical offsets use half the
 * height, scaled by vertexFactor over 100000, with the matching sines. computeGuides must run
 * before getPaths or getBounds read the fields.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DecagonGeometry extends ShapeGeometry2
{
    /**
     * Scale in 100000ths of half the height, applied only to the vertical offsets.
     */
    private double vertexFactor = 105146.0;
    private double xTopRight;
    private double yUpper;

    private double yLowerRight;
    private double xInnerRight;

    private double yLowerLeft;
    private double xInnerLeft;

    private double xLeft;
    private double yLowerInner;

    /**
     * The factor is stored as given, with no clamping anywhere.
     */
    public DecagonGeometry(double u64)
    {
        this();
        vertexFactor = u64;
    }

    public DecagonGeometry()
    {
        
    }

    public DecagonGeometry(Map<String, Double> v)
    {
        this();
        Double u32;
        if ((u32 = v.get("vf")) != null) {
            vertexFactor = u32.doubleValue();
        }
    }

    @Override
    public final Rect2 getBounds()
    {
        // The bounds span the four vertices at plus and minus 36 degrees from the horizontal.
        return new Rect2((int)xLeft, (int)yUpper, (int)xTopRight, (int)yLowerRight);
    }

    @Override
    public final List<ShapePath> getPaths()
    {
        final List<ShapePath> paths = new ArrayList<ShapePath>();
        final ShapePath path1 = new ShapePath();
        // The walk runs from the left midpoint across the upper five vertices to the right
        // midpoint, then back along the lower ones.
        path1.addCommand(new MoveTo(0, height / 2.0));
        path1.addCommand(new LineTo(xLeft, yUpper));
        path1.addCommand(new LineTo(xInnerLeft, yLowerInner));
        path1.addCommand(new LineTo(xInnerRight, yLowerInner));
        path1.addCommand(new LineTo(xTopRight, yUpper));
        path1.addCommand(new LineTo(width, height / 2.0));
        path1.addCommand(new LineTo(xTopRight, yLowerRight));
        path1.addCommand(new LineTo(xInnerRight, yLowerLeft));
        path1.addCommand(new LineTo(xInnerLeft, yLowerLeft));
        path1.addCommand(new LineTo(xLeft, yLowerRight));
        path1.addCommand(new ClosePath());
        paths.add(path1);
        return paths;
    }

    @Override
    public final void computeGuides()
    {
        final double tmp2 = (double)height / 2.0 * vertexFactor / 100000.0;
        // Example for width 200: tmp3 is about 80.9 and tmp4 about 30.9, so xLeft is about 19.1
        // and xInnerLeft about 69.1.
        final double tmp3 = (double)width / 2.0 * Math.cos(Math.toRadians(36.0));
        final double tmp4 = (double)width / 2.0 * Math.cos(Math.toRadians(72.0));
        xLeft = (double)width / 2.0 + 0.0 - tmp3;
        xInnerLeft = (double)width / 2.0 + 0.0 - tmp4;
        xInnerRight = (double)width / 2.0 + tmp4 - 0.0;
        xTopRight = (double)width / 2.0 + tmp3 - 0.0;
        // Example for height 100 with vertexFactor 100000: tmp2 = 50 and tmp7 is about 47.6, so
        // yLowerInner is about 2.4.
        final double tmp7 = tmp2 * Math.sin(Math.toRadians(72.0));
        final double tmp8 = tmp2 * Math.sin(Math.toRadians(36.0));
        yLowerInner = (double)height / 2.0 + 0.0 - tmp7;
        yUpper = (double)height / 2.0 + 0.0 - tmp8;
        yLowerRight = (double)height / 2.0 + tmp8 - 0.0;
        yLowerLeft = (double)height / 2.0 + tmp7 - 0.0;
    }
}
