/*
 * Draws a rectangle whose two top corners share one radius (from adj1) and whose two bottom
 * corners share another (from adj2). computeGuides clamps both values against the current size and
 * stores the radii, edge end points and text bounds that getPaths and getTextRect read.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Round2SameRectShape extends ShapeGeometry {

    private double adj1;

    private double adj2;

    private double rl;
    private double tx;
    private double ty;
    private double r;
    private double my;
    private double b;
    private double mx;
    private double ox;

    {
        adj1 = 16667;
        adj2 = 0;
    }

    public Round2SameRectShape(double adj1, double adj2) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
    }

    public Round2SameRectShape(Map<String, Double> adj) {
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

    public Round2SameRectShape() {

    }

    @Override
    public final Rect2 getTextRect() {
        return new Rect2((int) ox, (int) ty, (int) r, (int) b);
    }

    @Override
    public final List<Path2> getPaths() {
        List<Path2> path2List = new ArrayList<Path2>();
        Path2 path = new Path2();
        // The outline starts where the top-left arc ends; mx-radius arcs round the top corners and
        // rl-radius arcs round the bottom ones.
        path.addCommand(new MoveTo(mx, 0));
        path.addCommand(new LineTo(tx, 0));
        path.addCommand(new ArcToCommand(mx, mx, 16200000, 5400000));
        path.addCommand(new LineTo(width, my));
        path.addCommand(new ArcToCommand(rl, rl, 0, 5400000));
        path.addCommand(new LineTo(rl,height));
        path.addCommand(new ArcToCommand(rl, rl, 5400000, 5400000));
        path.addCommand(new LineTo(0,mx));
        path.addCommand(new ArcToCommand(mx, mx, 10800000, 5400000));
        path.addCommand(new ClosePath());
        path2List.add(path);
        return path2List;
    }

    @Override
    public final void computeGuides() {
        double adj1 = this.adj1;
        if (adj1 < 0) {
            adj1 = 0;
        } else if (adj1 > 50000) {
            adj1 = 50000;
        }
        // Both values are capped at 50000, so neither radius exceeds half the shorter side.
        double adj2 = this.adj2;
        if (adj2 < 0) {
            adj2 = 0;
        } else if (adj2 > 50000) {
            adj2 = 50000;
        }
        {
            mx = (double) (Math.min(width, height) * adj1 / 100000);
            tx = (double) (0 + width - mx);
            rl = (double) (Math.min(width, height) * adj2 / 100000);
            my = (double) (0 + height - rl);
            double dx2 = (double) (0 + mx - rl);
            // 29289 / 100000 is 1 - cos(45 degrees)
            ty = (double) (mx * 29289 / 100000);
            double dx4 = (double) (rl * 29289 / 100000);
            // Left and right insets use the inset of the larger radius; on a tie both are equal.
            // The top inset comes from the top radius and the bottom inset from the bottom radius
            // alone. With width 300, height 150 and the defaults: mx ≈ 25, rl = 0, ty = ox ≈ 7.32,
            // b = 150.
            ox = (double) (dx2 > 0 ? ty : dx4);
            r = (double) (0 + width - ox);
            b = (double) (0 + height - dx4);
        }
    }
}
