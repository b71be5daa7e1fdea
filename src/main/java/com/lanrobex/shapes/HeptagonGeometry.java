/*
 * Outlines a seven-vertex polygon with its top vertex at (width/2, 0). The other six are placed
 * from the centre using fixed ratios of a half-width and half-height that hf and vf scale, with
 * 100000 leaving them unscaled. computeGuides fills the coordinate fields that getPaths and
 * getBounds read.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HeptagonGeometry extends ShapeGeometry2 {
    private double bottomY;
    private double horizontalFactor;
    private double leftX0;
    private double leftX1;
    private double leftX2;
    private double lowerLeftX;
    private double lowerRightX;
    private double lowerY;
    private double rightX2;
    private double topY;
    private double upperY;
    private double verticalFactor;

    public HeptagonGeometry(double hf, double vf) {
        this();
        this.horizontalFactor = hf;
        this.verticalFactor = vf;
    }

    public HeptagonGeometry() {
        this.horizontalFactor = 102572.0d;
        this.verticalFactor = 105210.0d;
    }

    /**
     * Keys "hf" and "vf"; absent keys keep the defaults.
     */
    public HeptagonGeometry(Map<String, Double> adjustments) {
        this();
        Double adj2 = adjustments.get("hf");
        if (adj2 != null) {
            this.horizontalFactor = adj2.doubleValue();
        }
        Double adj3 = adjustments.get("vf");
        if (adj3 != null) {
            this.verticalFactor = adj3.doubleValue();
        }
    }

    @Override
    public final Rect2 getBounds() {
        return new Rect2((int) this.leftX0, (int) this.topY, (int) this.rightX2, (int) this.bottomY);
    }

    @Override
    public final List<ShapePath> getPaths() {
        List<ShapePath> rv = new ArrayList<>();
        ShapePath path = new ShapePath();
        // The walk starts at the left point, rises over the top vertex, comes down the right side
        // and ends with the two bottom vertices; lowerLeftX lies right of centre and lowerRightX
        // left of it.
        path.addCommand(new MoveTo(this.leftX1, this.upperY));
        path.addCommand(new LineTo(this.leftX0, this.topY));
        path.addCommand(new LineTo(this.width / 2.0d, 0.0d));
        path.addCommand(new LineTo(this.rightX2, this.topY));
        path.addCommand(new LineTo(this.leftX2, this.upperY));
        path.addCommand(new LineTo(this.lowerLeftX, this.lowerY));
        path.addCommand(new LineTo(this.lowerRightX, this.lowerY));
        path.addCommand(new ClosePath());
        rv.add(path);
        return rv;
    }

    @Override
    public final void computeGuides() {
        // With the default hf of 102572, the product 1.02572*0.97493 is about 1.00000, so leftX1
        // and leftX2 land almost exactly on x 0 and x width.
        double dx1 = this.width / 2.0d * this.horizontalFactor / 100000.0d;
        // With the default vf of 105210, the centre sits at about 0.526*height, lowerY =
        // 0.52605*1.90097*height comes to about height, and topY to about 0.198*height.
        double dy1 = this.height / 2.0d * this.verticalFactor / 100000.0d;
        // vertical centre of the scaled shape
        double centerY = this.height / 2.0d * this.verticalFactor / 100000.0d;
        double x = dx1 * 97493.0d / 100000.0d;
        double x2 = dx1 * 78183.0d / 100000.0d;
        double x3 = dx1 * 43388.0d / 100000.0d;
        double y = dy1 * 62349.0d / 100000.0d;
        double y2 = dy1 * 22252.0d / 100000.0d;
        double y3 = dy1 * 90097.0d / 100000.0d;
        this.leftX1 = (this.width / 2.0d + 0.0d) - x;
        this.leftX0 = (this.width / 2.0d + 0.0d) - x2;
        this.lowerRightX = (this.width / 2.0d + 0.0d) - x3;
        this.lowerLeftX = (this.width / 2.0d + x3) - 0.0d;
        this.rightX2 = (this.width / 2.0d + x2) - 0.0d;
        this.leftX2 = (this.width / 2.0d + x) - 0.0d;
        this.topY = (centerY + 0.0d) - y;
        this.upperY = (centerY + y2) - 0.0d;
        this.lowerY = (centerY + y3) - 0.0d;
        // bottomY mirrors topY about the middle, about 0.802*height with the defaults, and is read
        // only by getBounds.
        this.bottomY = (this.height + 0.0d) - this.topY;
    }
}
