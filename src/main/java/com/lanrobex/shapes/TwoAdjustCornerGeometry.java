/*
 * Builds an L-shaped outline: a full-height left column xOffset wide, joined to a bottom band that
 * runs from lowerY to the frame bottom. Two adjust values, in units of 1/100000 of the smaller
 * side, set the column width and the band height. computeGuides clamps and converts them, and
 * buildPaths and getBounds read the results, so computeGuides must run first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TwoAdjustCornerGeometry extends ShapeGeometry2 {
    private double adjust1 = 50000.0D;
    private double adjust2 = 50000.0D;
    private double maxAdjust1;
    private double lowerY;
    private double xOffset;
    private double maxAdjust2;
    private double midY;
    private double halfOffset;
    private double shapeLeft;
    private double shapeRight;

    public TwoAdjustCornerGeometry(double adjust1, double adjust2) {
        this();
        this.adjust1 = adjust1;
        this.adjust2 = adjust2;
    }

    public TwoAdjustCornerGeometry() {

    }

    /**
     * Only the keys adj1 and adj2 are read; absent keys or null values keep the 50000 defaults.
     */
    public TwoAdjustCornerGeometry(Map<String,Double> parameters) {
        this();
        Double adj1;
        if((adj1 = parameters.get("adj1")) != null) {
            this.adjust1 = adj1;
        }

        Double adj2;
        if((adj2 = parameters.get("adj2")) != null) {
            this.adjust2 = adj2;
        }

    }

    /**
     * Rect2 takes left, top, right, bottom here, so shapeLeft is used as the top edge.
     */
    @Override
    public final Rect2 getBounds() {
        return new Rect2(0, (int)this.shapeLeft, (int)this.shapeRight, (int)this.height);
    }

    @Override
    public final List<ShapePath> buildPaths() {
        List result = new ArrayList();
        ShapePath outline;
        (outline = new ShapePath()).addCommand(new MoveTo(0.0D, 0.0D));
        outline.addCommand(new LineTo(this.xOffset, 0.0D));
        outline.addCommand(new LineTo(this.xOffset, this.lowerY));
        outline.addCommand(new LineTo(this.width, this.lowerY));
        outline.addCommand(new LineTo(this.width, this.height));
        outline.addCommand(new LineTo(0.0D, this.height));
        outline.addCommand(new ClosePath());
        result.add(outline);
        return result;
    }

    @Override
    public final void computeGuides() {
        // Clamping each adjust to [0, 100000 x side / m] keeps the band no taller than height and
        // the column no wider than width. For 400 x 200 with the defaults, xOffset = 100 and
        // lowerY = 100; an adjust2 of 300000 is capped at 200000, which gives xOffset 400.
        this.maxAdjust1 = 100000.0D * this.height / Math.min(this.width, this.height);
        this.maxAdjust2 = 100000.0D * this.width / Math.min(this.width, this.height);
        double g1 = this.adjust1 < 0.0D?0.0D:(this.adjust1 > this.maxAdjust1?this.maxAdjust1:this.adjust1);
        double g2 = this.adjust2 < 0.0D?0.0D:(this.adjust2 > this.maxAdjust2?this.maxAdjust2:this.adjust2);
        this.xOffset = Math.min(this.width, this.height) * g2 / 100000.0D;
        double dy2 = Math.min(this.width, this.height) * g1 / 100000.0D;
        this.lowerY = this.height + 0.0D - dy2;
        this.halfOffset = this.xOffset * 1.0D / 2.0D;
        this.midY = (this.lowerY + this.height) / 2.0D;
        double dx = this.width + 0.0D - this.height;
        // A frame wider than tall reports the bottom band as its bounds, otherwise the left
        // column: 400 x 200 gives (0, 100, 400, 200), and 200 x 400 gives (0, 0, 100, 400).
        this.shapeLeft = dx > 0.0D?this.lowerY:0.0D;
        this.shapeRight = dx > 0.0D?this.width:this.xOffset;
    }
}
