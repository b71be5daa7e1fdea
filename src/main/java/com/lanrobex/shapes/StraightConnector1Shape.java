/*
 * Draws a single unfilled line from the origin to (width, height). With no adjustments,
 * computeGuides does nothing, and the whole box serves as the text rectangle.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * Straight line from the top-left to the bottom-right corner.
 */
public class StraightConnector1Shape extends ShapeGeometry {

    public StraightConnector1Shape() {
    }

    @Override
    public final Rect2 getTextRect() {
        return new Rect2(0, 0, (int) width, (int) height);
    }

    @Override
    public final List<Path2> getPaths() {
        List<Path2> paths = new ArrayList<Path2>();
        Path2 path0 = new Path2();
        // Fill is turned off because the single open segment encloses no area.
        path0.fill = Path2.FillMode.None;
        path0.addCommand(new MoveTo(0, 0));
        path0.addCommand(new LineTo(width, height));
        paths.add(path0);
        return paths;
    }

    @Override
    public final void computeGuides() {
    }

}
