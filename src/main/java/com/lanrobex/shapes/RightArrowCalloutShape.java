/*
 * Draws a rectangular callout box on the left with a shaft and arrowhead pointing right, tipped at
 * the middle of the right edge, as one closed path. computeGuides clamps the four adjust values,
 * each a fraction of 100000, against the current width and height. It then stores the outline
 * coordinates that getPaths and getTextRect read, so it must run before them. The text rectangle
 * covers the box part alone.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RightArrowCalloutShape extends ShapeGeometry {

    private double adj1;
    private double adj2;
    private double adj3;
    private double adj4;
    private double adj1Max;
    private double adj2Max;
    private double adj3Max;
    private double adj4Max;

    private double r3;
    private double vc;
    private double r2;
    private double t;
    private double l;
    private double r4;
    private double b4;

    {
        adj1 = 25000;
        adj2 = 25000;
        adj3 = 25000;
        // By the guides they feed, adj1 sets the shaft thickness, adj2 the head height, adj3 the
        // head length and adj4 the box width.
        adj4 = 64977;
    }

    public RightArrowCalloutShape(double adj1, double adj2, double adj3, double adj4) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
        this.adj3 = adj3;
        this.adj4 = adj4;
    }

    /**
     * Each of "adj1" to "adj4" overrides its default only when present; a null map throws
     * NullPointerException.
     */
    public RightArrowCalloutShape(Map<String, Double> adj) {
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
        {
            Double val = adj.get("adj3");
            if (val != null) {
                this.adj3 = (double) val;
            }
        }
        {
            Double val = adj.get("adj4");
            if (val != null) {
                this.adj4 = (double) val;
            }
        }
    }

    public RightArrowCalloutShape() {

    }

    @Override
    public final Rect2 getTextRect() {
        return new Rect2(0, 0, (int) r4, (int) height);
    }

    @Override
    public final List<Path2> getPaths() {
        List<Path2> path2List = new ArrayList<Path2>();
        Path2 path = new Path2();
        // The outline goes along the box top, down to the shaft top, out to the head, to the tip
        // at (width, height/2), back along the shaft bottom and around the box bottom.
        path.addCommand(new MoveTo(0, 0));
        path.addCommand(new LineTo(r4, 0));
        path.addCommand(new LineTo(r4, t));
        path.addCommand(new LineTo(l, t));
        path.addCommand(new LineTo(l,r3));
        path.addCommand(new LineTo(width,height / 2));
        path.addCommand(new LineTo(l,vc));
        path.addCommand(new LineTo(l,r2));
        path.addCommand(new LineTo(r4,r2));
        path.addCommand(new LineTo(r4,height));
        path.addCommand(new LineTo(0,height));
        path.addCommand(new ClosePath());
        path2List.add(path);
        return path2List;
    }

    @Override
    public final void computeGuides() {
        // Clamped copies are kept in locals, so the fields keep the caller's values and a later
        // call with another size clamps again from them. A zero width or height makes these
        // divisions give Infinity or NaN rather than throw.
        adj2Max = height * 50000 / Math.min(width, height);
        double adj2 = this.adj2;
        if (adj2 < 0) {
            adj2 = 0;
        } else if (adj2 > adj2Max) {
            adj2 = adj2Max;
        }
        // Capping adj1 at twice adj2 keeps dx2 = ss·adj1/200000 no larger than dx1 =
        // ss·adj2/100000, so the shaft is never taller than the head.
        adj1Max = adj2 * 2 / 1;
        double adj1 = this.adj1;
        if (adj1 < 0) {
            adj1 = 0;
        } else if (adj1 > adj1Max) {
            adj1 = adj1Max;
        }
        adj3Max = width * 100000 / Math.min(width, height);
        double adj3 = this.adj3;
        if (adj3 < 0) {
            adj3 = 0;
        } else if (adj3 > adj3Max) {
            adj3 = adj3Max;
        }
        // With this cap, r4 = width·adj4/100000 is at most width - ss·adj3/100000, which is l, so
        // the box never reaches past the head's base.
        adj4Max = 100000 - adj3 * Math.min(width, height) / width;
        double adj4 = this.adj4;
        if (adj4 < 0) {
            adj4 = 0;
        } else if (adj4 > adj4Max) {
            adj4 = adj4Max;
        }
        {
            // Example with width 200, height 100 and the defaults: dx1 = 25 and dx2 = 12.5 give r3
            // = 25, t = 37.5, r2 = 62.5 and vc = 75; dx3 = 25 gives l = 175, and r4 ≈ 129.95.
            double dx1 = (double) (Math.min(width, height) * adj2 / 100000);
            double dx2 = (double) (Math.min(width, height) * adj1 / 200000);
            r3 = (double) (0 + height / 2 - dx1);
            t = (double) (0 + height / 2 - dx2);
            r2 = (double) (0 + height / 2 + dx2);
            vc = (double) (0 + height / 2 + dx1);
            double dx3 = (double) (Math.min(width, height) * adj3 / 100000);
            l = (double) (0 + width - dx3);
            r4 = (double) (width * adj4 / 100000);
            b4 = (double) (r4 * 1 / 2);
        }
    }
}
