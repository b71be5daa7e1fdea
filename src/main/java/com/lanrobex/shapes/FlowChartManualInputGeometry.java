/*
 * Draws the manual input flowchart symbol on a 5-by-5 grid, a quadrilateral whose top edge slopes
 * up from one grid unit down on the left to the top-right corner. getBounds needs no guides, so
 * computeGuides does nothing.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class FlowChartManualInputGeometry extends ShapeGeometry2 {

    @Override
    public final Rect2 getBounds() {
        // For height 100 the second value is 20.
        return new Rect2(0, (int) (this.height / 5), (int) this.width, (int) this.height);
    }

    @Override
    public final List<ShapePath> getPaths() {
        int w = 5;
        int h = 5;
        ArrayList<ShapePath> lst = new ArrayList<ShapePath>();
        ShapePath tempPath = new ShapePath();
        tempPath.width = (double) w;
        tempPath.height = (double) h;
        tempPath.addCommand(new MoveTo(0, 1));
        tempPath.addCommand(new LineTo(5, 0));
        tempPath.addCommand(new LineTo(5, 5));
        tempPath.addCommand(new LineTo(0, 5));
        tempPath.addCommand(new ClosePath());

        lst.add(tempPath);
        return lst;
    }

    @Override
    public final void computeGuides() {
    }
}
