/*
 * Draws a rectangle whose diagonally opposite corners share a radius: adj1 rounds the top-left and
 * bottom-right corners, adj2 the top-right and bottom-left. computeGuides clamps both values
 * against the current size and sets the radii and text inset that getPaths and getTextRect read.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Round2DiagRectShape extends ShapeGeometry {

    private double adj1;

    private double adj2;

    private double r;
    private double tx;
    private double b;
    private double l;
    private double ox;
    private double mx;
    private double my;

    {
        adj1 = 16667;
        // The default adj2 of 0 gives zero-radius arcs, so those two corners stay square.
        adj2 = 0;
    }

    public Round2DiagRectShape(double adj1, double adj2) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
    }

    public Round2DiagRectShape(Map<String, Double> adj) {
        this();
        {
            Double val = adj.get("adj1");
            if (val != null) {
                this.adj1 = (double) val;
            }
        }
        {
            Double val = adj.get("adj2");
            if (val != null) {
                this.adj2 = (double) val;
            }
        }
    }

    public Round2DiagRectShape() {

    }

    @Override
    public final Rect2 getTextRect() {
        return new Rect2((int) ox, (int) ox, (int) r, (int) b);
    }

    @Override
    public final List<Path2> getPaths() {
        List<Path2> path2List = new ArrayList<Path2>();
        Path2 path = new Path2();
        // The outline starts where the top-left arc ends and runs along the top edge first, with
        // arc radius mx at top-right and bottom-left and l at bottom-right and top-left.
        path.addCommand(new MoveTo(l, 0));
        path.addCommand(new LineTo(tx, 0));
        path.addCommand(new ArcToCommand(mx, mx, 16200000, 5400000));
        path.addCommand(new LineTo(width, my));
        path.addCommand(new ArcToCommand(l, l, 0, 5400000));
        path.addCommand(new LineTo(mx,height));
        path.addCommand(new ArcToCommand(mx, mx, 5400000, 5400000));
        path.addCommand(new LineTo(0,l));
        path.addCommand(new ArcToCommand(l, l, 10800000, 5400000));
        path.addCommand(new ClosePath());
        path2List.add(path);
        return path2List;
    }

    @Override
    public final void computeGuides() {
        // Each value is capped at 50000, so each radius is at most half the shorter side and the
        // two arcs on any edge fit within it together.
        double adj1 = this.adj1;
        if (adj1 < 0) {
            adj1 = 0;
        } else if (adj1 > 50000) {
            adj1 = 50000;
        }
        double adj2 = this.adj2;
        if (adj2 < 0) {
            adj2 = 0;
        } else if (adj2 > 50000) {
            adj2 = 50000;
        }
        {
            l = (double) (Math.min(width, height) * adj1 / 100000);
            my = (double) (0 + height - l);
            mx = (double) (Math.min(width, height) * adj2 / 100000);
            tx = (double) (0 + width - mx);
            // 29289 / 100000 is 1 - cos(45 degrees)
            double dx2 = (double) (l * 29289 / 100000);
            double dx3 = (double) (mx * 29289 / 100000);
            // text inset follows the larger of the two corner radii
            ox = (double) (0 + dx2 - dx3 > 0 ? dx2 : dx3);
            // Example with width 300, height 150 and the defaults: l ≈ 25, mx = 0 and ox ≈ 7.32,
            // so the text rectangle truncates to (7, 7, 292, 142).
            r = (double) (0 + width - ox);
            b = (double) (0 + height - ox);
        }
    }
}
