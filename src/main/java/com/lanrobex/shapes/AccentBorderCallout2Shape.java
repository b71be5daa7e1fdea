/*
 * Describes a rectangle with a two-segment callout line whose three points are set by six adjust
 * values, each a number of hundred-thousandths of the height or width. The adjusts come from
 * defaults, the six-argument constructor or a map of named values. computeGuides combines them
 * with the current size into point fields that buildPaths reads, so it must run first or the
 * points stay 0.0. buildPaths returns the rectangle outline, an unfilled vertical line at pointX1,
 * and an unfilled polyline through the three points.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AccentBorderCallout2Shape extends ShapeGeometry {

    /**
     * Odd-numbered adjusts scale the height and even-numbered ones the width. The defaults put
     * every point to the left of the box and the last one below it.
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
    private double pointX2;
    private double pointY2;
    private double pointX3;
    private double pointY3;

    public AccentBorderCallout2Shape(double adj1, double adj2, double adj3, double adj4, double adj5, double adj6) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
        this.adj3 = adj3;
        this.adj4 = adj4;
        this.adj5 = adj5;
        this.adj6 = adj6;
    }

    public AccentBorderCallout2Shape(){
    }

    /**
     * Only adj1 to adj6 are read. A missing or null entry leaves that default unchanged.
     */
    public AccentBorderCallout2Shape(Map<String, Double> params){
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
    public final Rect2 getTextRect() {
        // The int casts drop fractions, e.g. a height of 50.9 becomes 50.
        return new Rect2(0, 0, (int) (width), (int) (height));
    }

    @Override
    public final List<Path2> buildPaths() {
        List<Path2> paths = new ArrayList<Path2>();
        final Path2 path = new Path2();

        // The outline rectangle, then a vertical line and a two-segment line, both unfilled.
        path.extrusionOk = false;
        path.addCommand(new MoveTo(0.0, 0.0));
        path.addCommand(new LineTo((width), 0.0));
        path.addCommand(new LineTo((width), (height)));
        path.addCommand(new LineTo(0.0, (height)));
        path.addCommand(new ClosePath());
        paths.add(path);

        final Path2 path2 = new Path2();
        path2.extrusionOk = false;
        path2.fill = Path2.FillMode.None;

        path2.addCommand(new MoveTo((pointX1), 0.0));
        path2.addCommand(new ClosePath());
        path2.addCommand(new LineTo((pointX1), (height)));
        paths.add(path2);

        final Path2 path3 = new Path2();
        path3.extrusionOk = false;
        path3.fill = Path2.FillMode.None;
        // The polyline starts at the same x as the vertical line, so its first point sits on that
        // line when pointY1 is within the height.
        path3.addCommand(new MoveTo((pointX1), (pointY1)));
        path3.addCommand(new LineTo((pointX2), (pointY2)));
        path3.addCommand(new LineTo((pointX3), (pointY3)));
        paths.add(path3);

        return paths;
    }

    @Override
    public final void computeGuides() {
        // With width 200, height 100 and the defaults: point 1 = (-16.666, 18.75), point 2 =
        // (-33.334, 18.75), point 3 = (-93.334, 112.5). The first leg is horizontal because adj1
        // equals adj3, and the second leg runs down and left past the bottom.
        pointY1 = (height) * adj1 / 100000.0;
        pointX1 = (width) * adj2 / 100000.0;

        pointY2 = (height) * adj3 / 100000.0;
        pointX2 = (width) * adj4 / 100000.0;

        pointY3 = (height) * adj5 / 100000.0;
        pointX3 = (width) * adj6 / 100000.0;
    }

}
