/*
 * Draws a block arrow pointing right: a shaft of adjustable thickness ending in a triangular head
 * tipped at the middle of the right edge. computeGuides clamps the two adjust values against the
 * current size and stores the outline points that getPaths and getTextRect read.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RightArrowShape extends ShapeGeometry {

    private double adj;
    private double adj2;
    private double adj2Max;

    private double l;
    private double t;
    private double r;
    private double b;

    {
        adj = 50000;
        adj2 = 50000;
    }

    public RightArrowShape(double adj, double adj2) {
        this();
        this.adj = adj;
        this.adj2 = adj2;
    }

    public RightArrowShape(Map<String, Double> adj) {
        this();
        {
            Double val = adj.get("adj1");
            if (val != null) {
                this.adj = (double) val;
            }
        }
        {
            Double val = adj.get("adj2");
            if (val != null) {
                this.adj2 = (double) val;
            }
        }
    }

    public RightArrowShape() {

    }

    @Override
    public final Rect2 getTextRect() {
        return new Rect2(0, (int) t, (int) r, (int) b);
    }

    @Override
    public final List<Path2> getPaths() {
        List<Path2> path2List = new ArrayList<Path2>();
        Path2 path = new Path2();
        path.addCommand(new MoveTo(0, t));
        path.addCommand(new LineTo(l, t));
        path.addCommand(new LineTo(l, 0));
        path.addCommand(new LineTo(width, height / 2));
        path.addCommand(new LineTo(l,height));
        path.addCommand(new LineTo(l,b));
        path.addCommand(new LineTo(0,b));
        path.addCommand(new ClosePath());
        path2List.add(path);
        return path2List;
    }

    @Override
    public final void computeGuides() {
        // adj2 is a fraction of the shorter side, so this cap keeps the head length dx1 no larger
        // than the width.
        adj2Max = width * 100000 / Math.min(width, height);
        double adj = this.adj;
        if (adj < 0) {
            adj = 0;
        } else if (adj > 100000) {
            adj = 100000;
        }
        double adj2 = this.adj2;
        if (adj2 < 0) {
            adj2 = 0;
        } else if (adj2 > adj2Max) {
            adj2 = adj2Max;
        }
        {
            double dx1 = (double) (Math.min(width, height) * adj2 / 100000);
            l = (double) (0 + width - dx1);
            // adj sets the shaft thickness as a fraction of the height, capped at the full height.
            double dy1 = (double) (height * adj / 200000);
            t = (double) (0 + height / 2 - dy1);
            b = (double) (0 + height / 2 + dy1);
            // By similar triangles, l + dx2 is where the head's upper edge, from (l, 0) to the
            // tip, crosses the shaft top t, and the text rectangle stops there. With width 200,
            // height 100 and the defaults: dx1 = 50, l = 150, t = 25, b = 75, dx2 = 25, r = 175.
            double dx2 = t * dx1 / (height / 2);
            r = (double) (0 + l + dx2 - 0);
        }
    }
}
