/*
 * Draws a box with a leader made of two joined segments. The constructors set six adjustment
 * values, computeGuides scales them by the current width and height into three points, and
 * getPaths emits a filled, unstroked rectangle plus an unfilled polyline through those points. The
 * guide fields stay zero until computeGuides runs, so call it after the size is set and before
 * getPaths.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Callout2Geometry extends ShapeGeometry2 {

    public Callout2Geometry(double adjX1, double adjY1, double adjX2, double adjY2, double adjX3, double adjY3) {
        this();
        this.adjX1 = adjX1;
        this.adjY1 = adjY1;
        this.adjX2 = adjX2;
        this.adjY2 = adjY2;
        this.adjX3 = adjX3;
        this.adjY3 = adjY3;
    }

    public Callout2Geometry() {
    }

    /**
     * Keys adj1 to adj6 map in order onto adjX1, adjY1, adjX2, adjY2, adjX3 and adjY3; a key that
     * is absent or maps to null leaves that field's default in place.
     */
    public Callout2Geometry(Map<String, Double> adjusts) {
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
        if ((adj = adjusts.get("adj5")) != null) {
            this.adjX3 = adj;
        }
        if ((adj = adjusts.get("adj6")) != null) {
            this.adjY3 = adj;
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
        // The second LineTo continues from the second guide point, so the leader bends there
        // instead of starting a new segment.
        tempPath2.addCommand(new LineTo(guideX3, guideY3));
        lst.add(tempPath2);

        return lst;
    }

    @Override
    public final void computeGuides() {
        // Values are in 1/100000 of a dimension: with width 300, the defaults adjY2 of -16667 and
        // adjY3 of -46667 give guideX2 = -50.001 and guideX3 = -140.001, so the bend and the tip
        // sit left of the box; with height 200, guideY3 is 225, below it.
        this.guideY1 = height * adjX1 / 100000;
        this.guideX1 = width * adjY1 / 100000;
        this.guideY2 = height * adjX2 / 100000;
        this.guideX2 = width * adjY2 / 100000;
        this.guideY3 = height * adjX3 / 100000;
        this.guideX3 = width * adjY3 / 100000;
    }

    private double guideX1;
    private double guideX2;
    private double guideX3;
    private double guideY1;
    private double guideY2;
    private double guideY3;

    private double adjX1 = 18750;
    private double adjY1 = -8333;
    private double adjX2 = 18750;
    private double adjY2 = -16667;
    private double adjX3 = 112500;
    private double adjY3 = -46667;
}
