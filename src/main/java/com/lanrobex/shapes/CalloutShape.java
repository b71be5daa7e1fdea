/*
 * Builds one closed outline: a full-height box from x 0 to tipX, then a narrower shaft that widens
 * into an arrowhead whose point touches the right edge at mid-height. The constructors only store
 * four adjustment values, read as fractions of 100000. computeGuides turns them, with the
 * inherited width and height, into the coordinate fields that getPaths and getBounds read. Until
 * computeGuides has run, those fields keep their zero default, so it has to be called after sizing
 * and before either reader.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CalloutShape extends ShapeGeometry2 {
    private double adjust1;
    private double adjust2;
    private double adjust3;
    private double adjust4;
    private double halfTipX;
    private double leftTopY;
    private double maxAdjust1;
    private double maxAdjust2;
    private double maxAdjust3;
    private double maxAdjust4;
    private double rightBaseX;
    private double rightBottomY;
    private double rightTopY;
    private double tipX;
    private double topLeftY;

    public CalloutShape(double adj1, double adj2, double adj3, double adj4) {
        this();
        this.adjust1 = adj1;
        this.adjust2 = adj2;
        this.adjust3 = adj3;
        this.adjust4 = adj4;
    }

    public CalloutShape() {
        this.adjust1 = 25000.0d;
        this.adjust2 = 25000.0d;
        this.adjust3 = 25000.0d;
        this.adjust4 = 64977.0d;
    }

    /**
     * Starts from the defaults via this() and replaces only the adjustments whose key maps to a
     * non-null value; any other keys in the map are ignored.
     */
    public CalloutShape(Map<String, Double> adjustments) {
        this();
        Double adj1 = adjustments.get("adj1");
        if (adj1 != null) {
            this.adjust1 = adj1.doubleValue();
        }
        Double adj22 = adjustments.get("adj2");
        if (adj22 != null) {
            this.adjust2 = adj22.doubleValue();
        }
        Double adj32 = adjustments.get("adj3");
        if (adj32 != null) {
            this.adjust3 = adj32.doubleValue();
        }
        Double adj42 = adjustments.get("adj4");
        if (adj42 != null) {
            this.adjust4 = adj42.doubleValue();
        }
    }

    @Override
    public final Rect2 getBounds() {
        // Covers only the box part, left of the shaft, at full height; the int casts truncate, so
        // a tipX of 129.95 gives a right edge of 129.
        return new Rect2(0, 0, (int) this.tipX, (int) this.height);
    }

    @Override
    public final List<ShapePath> getPaths() {
        List<ShapePath> rv = new ArrayList<>();
        ShapePath path = new ShapePath();
        path.addCommand(new MoveTo(0.0d, 0.0d));
        path.addCommand(new LineTo(this.tipX, 0.0d));
        path.addCommand(new LineTo(this.tipX, this.topLeftY));
        path.addCommand(new LineTo(this.rightBaseX, this.topLeftY));
        path.addCommand(new LineTo(this.rightBaseX, this.leftTopY));
        path.addCommand(new LineTo(this.width, this.height / 2.0d));
        path.addCommand(new LineTo(this.rightBaseX, this.rightTopY));
        path.addCommand(new LineTo(this.rightBaseX, this.rightBottomY));
        path.addCommand(new LineTo(this.tipX, this.rightBottomY));
        path.addCommand(new LineTo(this.tipX, this.height));
        path.addCommand(new LineTo(0.0d, this.height));
        path.addCommand(new ClosePath());
        rv.add(path);
        return rv;
    }

    @Override
    public final void computeGuides() {
        double height = this.height;
        // The cap scales with height over the smaller side, so the head half-height dy2 can reach
        // at most height/2: for width 200 and height 100 the cap is 50000, giving dy2 at most
        // 100*50000/100000 = 50.
        this.maxAdjust2 = 50000.0d * height / Math.min(this.width, this.height);
        double guide1 = this.adjust2 < 0.0d ? 0.0d : this.adjust2 > this.maxAdjust2 ? this.maxAdjust2 : this.adjust2;
        // The shaft value may reach twice the head value, but dy1 is divided by 200000 instead of
        // 100000, so dy1 never exceeds dy2 and the shaft never sticks out past the arrowhead.
        this.maxAdjust1 = (guide1 * 2.0d) / 1.0d;
        double guide0 = this.adjust1 < 0.0d ? 0.0d : this.adjust1 > this.maxAdjust1 ? this.maxAdjust1 : this.adjust1;
        double h3 = this.width;
        this.maxAdjust3 = 100000.0d * h3 / Math.min(this.width, this.height);
        double guide2 = this.adjust3 < 0.0d ? 0.0d : this.adjust3 > this.maxAdjust3 ? this.maxAdjust3 : this.adjust3;
        // Subtracting the head length keeps tipX at or left of rightBaseX, so the box never runs
        // into the head; with width 200, height 100 and guide2 25000 this cap is 87500.
        this.maxAdjust4 = 100000.0d - guide2 * Math.min(this.width, this.height) / this.width;
        double guide3 = this.adjust4 < 0.0d ? 0.0d : this.adjust4 > this.maxAdjust4 ? this.maxAdjust4 : this.adjust4;
        double dx2 = Math.min(this.width, this.height) * guide1;
        double dy2 = dx2 / 100000.0d;
        double dy1 = (Math.min(this.width, this.height) * guide0) / 200000.0d;
        // Worked with width 200, height 100 and the defaults: dy2 is 25 and dy1 is 12.5, giving y
        // values 25, 37.5, 62.5 and 75; rx2 is 25, so rightBaseX is 175, and tipX is
        // 200*64977/100000, about 129.95.
        this.leftTopY = (this.height / 2.0d) - dy2;
        this.topLeftY = (this.height / 2.0d) - dy1;
        this.rightBottomY = (this.height / 2.0d) + dy1;
        this.rightTopY = (this.height / 2.0d) + dy2;
        double ry2 = Math.min(this.width, this.height) * guide2;
        double rx2 = ry2 / 100000.0d;
        this.rightBaseX = (0.0d + this.width) - rx2;
        double gd = this.width * guide3;
        this.tipX = gd / 100000.0d;
        this.halfTipX = (this.tipX * 1.0d) / 2.0d;
    }
}
