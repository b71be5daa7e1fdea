/*
 * Outlines an L-shaped frame along the top and left edges whose two free ends are cut along the
 * diagonal from the top-right corner to the bottom-left corner. computeGuides derives the left bar
 * thickness leftX from adj2 first and then limits the top bar thickness topY from adj1 using that
 * result, so the order of those steps matters. getPaths and getBounds only read the fields it
 * sets.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HalfFrame extends ShapeGeometry2 {
    private double adjust1;
    private double adjust2;
    private double bottomMidY;
    private double bottomY;
    private double leftMidX;
    private double leftX;
    private double maxAdjust1;
    private double maxAdjust2;
    private double rightMidX;
    private double rightX;
    private double topMidY;
    private double topY;

    public HalfFrame(double adj1, double adj2) {
        this();
        this.adjust1 = adj1;
        this.adjust2 = adj2;
    }

    public HalfFrame() {
        this.adjust1 = 33333.0d;
        this.adjust2 = 33333.0d;
    }

    public HalfFrame(Map<String, Double> adjustments) {
        this();
        // Key "adj1" sets the top bar value and "adj2" the left bar value; absent keys keep the
        // 33333 defaults.
        Double adj2 = adjustments.get("adj1");
        if (adj2 != null) {
            this.adjust1 = adj2.doubleValue();
        }
        Double adj3 = adjustments.get("adj2");
        if (adj3 != null) {
            this.adjust2 = adj3.doubleValue();
        }
    }

    @Override
    public final Rect2 getBounds() {
        return new Rect2(0, 0, (int) this.width, (int) this.height);
    }

    @Override
    public final List<ShapePath> getPaths() {
        List<ShapePath> rv = new ArrayList<>();
        ShapePath path = new ShapePath();
        path.addCommand(new MoveTo(0.0d, 0.0d));
        path.addCommand(new LineTo(this.width, 0.0d));
        // rightX lies on the line x = width - y*width/height at y = topY, so this end of the top
        // bar sits on the diagonal; bottomY places the left bar's end on the same line.
        path.addCommand(new LineTo(this.rightX, this.topY));
        path.addCommand(new LineTo(this.leftX, this.topY));
        path.addCommand(new LineTo(this.leftX, this.bottomY));
        path.addCommand(new LineTo(0.0d, this.height));
        path.addCommand(new ClosePath());
        rv.add(path);
        return rv;
    }

    @Override
    public final void computeGuides() {
        // This cap keeps leftX at most the width.
        this.maxAdjust2 = 100000.0d * this.width / Math.min(this.width, this.height);
        double guide0 = this.adjust2 < 0.0d ? 0.0d : this.adjust2 > this.maxAdjust2 ? this.maxAdjust2 : this.adjust2;
        this.leftX = (Math.min(this.width, this.height) * guide0) / 100000.0d;
        double leftDy = (this.height * this.leftX) / this.width;
        // The cap keeps topY no lower than bottomY, so the top bar cannot pass the cut end of the
        // left bar; with width and height 100 and the defaults, leftX is 33.33, the cap 66667,
        // topY 33.33, rightX 66.67 and bottomY 66.67.
        this.maxAdjust1 = 100000.0d * ((this.height + 0.0d) - leftDy) / Math.min(this.width, this.height);
        double guide1 = this.adjust1 < 0.0d ? 0.0d : this.adjust1 > this.maxAdjust1 ? this.maxAdjust1 : this.adjust1;
        this.topY = (Math.min(this.width, this.height) * guide1) / 100000.0d;
        double topDx = (this.topY * this.width) / this.height;
        this.rightX = (this.width + 0.0d) - topDx;
        double bottomDy = (this.leftX * this.height) / this.width;
        this.bottomY = (this.height + 0.0d) - bottomDy;
        this.leftMidX = (this.leftX * 1.0d) / 2.0d;
        this.bottomMidY = (this.bottomY + this.height) / 2.0d;
        this.rightMidX = (this.rightX + this.width) / 2.0d;
        this.topMidY = (this.topY * 1.0d) / 2.0d;
    }
}
