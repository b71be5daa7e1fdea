/*
 * Describes a straight connector: one unfilled path from the box's top-left corner to its
 * bottom-right corner, with no guides to compute.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class StraightConnector1Geometry extends ShapeGeometry2 {
    @Override
    public final Rect2 getBounds() {
        return new Rect2(0, 0, (int) width, (int) height);
    }

    @Override
    public final List<ShapePath> getPaths() {
        List<ShapePath> paths = new ArrayList<>();
        ShapePath shapePath = new ShapePath();
        // Fill is off and no ClosePath follows, so the path is a single open segment.
        shapePath.fill = ShapePath.FillType.None;
        shapePath.addCommand(new MoveTo(0, 0));
        shapePath.addCommand(new LineTo(width, height));
        paths.add(shapePath);
        return paths;
    }

    @Override
    public final void computeGuides() {
    }
}
