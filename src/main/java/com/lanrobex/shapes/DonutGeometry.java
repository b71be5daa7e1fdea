/*
 * Builds a ring as one path of two closed subpaths. The outer ellipse is four quarter arcs with
 * positive sweeps, and the inner ellipse is four with negative sweeps. Because the inner one is
 * traced in the opposite direction, it cuts a hole. The adjust sets the ring thickness as
 * 100000ths of the width and height separately. getBounds uses the box whose corners lie on the
 * outer ellipse at 45 degrees.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DonutGeometry extends ShapeGeometry2
{
    /**
     * Default thickness is a quarter of each dimension.
     */
    private double adjust = 25000.0;
    private double xInner;
    private double xInnerC;
    private double yInnerC;
    private double xLeft;
    private double xRight;
    private double yTop;
    private double yBottom;

    /**
     * The value is clamped only later, in computeGuides.
     */
    public DonutGeometry(double u64)
    {
        this();
        adjust = u64;
    }

    public DonutGeometry()
    {
        
    }

    public DonutGeometry(Map<String, Double> v)
    {
        this();
        Double u32;
        if ((u32 = v.get("adj")) != null) {
            adjust = u32.doubleValue();
        }
    }

    @Override
    public final Rect2 getBounds()
    {
        return new Rect2((int)xLeft, (int)yTop, (int)xRight, (int)yBottom);
    }

    @Override
    public final List<ShapePath> getPaths()
    {
        final List<ShapePath> paths = new ArrayList<ShapePath>();
        final ShapePath path1 = new ShapePath();
        path1.addCommand(new MoveTo(0, height / 2.0));
        path1.addCommand(new ArcToCommand2(width / 2.0, height / 2.0, 10800000, 5400000));
        path1.addCommand(new ArcToCommand2(width / 2.0, height / 2.0, 16200000, 5400000));
        path1.addCommand(new ArcToCommand2(width / 2.0, height / 2.0, 0, 5400000));
        path1.addCommand(new ArcToCommand2(width / 2.0, height / 2.0, 5400000, 5400000));
        path1.addCommand(new ClosePath());
        // The inner subpath starts on the centre line, xInner in from the left edge.
        path1.addCommand(new MoveTo(xInner, height / 2.0));
        path1.addCommand(new ArcToCommand2(xInnerC, yInnerC, 10800000, -5400000));
        path1.addCommand(new ArcToCommand2(xInnerC, yInnerC, 5400000, -5400000));
        path1.addCommand(new ArcToCommand2(xInnerC, yInnerC, 0, -5400000));
        path1.addCommand(new ArcToCommand2(xInnerC, yInnerC, 16200000, -5400000));
        path1.addCommand(new ClosePath());
        paths.add(path1);
        return paths;
    }

    @Override
    public final void computeGuides()
    {
        final double val1 = (adjust < 0.0) ? 0.0 : ((adjust > 50000.0) ? 50000.0 : adjust);
        // An adjust of 50000 or more gives xInner of half the width and an inner ellipse of zero
        // size.
        final double val2 = val1;
        xInner = (double)width * val2 / 100000.0;
        // Example: adjust 25000 on 200 by 100 gives xInner 50, xInnerC 50 and yInnerC 25, the
        // inner arcs' parameters.
        xInnerC = (double)width / 2.0 + 0.0 - (double)width * val2 / 100000.0;
        yInnerC = (double)height / 2.0 + 0.0 - (double)height * val2 / 100000.0;
        // Example for 200 by 100: w1 is about 70.7 and w2 about 35.4, so the bounds are about
        // 29.3, 14.6 to 170.7, 85.4.
        final double w1 = Math.cos(Math.toRadians(45.0)) * ((double)width / 2.0);
        final double w2 = Math.sin(Math.toRadians(45.0)) * ((double)height / 2.0);
        xLeft = (double)width / 2.0 + 0.0 - w1;
        xRight = (double)width / 2.0 + w1 - 0.0;
        yTop = (double)height / 2.0 + 0.0 - w2;
        yBottom = (double)height / 2.0 + w2 - 0.0;
    }
}
