/*
 * Describes a callout with a borderless rectangle and a two-segment line through three points, set
 * by six adjust values given in hundred-thousandths of the height or width. The adjusts come from
 * defaults, the six-argument constructor or a map of named values. computeGuides combines them
 * with the current size into point fields. buildPaths reads those fields, so computeGuides must
 * run first or all points are 0.0. buildPaths returns the rectangle as fill only and an unfilled
 * polyline through the three points.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Callout2Shape extends ShapeGeometry {

    /**
     * Odd-numbered adjusts scale the height and even-numbered ones the width. The defaults keep
     * every point left of the box.
     */
    private double adj1 = 18750.0;
    private double adj2 = -8333.0;
    private double adj3 = 18750.0;
    private double adj4 = -16667.0;
    private double adj5 = 112500.0;
    private double adj6 = -46667.0;

    // These are all calculated from the width, height and adjust values.
    private double pointY1;
    private double pointX1;
    private double pointY2;
    private double pointX2;
    private double pointY3;
    private double pointX3;

    public Callout2Shape(double adj1, double adj2, double adj3, double adj4, double adj5, double adj6) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
        this.adj3 = adj3;
        this.adj4 = adj4;
        this.adj5 = adj5;
        this.adj6 = adj6;
    }

    public Callout2Shape(){
    }

    /**
     * Only adj1 to adj6 are read. An absent or null entry keeps its default.
     */
    public Callout2Shape(Map<String, Double> params){
        this();
        Double v;
        if((v=params.get("adj1"))!=null)
            adj1 = v;
        if((v=params.get("adj2"))!=null)
            adj2 = v;
        if((v=params.get("adj3"))!=null)
            adj3 = v;
        if((v=params.get("adj4"))!=null)
            adj4 = v;
        if((v=params.get("adj5"))!=null)
            adj5 = v;
        if((v=params.get("adj6"))!=null)
            adj6 = v;
    }

    @Override
    public final com.lanrobex.shapes.Rect2 getTextRect() {
        // The int casts drop fractions, so a height of 40.5 becomes 40.
        return new com.lanrobex.shapes.Rect2(0, 0, (int) (width), (int) (height));
    }

    @Override
    public final List<Path2> buildPaths() {
        List<Path2> paths = new ArrayList<Path2>();
        final com.lanrobex.shapes.Path2 path = new com.lanrobex.shapes.Path2();

        // This consists of two sub-paths (one fill-only, one stroke-only).
        path.extrusionOk = false;
        // Stroking is off, so the rectangle is filled but has no outline. Only the second path
        // draws lines.
        path.stroke = false;
        path.addCommand(new com.lanrobex.shapes.MoveTo(0.0, 0.0));
        path.addCommand(new com.lanrobex.shapes.LineTo((width), 0.0));
        path.addCommand(new com.lanrobex.shapes.LineTo((width), (height)));
        path.addCommand(new com.lanrobex.shapes.LineTo(0.0, (height)));
        path.addCommand(new com.lanrobex.shapes.ClosePath());
        paths.add(path);

        final com.lanrobex.shapes.Path2 path2 = new com.lanrobex.shapes.Path2();
        path2.extrusionOk = false;
        path2.fill = com.lanrobex.shapes.Path2.FillMode.None;

        // The polyline has no MoveTo between points, so its two segments join at point 2.
        path2.addCommand(new com.lanrobex.shapes.MoveTo((pointX1), (pointY1)));
        path2.addCommand(new com.lanrobex.shapes.LineTo((pointX2), (pointY2)));
        path2.addCommand(new com.lanrobex.shapes.LineTo((pointX3), (pointY3)));
        paths.add(path2);

        return paths;
    }

    @Override
    public final void computeGuides() {
        // With width 200, height 100 and the defaults: (-16.666, 18.75), (-33.334, 18.75),
        // (-93.334, 112.5). The first leg is horizontal because adj1 equals adj3, and the second
        // drops below the box.
        pointY1 = (height) * adj1 / 100000.0;
        pointX1 = (width) * adj2 / 100000.0;

        pointY2 = (height) * adj3 / 100000.0;
        pointX2 = (width) * adj4 / 100000.0;

        pointY3 = (height) * adj5 / 100000.0;
        pointX3 = (width) * adj6 / 100000.0;
    }

}
