/*
 * Builds a down arrow: a centred shaft over a triangular head whose tip is at the bottom middle.
 * adj1 sets the shaft width as 100000ths of the width. adj2 sets the head length as 100000ths of
 * the shorter side, capped so it never exceeds the height. getBounds keeps the text box between
 * the shaft sides, above where they meet the head's slanted edges.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DownArrowGeometry extends ShapeGeometry2
{
    //0~(100000*height/Math.min(height,width))
    private double maxAdjust;
    /**
     * Shaft width, clamped to 0..100000 of the box width.
     */
    private double adj1 = 50000.0;
    /**
     * Head length, clamped to 0..maxAdjust of the shorter side.
     */
    private double adj2 = 50000.0;
    private double xLeftCut;
    private double xRight;
    private double yRight;
    private double yBottom;

    public DownArrowGeometry(double u64, double u65)
    {
        this();
        adj1 = u64;
        adj2 = u65;
    }

    public DownArrowGeometry()
    {
        
    }

    public DownArrowGeometry(Map<String, Double> v)
    {
        this();
        Double u32;
        if ((u32 = v.get("adj1")) != null) {
            adj1 = u32.doubleValue();
        }
        if ((u32 = v.get("adj2")) != null) {
            adj2 = u32.doubleValue();
        }
    }

    @Override
    public final Rect2 getBounds()
    {
        // Bounds run from the shaft top to yRight, the head edge directly below the left side of
        // the shaft.
        return new Rect2((int)xLeftCut, 0, (int)xRight, (int)yRight);
    }

    @Override
    public final List<ShapePath> getPaths()
    {
        final List<ShapePath> paths = new ArrayList<ShapePath>();
        final ShapePath path1 = new ShapePath();
        // The outline starts at the head's left corner and climbs the shaft before coming down to
        // the tip.
        path1.addCommand(new MoveTo(0, yBottom));
        path1.addCommand(new LineTo(xLeftCut, yBottom));
        path1.addCommand(new LineTo(xLeftCut, 0));
        path1.addCommand(new LineTo(xRight, 0));
        path1.addCommand(new LineTo(xRight, yBottom));
        path1.addCommand(new LineTo(width, yBottom));
        path1.addCommand(new LineTo(width / 2.0, height));
        path1.addCommand(new ClosePath());
        paths.add(path1);
        return paths;
    }

    @Override
    public final void computeGuides()
    {
        // Example: a 100 by 200 box gives 200000 and a 200 by 100 box gives 100000, so tmp2 can
        // reach the full height but no more.
        maxAdjust = 100000.0 * (double)height / Math.min((double)width, (double)height);
        final double val1 = ((adj1 < 0.0) ? 0.0 : ((adj1 > 100000.0) ? 100000.0 : adj1));
        final double val2 = ((adj2 < 0.0) ? 0.0 : ((adj2 > (double)maxAdjust) ? (double)maxAdjust : adj2));
        final double tmp2 = (double)Math.min(width, height) * val2 / 100000.0;
        yBottom = (double)height + 0.0 - tmp2;
        final double tmp3 = (double)width * val1 / 200000.0;
        xLeftCut = (double)width / 2.0 + 0.0 - tmp3;
        xRight = (double)width / 2.0 + tmp3 - 0.0;
        // The head edge falls tmp2 over half the width, so at x = xLeftCut it is lower by that
        // ratio. Defaults on 100 by 200 give yBottom 150, xLeftCut 25 and yRight 150 + 25 = 175.
        final double tmp4 = xLeftCut * tmp2 / ((double)width / 2.0);
        yRight = yBottom + tmp4 - 0.0;
    }
}
