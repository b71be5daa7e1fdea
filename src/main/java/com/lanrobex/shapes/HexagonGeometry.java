/*
 * Outlines a hexagon with flat top and bottom edges and side points at mid-height. adj sets how
 * far the top and bottom corners sit in from the sides, and vf scales how far those corners reach
 * vertically. computeGuides also derives a text box inset by a piecewise factor of adj. getPaths
 * and getBounds read only the fields it sets.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HexagonGeometry extends ShapeGeometry2 {
    private double adjust;
    private double farX;
    private double farY;
    private double leftX;
    private double lowerY;
    private double maxAdjust;
    private double rightX;
    private double tipX;
    private double tipY;
    private double upperY;
    private double verticalFactor;

    public HexagonGeometry(double adj, double vf) {
        this();
        this.adjust = adj;
        this.verticalFactor = vf;
    }

    public HexagonGeometry() {
        this.adjust = 25000.0d;
        this.verticalFactor = 115470.0d;
    }

    /**
     * Keys "adj" and "vf"; absent keys keep the defaults.
     */
    public HexagonGeometry(Map<String, Double> adjustments) {
        this();
        Double adj2 = adjustments.get("adj");
        if (adj2 != null) {
            this.adjust = adj2.doubleValue();
        }
        Double adj3 = adjustments.get("vf");
        if (adj3 != null) {
            this.verticalFactor = adj3.doubleValue();
        }
    }

    @Override
    public final Rect2 getBounds() {
        return new Rect2((int) this.tipX, (int) this.tipY, (int) this.farX, (int) this.farY);
    }

    @Override
    public final List<ShapePath> getPaths() {
        List<ShapePath> rv = new ArrayList<>();
        ShapePath path = new ShapePath();
        path.addCommand(new MoveTo(0.0d, this.height / 2.0d));
        path.addCommand(new LineTo(this.leftX, this.upperY));
        path.addCommand(new LineTo(this.rightX, this.upperY));
        path.addCommand(new LineTo(this.width, this.height / 2.0d));
        path.addCommand(new LineTo(this.rightX, this.lowerY));
        path.addCommand(new LineTo(this.leftX, this.lowerY));
        path.addCommand(new ClosePath());
        rv.add(path);
        return rv;
    }

    @Override
    public final void computeGuides() {
        double width = this.width;
        // Caps the corner inset so leftX is at most width/2 and the top edge cannot turn inside
        // out.
        this.maxAdjust = 50000.0d * width / Math.min(this.width, this.height);
        double guide0 = this.adjust < 0.0d ? 0.0d : this.adjust > this.maxAdjust ? this.maxAdjust : this.adjust;
        double vf = this.height / 2.0d;
        double vf2 = vf * this.verticalFactor;
        double shd = vf2 / 100000.0d;
        this.leftX = (Math.min(this.width, this.height) * guide0) / 100000.0d;
        this.rightX = (0.0d + this.width) - this.leftX;
        double radians = Math.toRadians(60.0d);
        // With the default vf, shd is 0.57735*height and dy2 is that times about 0.866, about
        // height/2, so upperY falls near 0 and lowerY near height.
        double dy2 = shd * Math.sin(radians);
        this.upperY = (this.height / 2.0d) - dy2;
        this.lowerY = (this.height / 2.0d) + dy2;
        // gp grows piecewise from 2 at guide 0, to 4 at half the cap, to 7 at the cap. For width
        // 200 and height 100 with the default adj, the cap is 100000, negHalfMax is -50000,
        // adjOffset is -25000 (not positive), ratio is -0.5 and gp is 2+1 = 3.
        double negHalfMax = (this.maxAdjust * (-1.0d)) / 2.0d;
        double adjOffset = (guide0 + negHalfMax) - 0.0d;
        double ratio = (guide0 + (adjOffset > 0.0d ? negHalfMax : 0.0d)) / negHalfMax;
        double gp = ((adjOffset > 0.0d ? 4.0d : 2.0d) + ratio * (adjOffset > 0.0d ? 3.0d : 2.0d) / (-1.0d)) - 0.0d;
        // With gp 3 this gives tipX 25 and tipY 12.5, so the bounds run from (25, 12.5) to (175,
        // 87.5), passed as 25, 12, 175, 87 after the int casts.
        this.tipX = this.width * gp / 24.0d;
        this.tipY = this.height * gp / 24.0d;
        this.farX = (this.width + 0.0d) - this.tipX;
        this.farY = (this.height + 0.0d) - this.tipY;
    }
}
