/*
 * Builds a twelve-vertex polygon with two vertices on each box edge and four cut corners. Every
 * coordinate is a fixed fraction of 21600 of the width or height, so the shape has no adjust
 * value. getBounds uses the inner box between the corner vertices.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

//十二边形
public class DodecagonGeometry extends ShapeGeometry2
{
    private double xD;
    private double xC;
    private double xB;
    private double xA;
    private double yA;
    private double yB;
    private double yC;
    private double yD;

    @Override
    public final Rect2 getBounds()
    {
        return new Rect2((int)xD, (int)yA, (int)xA, (int)yD);
    }

    @Override
    public final List<ShapePath> getPaths()
    {
        final List<ShapePath> paths = new ArrayList<ShapePath>();
        final ShapePath path1 = new ShapePath();
        // The path starts on the left edge, goes up through the top-left cut corner, along the top
        // and around clockwise.
        path1.addCommand(new MoveTo(0, yB));
        path1.addCommand(new LineTo(xD, yA));
        path1.addCommand(new LineTo(xC, 0));
        path1.addCommand(new LineTo(xB, 0));
        path1.addCommand(new LineTo(xA, yA));
        path1.addCommand(new LineTo(width, yB));
        path1.addCommand(new LineTo(width, yC));
        path1.addCommand(new LineTo(xA, yD));
        path1.addCommand(new LineTo(xB, height));
        path1.addCommand(new LineTo(xC, height));
        path1.addCommand(new LineTo(xD, yD));
        path1.addCommand(new LineTo(0, yC));
        path1.addCommand(new ClosePath());
        paths.add(path1);
        return paths;
    }

    @Override
    public final void computeGuides()
    {
        // The fractions pair up around the centre: 2894 + 18706 and 7906 + 13694 both equal 21600,
        // so each x mirrors another, as the y values do.
        xD = (double)width * 2894.0 / 21600.0;
        xC = (double)width * 7906.0 / 21600.0;
        xB = (double)width * 13694.0 / 21600.0;
        xA = (double)width * 18706.0 / 21600.0;
        yA = (double)height * 2894.0 / 21600.0;
        yB = (double)height * 7906.0 / 21600.0;
        yC = (double)height * 13694.0 / 21600.0;
        yD = (double)height * 18706.0 / 21600.0;
    }
}
