/*
 * Describes a rectangle with a three-segment callout line whose four points are set by eight
 * adjust values, each a number of hundred-thousandths of the height or width. The adjusts come
 * from defaults, the eight-argument constructor or a map of named values. computeGuides combines
 * them with the current width and height into the x and y fields. buildPaths only reads those
 * fields, so computeGuides must be called before it, or every point is 0.0. buildPaths returns the
 * rectangle outline, an unfilled vertical line at x1, and an unfilled polyline through the four
 * points.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AccentBorderCallout3Shape extends ShapeGeometry {

    /**
     * Odd-numbered adjusts scale the height (y) and even-numbered ones the width (x). With 100000
     * a point lands exactly on the bottom edge.
     */
    private double adj1 = 18750.0;
    private double adj2 = -8333.0;
    private double adj3 = 18750.0;
    private double adj4 = -16667.0;
    private double adj5 = 100000.0;
    private double adj6 = -16667.0;
    private double adj7 = 112963.0;
    private double adj8 = -8333.0;

    // These are all calculated from the width, height and adjust values.
    private double y1;
    private double x1;
    private double y2;
    private double x2;
    private double y3;
    private double x3;
    private double y4;
    private double x4;

    public AccentBorderCallout3Shape(double adj1, double adj2, double adj3, double adj4, double adj5, double adj6, double adj7, double adj8) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
        this.adj3 = adj3;
        this.adj4 = adj4;
        this.adj5 = adj5;
        this.adj6 = adj6;
        this.adj7 = adj7;
        this.adj8 = adj8;
    }

    public AccentBorderCallout3Shape(){
    }

    /**
     * Only adj1 to adj8 are read. Absent or null entries keep their defaults.
     */
    public AccentBorderCallout3Shape(Map<String, Double> params){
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
        if((v=params.get("adj7"))!=null)
            adj7 = v;
        if((v=params.get("adj8"))!=null)
            adj8 = v;
    }

    @Override
    public final Rect2 getTextRect() {
        // The int casts drop fractions, so a width of 120.4 becomes 120.
        return new Rect2(0, 0, (int) (width), (int) (height));
    }

    @Override
    public final List<Path2> buildPaths() {
        List<Path2> paths = new ArrayList<Path2>();
        final Path2 path = new Path2();

        // The outline rectangle, then a vertical line and a three-segment line, both unfilled.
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

        path2.addCommand(new MoveTo((x1), 0.0));
        path2.addCommand(new ClosePath());
        path2.addCommand(new LineTo((x1), (height)));
        paths.add(path2);

        final Path2 path3 = new Path2();
        path3.extrusionOk = false;
        path3.fill = Path2.FillMode.None;
        // The polyline begins at x1, the same x as the vertical line, so its first point sits on
        // that line.
        path3.addCommand(new MoveTo((x1), (y1)));
        path3.addCommand(new LineTo((x2), (y2)));
        path3.addCommand(new LineTo((x3), (y3)));
        path3.addCommand(new LineTo((x4), (y4)));
        paths.add(path3);

        return paths;
    }

    @Override
    public final void computeGuides() {
        // With width 200, height 100 and the defaults, the points are (-16.666, 18.75), (-33.334,
        // 18.75), (-33.334, 100) and (-16.666, 112.963). So the line runs left, straight down to
        // the bottom edge's level, then slants back right to below the box.
        y1 = (height) * adj1 / 100000.0;
        x1 = (width) * adj2 / 100000.0;

        y2 = (height) * adj3 / 100000.0;
        x2 = (width) * adj4 / 100000.0;

        y3 = (height) * adj5 / 100000.0;
        x3 = (width) * adj6 / 100000.0;

        y4 = (height) * adj7 / 100000.0;
        x4 = (width) * adj8 / 100000.0;
    }

}
