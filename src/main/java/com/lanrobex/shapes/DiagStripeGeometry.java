/*
 * Builds a diagonal stripe as one four-point polygon. It runs from the left edge at yCut to the
 * top edge at xCut, across to the top-right corner, then down to the bottom-left corner. A single
 * adjust, clamped to 0..100000, places both cut points at the same fraction of width and height.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DiagStripeGeometry extends ShapeGeometry2
{
    private double adjust = 50000.0;
    private double xCenter;
    private double yCut;
    private double xCut;
    private double yHalf;
    private double xHalf;
    private double yHalfCut;

    public DiagStripeGeometry(double u64)
    {
        this();
        adjust = u64;
    }

    public DiagStripeGeometry()
    {
        
    }

    public DiagStripeGeometry(Map<String, Double> v)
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
        // The bounds run from the origin to the midpoints between each cut and the far edge.
        return new Rect2(0, 0, (int)xCenter, (int)yHalf);
    }

    @Override
    public final List<ShapePath> getPaths()
    {
        final List<ShapePath> paths = new ArrayList<ShapePath>();
        final ShapePath path1 = new ShapePath();
        path1.addCommand(new MoveTo(0, yCut));
        path1.addCommand(new LineTo(xCut, 0));
        path1.addCommand(new LineTo(width, 0));
        path1.addCommand(new LineTo(0, height));
        path1.addCommand(new ClosePath());
        paths.add(path1);
        return paths;
    }

    @Override
    public final void computeGuides()
    {
        // Example: adjust 50000 on 200 by 100 gives xCut 100, yCut 50, xCenter 150 and yHalf 75.
        // At 100000 both cuts meet the far corners and the polygon has no area.
        final double val1 = ((adjust < 0.0) ? 0.0 : ((adjust > 100000.0) ? 100000.0 : adjust));
        xCut = (double)width * val1 / 100000.0;
        xHalf = xCut * 1.0 / 2.0;
        xCenter = (xCut + (double)width) / 2.0;
        yCut = (double)height * val1 / 100000.0;
        yHalfCut = yCut * 1.0 / 2.0;
        yHalf = (yCut + (double)height) / 2.0;
    }
}
