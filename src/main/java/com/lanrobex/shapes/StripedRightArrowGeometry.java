/*
 * Builds a right arrow with two thin stripes behind its tail, as three closed subpaths in one
 * ShapePath. computeGuides clamps adj1, the shaft thickness as a share of the height, and adj2,
 * the head length as a share of the shorter side. It then stores the edges that getPaths and
 * getBounds read, so it must run before them.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StripedRightArrowGeometry extends ShapeGeometry2 {
    private double adj1 = 50000;
    private double adj2 = 50000;
    private double maxAdj2;

    private double yOuterTop;
    private double xInnerRight;
    private double xInnerLeft;
    private double xInnerRightEdge;
    private double yOuterBottom;


    public StripedRightArrowGeometry(double adj1, double adj2) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
    }

    public StripedRightArrowGeometry() {
    }

    public StripedRightArrowGeometry(Map<String, Double> adjustments) {
        this();
        Double adj1;
        if ((adj1 = adjustments.get("adj1")) != null) {
            this.adj1 = adj1;
        }
        Double adj2;
        if ((adj2 = adjustments.get("adj2")) != null) {
            this.adj2 = adj2;
        }
    }


    @Override
    public final Rect2 getBounds() {
        return new Rect2((int) xInnerLeft, (int) yOuterTop, (int) xInnerRightEdge, (int) yOuterBottom);
    }

    @Override
    public final List<ShapePath> getPaths() {
        List<ShapePath> paths = new ArrayList<>();
        ShapePath shapePath = new ShapePath();
        shapePath.addCommand(new MoveTo(0, yOuterTop));
        // Stripe positions are fixed fractions of the shorter side: the first stripe spans 0 to
        // 1/32, the second 1/16 to 1/8, and the shaft starts at 5/32.
        shapePath.addCommand(new LineTo(Math.min(width, height) / 32, yOuterTop));
        shapePath.addCommand(new LineTo(Math.min(width, height) / 32, yOuterBottom));
        shapePath.addCommand(new LineTo(0, yOuterBottom));
        shapePath.addCommand(new ClosePath());
        shapePath.addCommand(new MoveTo(Math.min(width, height) / 16, yOuterTop));
        shapePath.addCommand(new LineTo(Math.min(width, height) / 8, yOuterTop));
        shapePath.addCommand(new LineTo(Math.min(width, height) / 8, yOuterBottom));
        shapePath.addCommand(new LineTo(Math.min(width, height) / 16, yOuterBottom));
        shapePath.addCommand(new ClosePath());
        shapePath.addCommand(new MoveTo(xInnerLeft, yOuterTop));
        shapePath.addCommand(new LineTo(xInnerRight, yOuterTop));
        shapePath.addCommand(new LineTo(xInnerRight, 0));
        shapePath.addCommand(new LineTo(width, height / 2));
        shapePath.addCommand(new LineTo(xInnerRight, height));
        shapePath.addCommand(new LineTo(xInnerRight, yOuterBottom));
        shapePath.addCommand(new LineTo(xInnerLeft, yOuterBottom));
        shapePath.addCommand(new ClosePath());
        paths.add(shapePath);
        return paths;
    }

    @Override
    public final void computeGuides() {
        double xr = width;
        double yt = 0;
        double yb = height;
        // Capping adj2 at 84375 * width / min(width, height) limits the head length to 27/32 of
        // the width. The head therefore never starts left of 5/32 of the width, which is at or
        // right of the shaft's left end.
        maxAdj2 = 84375 * width / Math.min(width, height);

        double adj1 = this.adj1;
        adj1 = adj1 < 0 ? 0 : adj1;
        adj1 = adj1 > 100000 ? 100000 : adj1;

        double adj2 = this.adj2;
        adj2 = adj2 < 0 ? 0 : adj2;
        adj2 = adj2 > maxAdj2 ? maxAdj2 : adj2;

        double dx2 = Math.min(width, height) * adj2 / 100000;
        double dd2 = (yb - yt) * adj1 / 200000;
        // By similar triangles on the head's slope (dx2 over half the height), dx3 marks where the
        // shaft's edges meet the head's slanted sides. Example: a 200 by 100 box with the defaults
        // gives dx2 = 50, dd2 = 25 and dx3 = 25, so the bounds are (15, 25, 175, 75).
        double dx3 = dd2 * dx2 / ((yb - yt) / 2);

        xInnerLeft = Math.min(width, height) * 5 / 32;   // left line of the bounding box
        xInnerRight = xr + 0 - dx2;                      // start of the arrow head
        yOuterTop = height / 2 + 0 - dd2;                // top line of the bounding box
        yOuterBottom = height / 2 + dd2 - 0;             // bottom line of the bounding box
        xInnerRightEdge = xr + 0 - dx3;                  // right line of the bounding box
    }
}
