/*
 * Describes a plain rectangle filling the whole width-by-height frame, as one closed path that
 * keeps ShapePath's default fill and stroke.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class RectangleGeometry extends ShapeGeometry2 {

    @Override
    public final Rect2 getBounds() {
        return new Rect2(0, 0, (int)this.width, (int)this.height);
    }

    @Override
    public final List<ShapePath> buildPaths() {
        List result = new ArrayList();
        ShapePath outline;
        (outline = new ShapePath()).addCommand(new MoveTo(0.0D, 0.0D));
        outline.addCommand(new LineTo(this.width, 0.0D));
        outline.addCommand(new LineTo(this.width, this.height));
        outline.addCommand(new LineTo(0.0D, this.height));
        outline.addCommand(new ClosePath());
        result.add(outline);
        return result;
    }

    /**
     * No guides are needed, because the outline uses only width and height.
     */
    @Override
    public final void computeGuides() {
    }
}
