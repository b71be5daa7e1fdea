/*
 * Builds a six-pointed star whose tips sit at fixed spots on the width-by-height box and whose
 * inner hexagon grows or shrinks with adj. computeGuides reads width and height, clamps adj and
 * stores every vertex in fields. getPaths traces one closed twelve-point outline from those
 * fields, and getBounds returns a box inside the inner hexagon. The fields start at zero, so
 * computeGuides must run after the size is set and before either reader.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Star6Geometry extends ShapeGeometry2 {
    private double adj = 28868;
    private double hf = 115470;
    private double xInner;
    private double yInnerTop;
    private double xInnerRight;
    private double yInnerBottom;
    private double xInnerLeft;
    private double xInnerMid;
    private double xRightUpper;
    private double xLeftUpper;
    private double yRightUpper;
    private double yInset;


    public Star6Geometry(double adj, double hf) {
        this();
        this.adj = adj;
        this.hf = hf;
    }

    public Star6Geometry() {
    }

    /**
     * A key missing from the map keeps its default. Values are stored as given and are only
     * limited in computeGuides.
     */
    public Star6Geometry(Map<String, Double> adjustments) {
        this();
        Double adj;
        if ((adj = adjustments.get("adj")) != null) {
            this.adj = adj;
        }
        Double hf;
        if ((hf = adjustments.get("hf")) != null) {
            this.hf = hf;
        }
    }


    @Override
    public final Rect2 getBounds() {
        return new Rect2((int) xInner, (int) yInnerTop, (int) xInnerRight, (int) yInnerBottom);
    }

    @Override
    public final List<ShapePath> getPaths() {
        List<ShapePath> paths = new ArrayList<>();
        ShapePath shapePath = new ShapePath();
        // The outline alternates outer tip and inner corner. It starts at the upper-left tip and
        // crosses the top first.
        shapePath.addCommand(new MoveTo(xLeftUpper, height / 4));
        shapePath.addCommand(new LineTo(xInnerLeft, yInnerTop));
        shapePath.addCommand(new LineTo(width / 2, 0));
        shapePath.addCommand(new LineTo(xInnerMid, yInnerTop));
        shapePath.addCommand(new LineTo(xRightUpper, height / 4));
        shapePath.addCommand(new LineTo(xInnerRight, height / 2));
        shapePath.addCommand(new LineTo(xRightUpper, yRightUpper));
        shapePath.addCommand(new LineTo(xInnerMid, yInnerBottom));
        shapePath.addCommand(new LineTo(width / 2, height));
        shapePath.addCommand(new LineTo(xInnerLeft, yInnerBottom));
        shapePath.addCommand(new LineTo(xLeftUpper, yRightUpper));
        shapePath.addCommand(new LineTo(xInner, height / 2));
        shapePath.addCommand(new ClosePath());
        paths.add(shapePath);
        return paths;
    }

    @Override
    public final void computeGuides() {
        double adj = this.adj;
        adj = adj < 0 ? 0 : adj;
        adj = adj > 50000 ? 50000 : adj;

        double hf = this.hf;
        double a = adj;
        double xl = 0;
        double xr = width;
        double yt = 0;
        double

                yb = height;
        double x1 = xl + (xr - xl) / 2;
        double y1 = yt + (yb - yt) / 2;
        // hf widens only the horizontal radius. With the default 115470, the 30° offset dx6 comes
        // to almost exactly half the width, so the four side tips land on the left and right edges
        // of the box.
        double dx2 = (xr - xl) / 2 * hf / 100000;
        double dx6 = dx2 * Math.cos(Math.toRadians(30));

        xLeftUpper = x1 + 0 - dx6;
        xRightUpper = x1 + dx6 - 0;
        yRightUpper = y1 + height / 4 - 0;
        // The inner radii scale by a out of 50000, and dy2 ignores hf. For a 200 by 100 box with
        // the defaults, dx4 ≈ 66.67 and dy3 ≈ 25.0, so getBounds gives (33, 25, 166, 75) after int
        // truncation.
        double dx4 = dx2 * a / 50000;
        double dy2 = (yb - yt) / 2 * a / 50000;
        double dx5 = dx4 * 1 / 2;
        double dy3 = dy2 * Math.sin(Math.toRadians(60));

        xInner = x1 + 0 - dx4;            // left line of the bounding box
        xInnerLeft = x1 + 0 - dx5;
        xInnerMid = x1 + dx5 - 0;
        xInnerRight = x1 + dx4 - 0;       // right line of the bounding box
        yInnerTop = y1 + 0 - dy3;
        yInnerBottom = y1 + dy3 - 0;
        yInset = y1 + 0 - dy2;              // top of the inner ellipse
    }
}
