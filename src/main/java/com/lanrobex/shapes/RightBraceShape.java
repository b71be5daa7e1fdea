/*
 * Draws a right curly brace out of elliptical quarter arcs and vertical lines, with its point at
 * the height set by adj2. computeGuides clamps both adjust values against the current size and
 * stores the arc radius and line end points. getPaths then returns the same outline twice, once to
 * fill and once to stroke.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RightBraceShape extends ShapeGeometry {

    private double adj1;
    private double adj2;

    private double adj1Max;

    private double adjSpan;
    private double rightX;
    private double cx;
    private double cy;
    private double cbY;
    private double topY;
    private double bottomY;

    {
        adj1 = 8333;
        adj2 = 50000;
    }

    public RightBraceShape(double adj1, double adj2) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
    }

    public RightBraceShape(Map<String, Double> adj) {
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

    public RightBraceShape() {

    }

    @Override
    public final Rect2 getTextRect() {
        // The text rectangle is left 0, top cx, right cy, bottom cbY, each truncated to int.
        return new Rect2(0, (int) cx, (int) cy, (int) cbY);
    }

    @Override
    public final List<Path2> getPaths() {
        List<Path2> path2List = new ArrayList<Path2>();
        // filled outline without stroke
        Path2 path = new Path2();
        path.extrusionOk = false;
        path.stroke = false;
        path.addCommand(new MoveTo(0, 0));
        // Every arc has a horizontal radius of half the width and a vertical radius of adjSpan;
        // 5400000 is a quarter turn.
        path.addCommand(new ArcToCommand(width / 2, adjSpan, 16200000, 5400000));
        path.addCommand(new LineTo(width / 2, topY));
        path.addCommand(new ArcToCommand(width / 2, adjSpan, 10800000, -5400000));
        path.addCommand(new ArcToCommand(width / 2, adjSpan, 16200000, -5400000));
        path.addCommand(new LineTo(width / 2, bottomY));
        path.addCommand(new ArcToCommand(width / 2, adjSpan, 0, 5400000));
        path.addCommand(new ClosePath());
        path2List.add(path);
        // stroked outline without fill
        path = new Path2();
        path.fill = Path2.FillMode.None;
        path.addCommand(new MoveTo(0, 0));
        path.addCommand(new ArcToCommand(width / 2, adjSpan, 16200000, 5400000));
        path.addCommand(new LineTo(width / 2, topY));
        path.addCommand(new ArcToCommand(width / 2, adjSpan, 10800000, -5400000));
        path.addCommand(new ArcToCommand(width / 2, adjSpan, 16200000, -5400000));
        path.addCommand(new LineTo(width / 2, bottomY));
        path.addCommand(new ArcToCommand(width / 2, adjSpan, 0, 5400000));
        // This copy has no ClosePath, so no stroke joins the end of the outline back to its start.
        path2List.add(path);
        return path2List;
    }

    @Override
    public final void computeGuides() {
        double adj2 = this.adj2;
        if (adj2 < 0) {
            adj2 = 0;
        } else if (adj2 > 100000) {
            adj2 = 100000;
        }
        // adj1 is capped at half the smaller of adj2 and 100000 - adj2, scaled by height over the
        // shorter side. This keeps adjSpan at most half of rightX and half of height - rightX, so
        // neither straight segment gets a negative length.
        adj1Max = Math.min(100000 - adj2, adj2) * 1 / 2 * height / Math.min(width, height);
        double adj1 = this.adj1;
        if (adj1 < 0) {
            adj1 = 0;
        } else if (adj1 > adj1Max) {
            adj1 = adj1Max;
        }
        adjSpan = (double) (Math.min(width, height) * adj1 / 100000);
        // rightX is a y position: the height of the brace point, with adj2 as a fraction of the
        // height.
        rightX = (double) (height * adj2 / 100000);
        topY = (double) (0 + rightX - adjSpan);
        bottomY = (double) (0 + height - adjSpan);
        // Example with width 20, height 200 and the defaults: adjSpan ≈ 1.67, rightX = 100, topY ≈
        // 98.33, bottomY ≈ 198.33, cy ≈ 7.07.
        double dx1 = (double) (width / 2 * Math.cos(Math.toRadians(45)));
        double dy1 = (double) (adjSpan * Math.sin(Math.toRadians(45)));
        cx = (double) (0 + adjSpan - dy1);
        cy = (double) (0 + dx1 - 0);
        cbY = (double) (0 + height + dy1 - adjSpan);
    }
}
