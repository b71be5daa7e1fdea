/*
 * Draws a right square bracket with rounded corners: a quarter arc at the top and at the bottom,
 * joined by a vertical line at the right edge. It is returned as a filled path and a separately
 * stroked one. computeGuides clamps adj against the current size and sets the corner radius and
 * text bounds.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RightBracketShape extends ShapeGeometry {

    private double adj;
    private double adjMax;

    private double radius;
    private double rightX;
    private double topY;
    private double cy;
    private double bottomY;

    {
        adj = 8333;
    }

    public RightBracketShape(double adj) {
        this();
        this.adj = adj;
    }

    public RightBracketShape(Map<String, Double> adj) {
        this();
        {
            Double val = adj.get("adj");
            if (val != null) {
                this.adj = (double) val;
            }
        }
    }

    public RightBracketShape() {

    }

    @Override
    public final Rect2 getTextRect() {
        return new Rect2(0, (int) topY, (int) rightX, (int) cy);
    }

    @Override
    public final List<Path2> getPaths() {
        List<Path2> path2List = new ArrayList<Path2>();
        // filled outline without stroke
        Path2 path = new Path2();
        path.extrusionOk = false;
        path.stroke = false;
        path.addCommand(new MoveTo(0, 0));
        path.addCommand(new ArcToCommand(width, radius, 16200000, 5400000));
        path.addCommand(new LineTo(width, bottomY));
        path.addCommand(new ArcToCommand(width, radius, 0, 5400000));
        path.addCommand(new ClosePath());
        path2List.add(path);
        // stroked outline without fill
        path = new Path2();
        path.fill = Path2.FillMode.None;
        path.addCommand(new MoveTo(0, 0));
        path.addCommand(new ArcToCommand(width, radius, 16200000, 5400000));
        path.addCommand(new LineTo(width, bottomY));
        path.addCommand(new ArcToCommand(width, radius, 0, 5400000));
        // Same outline as the filled copy but without ClosePath, so no stroke runs from the bottom
        // back to the top.
        path2List.add(path);
        return path2List;
    }

    @Override
    public final void computeGuides() {
        // The cap keeps radius = ss·adj/100000 at most half the height, so the two corner arcs
        // never overlap.
        adjMax = height * 50000 / Math.min(width, height);
        double adj = this.adj;
        if (adj < 0) {
            adj = 0;
        } else if (adj > adjMax) {
            adj = adjMax;
        }
        radius = (double) (Math.min(width, height) * adj / 100000);
        bottomY = (double) (0 + height - radius);
        // The text edges sit at the 45 degree points of the corner arcs. With width 20 and height
        // 200: radius ≈ 1.67, bottomY ≈ 198.33, rightX ≈ 14.14, topY ≈ 0.49, cy ≈ 199.51.
        double dx1 = (double) (width * Math.cos(Math.toRadians(45)));
        double dy1 = (double) (radius * Math.sin(Math.toRadians(45)));
        rightX = (double) (0 + dx1);
        topY = (double) (0 + radius - dy1);
        cy = (double) (0 + height + dy1 - radius);
    }
}
