/*
 * Outlines a box whose right side is replaced by a point at (width, height/2); adj sets the
 * point's length relative to the shorter side. computeGuides sets insetX, where the point starts,
 * and midX, the right edge of the bounds halfway along the point.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomePlateGeometry extends ShapeGeometry2 {
    private double adjust;
    private double halfX;
    private double insetX;
    private double maxAdjust;
    private double midX;

    public HomePlateGeometry(double adj) {
        this();
        this.adjust = adj;
    }

    public HomePlateGeometry() {
        this.adjust = 50000.0d;
    }

    public HomePlateGeometry(Map<String, Double> adjustments) {
        this();
        Double adj2 = adjustments.get("adj");
        if (adj2 != null) {
            this.adjust = adj2.doubleValue();
        }
    }

    @Override
    public final Rect2 getBounds() {
        return new Rect2(0, 0, (int) this.midX, (int) this.height);
    }

    @Override
    public final List<ShapePath> getPaths() {
        List<ShapePath> rv = new ArrayList<>();
        ShapePath path = new ShapePath();
        path.addCommand(new MoveTo(0.0d, 0.0d));
        path.addCommand(new LineTo(this.insetX, 0.0d));
        path.addCommand(new LineTo(this.width, this.height / 2.0d));
        path.addCommand(new LineTo(this.insetX, this.height));
        path.addCommand(new LineTo(0.0d, this.height));
        path.addCommand(new ClosePath());
        rv.add(path);
        return rv;
    }

    @Override
    public final void computeGuides() {
        // The cap keeps the point length shd at most the width, so insetX never goes negative.
        this.maxAdjust = 100000.0d * this.width / Math.min(this.width, this.height);
        double guide0 = this.adjust < 0.0d ? 0.0d : this.adjust > this.maxAdjust ? this.maxAdjust : this.adjust;
        // With width 200, height 100 and the default 50000, shd is 50, insetX is 150 and midX is
        // 175.
        double dx2 = Math.min(this.width, this.height) * guide0;
        double shd = dx2 / 100000.0d;
        this.insetX = (this.width + 0.0d) - shd;
        double d = this.width;
        this.midX = (this.insetX + d) / 2.0d;
        this.halfX = (this.insetX * 1.0d) / 2.0d;
    }
}
