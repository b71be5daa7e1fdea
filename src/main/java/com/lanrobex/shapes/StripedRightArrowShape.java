/*
 * Draws a block arrow pointing right, led by two thin vertical stripes, all as closed subpaths of
 * one path. computeGuides clamps the two adjust values against the current size and stores the
 * shaft, head and text bounds that getPaths and getTextRect read.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StripedRightArrowShape extends ShapeGeometry {


    private double adj1;
    private double adj2;
    private double adj2Max;
    private double textLeft;
    private double textRight;
    private double t;
    private double l;
    private double b;

    {
        adj1 = 50000;
        adj2 = 50000;
    }

    public StripedRightArrowShape(double adj1, double adj2) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
    }

    public StripedRightArrowShape(Map<String, Double> adj) {
        this();
        {
            Double val = adj.get("adj1");
            if (val != null) {
                adj1 = val;
            }
        }
        {
            Double val = adj.get("adj2");
            if (val != null) {
                adj2 = val;
            }
        }
    }

    public StripedRightArrowShape() {

    }

    @Override
    public final Rect2 getTextRect() {
        return new Rect2((int) textLeft, (int) t, (int) textRight, (int) b);
    }

    @Override
    public final List<Path2> getPaths() {
        List<Path2> path2List = new ArrayList<Path2>();
        Path2 path = new Path2();
        // two narrow stripes in front of the arrow body
        path.addCommand(new MoveTo(0, t));
        // With shorter side ss, the stripes span 0 to ss/32 and ss/16 to ss/8, and the body starts
        // at textLeft = 5·ss/32, leaving a gap after each stripe.
        path.addCommand(new LineTo(Math.min(width, height) / 32, t));
        path.addCommand(new LineTo(Math.min(width, height) / 32, b));
        path.addCommand(new LineTo(0, b));
        path.addCommand(new ClosePath());
        path.addCommand(new MoveTo(Math.min(width, height) / 16, t));
        path.addCommand(new LineTo(Math.min(width, height) / 8, t));
        path.addCommand(new LineTo(Math.min(width, height) / 8, b));
        path.addCommand(new LineTo(Math.min(width, height) / 16, b));
        path.addCommand(new ClosePath());
        path.addCommand(new MoveTo(textLeft, t));
        path.addCommand(new LineTo(l, t));
        path.addCommand(new LineTo(l, 0));
        path.addCommand(new LineTo(width, height / 2));
        path.addCommand(new LineTo(l,height));
        path.addCommand(new LineTo(l,b));
        path.addCommand(new LineTo(textLeft,b));
        path.addCommand(new ClosePath());

        path2List.add(path);
        return path2List;
    }

    @Override
    public final void computeGuides() {
        // 84375/100000 is 27/32, so l stays at or right of 5·width/32, which is never left of
        // textLeft.
        adj2Max = width * 84375 / Math.min(width, height);
        double adj1 = this.adj1;
        if (adj1 < 0) {
            adj1 = 0;
        } else if (adj1 > 100000) {
            adj1 = 100000;
        }
        double adj2 = this.adj2;
        if (adj2 < 0) {
            adj2 = 0;
        } else if (adj2 > adj2Max) {
            adj2 = adj2Max;
        }
        {

            textLeft = (double) (0 + 5 * Math.min(width, height) / 32);
            double dx1 = (double) (Math.min(width, height) * adj2 / 100000);
            l = (double) (0 + width - dx1);
            double dy1 = (double) (height * adj1 / 200000);
            t = (double) (0 + height / 2 - dy1);
            b = (double) (0 + height / 2 + dy1);
            // textRight is where the head's upper edge meets the shaft top t, found by similar
            // triangles. With width 320, height 160 and the defaults: textLeft = 25, l = 240, t =
            // 40, b = 120, dx2 = 40, textRight = 280.
            double dx2 = dy1 * dx1 / (height / 2);
            textRight = (double) (0 + width - dx2);
        }
    }
}
