/*
 * A plain rectangle: one closed path around the full width-by-height box, with the whole box given
 * to text; there are no adjust values and no guides.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class RectGeometry extends ShapeGeometry2 {

    @Override
    public final Rect2 getTextRect() {
        return new Rect2(0, 0, (int) width, (int) height);
    }

    @Override
    public final List<ShapePath> getPaths() {
        List<ShapePath> list = new ArrayList<ShapePath>();
        ShapePath shape;
        shape = new ShapePath();
        shape.addCommand(new MoveTo(0.0000, 0.0000));
        shape.addCommand(new LineTo(width, 0.0000));
        shape.addCommand(new LineTo(width, height));
        shape.addCommand(new LineTo(0.0000, height));
        shape.addCommand(new ClosePath());
        list.add(shape);
        return list;
    }

    /**
     * Nothing to derive, because getPaths and getTextRect read only width and height.
     */
    @Override
    public final void computeGuides() {
    }
}
