/*
 * Builds four filled right triangles, one in each corner of the shape, all sized from a single leg
 * length that computeGuides derives from the diagonal. getPaths and getBounds read midX, midY and
 * sideLength, which stay zero until computeGuides runs after the size is set.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class CornerTabsGeometry extends ShapeGeometry2 {

    @Override
    public final Rect2 getBounds() {

        return new Rect2((int) this.midX, (int) this.midX, (int) this.sideLength, (int) this.midY);
    }

    @Override
    public final List<ShapePath> getPaths() {
        List<ShapePath> lst = new ArrayList<ShapePath>();

        // top left path
        ShapePath tempPath = new ShapePath();
        tempPath.addCommand(new MoveTo(0.0, 0.0));
        tempPath.addCommand(new LineTo(midX, 0.0));
        tempPath.addCommand(new LineTo(0.0, midX));
        tempPath.addCommand(new ClosePath());
        lst.add(tempPath);

        // bottom left path
        ShapePath tempPath2 = new ShapePath();
        // midY is the height minus the leg length, so this triangle's vertical leg starts midX
        // above the bottom edge.
        tempPath2.addCommand(new MoveTo(0.0, midY));
        tempPath2.addCommand(new LineTo(midX, height));
        tempPath2.addCommand(new LineTo(0.0, height));
        tempPath2.addCommand(new ClosePath());
        lst.add(tempPath2);

        // top right path
        ShapePath tempPath3 = new ShapePath();
        tempPath3.addCommand(new MoveTo(sideLength, 0.0));
        tempPath3.addCommand(new LineTo(width, 0.0));
        tempPath3.addCommand(new LineTo(width, midX));
        tempPath3.addCommand(new ClosePath());
        lst.add(tempPath3);

        // bottom right path
        ShapePath tempPath4 = new ShapePath();
        tempPath4.addCommand(new MoveTo(width, midY));
        tempPath4.addCommand(new LineTo(width, height));
        tempPath4.addCommand(new LineTo(sideLength, height));
        tempPath4.addCommand(new ClosePath());
        lst.add(tempPath4);

        return lst;
    }

    @Override
    public final void computeGuides() {

        // The leg is a twentieth of the diagonal: for a 300 by 400 shape the diagonal is 500, so r
        // is 25, giving midX 25, sideLength 275 and midY 375.
        double r = 1.0 * Math.sqrt(width * width + height * height + 0.0) / 20;

        this.sideLength = 0.0 + this.width - r;
        this.midX = r;
        this.midY = 0.0 + this.height - r;
    }

    private double sideLength;
    private double midX;
    private double midY;
}
