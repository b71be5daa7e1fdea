/*
 * Draws a rectangle with four equally rounded corners. computeGuides clamps adj against the
 * current size and sets the radius, edge end points and text inset that getPaths and getTextRect
 * read.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RoundRectShape extends ShapeGeometry {

    private double adj;

    private double centerX;
    private double ty;
    private double by;
    private double inset;
    private double r;
    private double b;

    {
        adj = 16667;
    }

    public RoundRectShape(double adj) {
        this();
        this.adj = adj;
    }

    public RoundRectShape(Map<String, Double> adj) {
        this();
        {
            Double val = adj.get("adj");
            if (val != null) {
                this.adj = (double) val;
            }
        }
    }

    public RoundRectShape() {

    }

    @Override
    public final Rect2 getTextRect() {
        return new Rect2((int) inset, (int) inset, (int) r, (int) b);
    }

    @Override
    public final List<Path2> getPaths() {
        List<Path2> path2List = new ArrayList<Path2>();
        Path2 path = new Path2();
        path.addCommand(new MoveTo(0, centerX));
        path.addCommand(new ArcToCommand(centerX, centerX, 10800000, 5400000));
        path.addCommand(new LineTo(ty, 0));
        path.addCommand(new ArcToCommand(centerX, centerX, 16200000, 5400000));
        path.addCommand(new LineTo(width, by));
        path.addCommand(new ArcToCommand(centerX, centerX, 0, 5400000));
        path.addCommand(new LineTo(centerX,height));
        path.addCommand(new ArcToCommand(centerX, centerX, 5400000, 5400000));
        path.addCommand(new ClosePath());
        path2List.add(path);
        return path2List;
    }

    @Override
    public final void computeGuides() {
        // Capping adj at 50000 keeps the corner radius at most half the shorter side.
        double adj = this.adj;
        if (adj < 0) {
            adj = 0;
        } else if (adj > 50000) {
            adj = 50000;
        }
        double dy1 = (double) (Math.min(width, height) * adj / 100000);
        // centerX holds the single corner radius; ty and by are the x and y where the right-hand
        // arcs begin.
        centerX = (double) (0 + dy1);
        ty = (double) (0 + width - centerX);
        by = (double) (0 + height - centerX);
        // 29289 / 100000 is 1 - cos(45 degrees)
        inset = (double) (centerX * 29289 / 100000);
        // Example with width 200, height 100 and the default: radius ≈ 16.67, ty ≈ 183.33, by ≈
        // 83.33, inset ≈ 4.88, giving the text rectangle (4, 4, 195, 95).
        r = (double) (0 + width - inset);
        b = (double) (0 + height - inset);
    }
}
