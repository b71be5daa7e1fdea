/*
 * Draws a box with one straight leader line. The constructors set four adjustment values,
 * computeGuides scales them by the current width and height into two end points, and getPaths
 * emits a filled, unstroked rectangle plus an unfilled segment between those points. The guide
 * fields stay zero until computeGuides runs, so call it after the size is set and before getPaths,
 * or the line starts and ends at the origin.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Callout1Geometry extends ShapeGeometry2 {

    public Callout1Geometry(double adjX1, double adjY1, double adjX2, double adjY2) {
        this();
        this.adjX1 = adjX1;
        this.adjY1 = adjY1;
        this.adjX2 = adjX2;
        this.adjY2 = adjY2;
    }

    public Callout1Geometry() {
    }

    /**
     * Keys adj1 to adj4 map in order onto adjX1, adjY1, adjX2 and adjY2; a key that is absent or
     * maps to null leaves that field's default in place.
     */
    public Callout1Geometry(Map<String, Double> adjusts) {
        this();

        Double adj;
        if ((adj = adjusts.get("adj1")) != null) {
            this.adjX1 = adj;
        }
        if ((adj = adjusts.get("adj2")) != null) {
            this.adjY1 = adj;
        }
        if ((adj = adjusts.get("adj3")) != null) {
            this.adjX2 = adj;
        }
        if ((adj = adjusts.get("adj4")) != null) {
            this.adjY2 = adj;
        }
    }

    @Override
    public final Rect2 getBounds() {
        return new Rect2(0, 0, (int) this.width, (int) this.height);
    }

    @Override
    public final List<ShapePath> getPaths() {

        // filled box without outline
        ArrayList<ShapePath> lst = new ArrayList<ShapePath>();
        ShapePath tempPath1 = new ShapePath();
        tempPath1.extrusionOk = false;
        tempPath1.stroke = false;
        tempPath1.addCommand(new MoveTo(0, 0));
        tempPath1.addCommand(new LineTo(this.width, 0));
        tempPath1.addCommand(new LineTo(this.width, this.height));
        tempPath1.addCommand(new LineTo(0, this.height));
        tempPath1.addCommand(new ClosePath());
        lst.add(tempPath1);

        // line callout
        ShapePath tempPath2 = new ShapePath();
        tempPath2.extrusionOk = false;
        tempPath2.fill = ShapePath.FillType.None;
        tempPath2.addCommand(new MoveTo(guideX1, guideY1));
        tempPath2.addCommand(new LineTo(guideX2, guideY2));
        lst.add(tempPath2);

        return lst;
    }

    @Override
    public final void computeGuides() {
        // Adjustments are in 1/100000 of a dimension: with height 200 and the default adjX1 of
        // 18750, guideY1 is 200 * 18750 / 100000 = 37.5, while the negative default adjY1 puts
        // guideX1 left of the box.
        this.guideY1 = height * adjX1 / 100000;
        this.guideX1 = width * adjY1 / 100000;
        this.guideY2 = height * adjX2 / 100000;
        this.guideX2 = width * adjY2 / 100000;
    }

    private double guideX1;
    private double guideX2;
    private double guideY1;
    private double guideY2;

    private double adjX1 = 18750.0;
    private double adjY1 = -8333.0;
    private double adjX2 = 112500.0;
    private double adjY2 = -38333.0;
}
