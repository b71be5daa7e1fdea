/*
 * Draws the internal storage symbol in three layers: a filled square without outline, two unfilled
 * lines one grid unit in from the top and left edges, and the same square again unfilled so its
 * outline lies over the fill. Each path records its own grid size, 1 by 1 for the squares and 8 by
 * 8 for the lines. computeGuides is empty because getBounds reads only width and height.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class FlowChartInternalStorageGeometry extends ShapeGeometry2 {
    public FlowChartInternalStorageGeometry() {
    }

    @Override
    public final Rect2 getBounds() {
        // For a 160 by 80 shape the first two values are 20 and 10.
        return new Rect2((int) (width / 8), (int) (height / 8), (int) this.width, (int) this.height);
    }

    @Override
    public final List<ShapePath> getPaths() {
        ArrayList<ShapePath> lst = new ArrayList<ShapePath>();
        ShapePath tempPath = new ShapePath();
        tempPath.extrusionOk = false;
        tempPath.width = 1.0;
        tempPath.height = 1.0;
        tempPath.stroke = false;
        tempPath.addCommand(new MoveTo(0, 0));
        tempPath.addCommand(new LineTo(1, 0));
        tempPath.addCommand(new LineTo(1, 1));
        tempPath.addCommand(new LineTo(0, 1));
        tempPath.addCommand(new ClosePath());
        lst.add(tempPath);
        ShapePath tempPath1 = new ShapePath();
        tempPath1.extrusionOk = false;
        tempPath1.fill = ShapePath.FillType.None;
        tempPath1.width = 8.0;
        tempPath1.height = 8.0;
        // The second MoveTo starts a separate segment, so the vertical and horizontal lines are
        // not joined.
        tempPath1.addCommand(new MoveTo(1, 0));
        tempPath1.addCommand(new LineTo(1, 8));
        tempPath1.addCommand(new MoveTo(0, 1));
        tempPath1.addCommand(new LineTo(8, 1));

        lst.add(tempPath1);
        ShapePath tempPath2 = new ShapePath();
        tempPath2.fill = ShapePath.FillType.None;
        tempPath2.width = 1.0;
        tempPath2.height = 1.0;
        tempPath2.addCommand(new MoveTo(0, 0));
        tempPath2.addCommand(new LineTo(1, 0));
        tempPath2.addCommand(new LineTo(1, 1));
        tempPath2.addCommand(new LineTo(0, 1));
        tempPath2.addCommand(new ClosePath());

        lst.add(tempPath2);
        return lst;
    }

    @Override
    public final void computeGuides() {
    }
}
