/*
 * Draws a diamond through the midpoints of the four box edges. computeGuides sets the
 * three-quarter point that getBounds pairs with the quarter point to make the text box.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

//钻石形
public class DiamondShape2 extends ShapeGeometry2
{
    private double xThreeQuarter;
    private double yThreeQuarter;

    @Override
    public final Rect2 getBounds()
    {
        // Example: a 200 by 100 box gives bounds from 50, 25 to 150, 75.
        return new Rect2((int)(width / 4.0), (int)(height / 4.0), (int)xThreeQuarter, (int)yThreeQuarter);
    }

    @Override
    public final List<ShapePath> getPaths()
    {
        final List<ShapePath> paths = new ArrayList<ShapePath>();
        final ShapePath path1 = new ShapePath();
        path1.addCommand(new MoveTo(0, height / 2.0));
        path1.addCommand(new LineTo(width / 2.0, 0));
        path1.addCommand(new LineTo(width, height / 2.0));
        path1.addCommand(new LineTo(width / 2.0, height));
        path1.addCommand(new ClosePath());
        paths.add(path1);
        return paths;
    }

    @Override
    public final void computeGuides()
    {
        xThreeQuarter = (double)width * 3.0 / 4.0;
        yThreeQuarter = (double)height * 3.0 / 4.0;
    }
}
