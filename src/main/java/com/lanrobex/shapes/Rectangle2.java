package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the whole bounds. It has no adjust values, so computeGuides has nothing to compute, and
 * the text rectangle is the full shape.
 */
public class Rectangle2 extends ShapeGeometry2 {

    @Override
    public final Rect3 getTextRect() {
        return new Rect3(0, 0, (int) width, (int) height);
    }

    @Override
    public final List<ShapePath> getPaths() {
        List<ShapePath> list = new ArrayList<ShapePath>();
        ShapePath shape;
        shape = new ShapePath();
        shape.addCommand(new MoveTo2(0.0000, 0.0000));
        shape.addCommand(new LineTo2(width, 0.0000));
        shape.addCommand(new LineTo2(width, height));
        shape.addCommand(new LineTo2(0.0000, height));
        shape.addCommand(new ClosePath2());
        list.add(shape);
        return list;
    }

    @Override
    public final void computeGuides() {
    }
}
