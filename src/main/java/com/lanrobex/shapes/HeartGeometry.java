/*
 * Draws a heart from two cubic Bézier curves that both start and end at (width/2, height/4) and
 * meet at the bottom point (width/2, height). There are no adjustments: computeGuides derives
 * every control coordinate and the text box from width and height alone.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class HeartGeometry extends ShapeGeometry2 {
    private double arcLeftInnerX;
    private double arcOuterLeftX;
    private double arcOuterRightX;
    private double arcRightInnerX;
    private double arcTopY;
    private double leftEdgeX;
    private double lowerEdgeY;
    private double rightEdgeX;

    @Override
    public final Rect2 getBounds() {
        // Arguments run left, top, right, bottom, as in the rectangle Star24Shape builds from
        // named edges; the box spans width/6 to 5*width/6 and height/4 to 2*height/3.
        return new Rect2((int) this.leftEdgeX, (int) (this.height / 4.0d), (int) this.rightEdgeX, (int) this.lowerEdgeY);
    }

    @Override
    public final List<ShapePath> getPaths() {
        List<ShapePath> rv = new ArrayList<>();
        ShapePath path = new ShapePath();
        path.addCommand(new MoveTo(this.width / 2.0d, this.height / 4.0d));
        // Right lobe: with width 48 its control x values are 34 and 73, the second beyond the
        // right edge, and its first control y is arcTopY, above the top edge.
        path.addCommand(new CubicBezToCommand2(this.arcLeftInnerX, this.arcTopY, this.arcRightInnerX, this.height / 4.0d, this.width / 2.0d, this.height));
        // Left lobe, mirroring the right one about x = width/2 back to the start point.
        path.addCommand(new CubicBezToCommand2(this.arcOuterLeftX, this.height / 4.0d, this.arcOuterRightX, this.arcTopY, this.width / 2.0d, this.height / 4.0d));
        path.addCommand(new ClosePath());
        rv.add(path);
        return rv;
    }

    @Override
    public final void computeGuides() {
        double g0 = this.width * 49.0d;
        double width = g0 / 48.0d;
        double g02 = this.width * 10.0d;
        double width2 = g02 / 48.0d;
        double width3 = this.width;
        this.arcOuterLeftX = (0.0d + (width3 / 2.0d)) - width;
        this.arcOuterRightX = (0.0d + (width3 / 2.0d)) - width2;
        this.arcLeftInnerX = (width2 + (width3 / 2.0d)) - 0.0d;
        this.arcRightInnerX = (width + (width3 / 2.0d)) - 0.0d;
        this.arcTopY = 0.0d - (this.height / 3.0d);
        this.leftEdgeX = (this.width * 1.0d) / 6.0d;
        this.rightEdgeX = (this.width * 5.0d) / 6.0d;
        this.lowerEdgeY = (this.height * 2.0d) / 3.0d;
    }
}
