/*
 * Draws a fixed X marker in a 10 by 10 path space. It uses one unfilled path with extrusionOk off,
 * made of two diagonals, and a closed square path with stroke turned off. Nothing depends on the
 * shape's size, so updateGuides is empty and getTextRect returns null.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class ChartXShape extends ShapeGeometry {

    @Override
    public final void updateGuides() {
    }

    @Override
    public final Rect2 getTextRect() {
        return null;
    }

    @Override
    public final List<Path2> getPaths() {
        List<Path2> paths = new ArrayList<Path2>();

        Path2 path0 = new Path2();
        paths.add(path0);
        path0.extrusionOk = false;
        path0.fill = Path2.FillMode.None;
        path0.width = 10d;
        path0.height = 10d;
        path0.addCommand(new MoveTo(0d, 0d));
        path0.addCommand(new LineTo(10d, 10d));
        // A second MoveTo starts a separate segment, so the two diagonals are not joined into one
        // polyline.
        path0.addCommand(new MoveTo(0d, 10d));
        path0.addCommand(new LineTo(10d, 0d));

        Path2 path1 = new Path2();
        paths.add(path1);
        path1.width = 10d;
        path1.height = 10d;
        path1.stroke = false;
        path1.addCommand(new MoveTo(0d, 0d));
        path1.addCommand(new LineTo(0d, 10d));
        path1.addCommand(new LineTo(10d, 10d));
        path1.addCommand(new LineTo(10d, 0d));
        path1.addCommand(new ClosePath());

        return paths;
    }
}
