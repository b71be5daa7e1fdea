/*
 * Outlines a left–right double arrow whose heads span the full height and whose shaft is centered
 * on mid-height. adjv0 sets shaft thickness as a share of the height, and adjv1 sets head length
 * as a share of the shorter side. computeGuides clamps both and fills the guides that getPaths and
 * getTextRect only read, so it must run first.
 */
package com.lanrobex.shapes;

import static java.lang.Math.min;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TwoAdjustShape extends ShapeGeometry {

    public TwoAdjustShape(double adjv0, double adjv1) {
        this();
        this.adjv0 = adjv0;
        this.adjv1 = adjv1;
    }

    public TwoAdjustShape() {
        this.adjv0 = 50000;
        this.adjv1 = 50000;
    }

    /**
     * Keys adj1 and adj2 fill adjv0 and adjv1. Absent or null entries keep their defaults, and a
     * null map throws NullPointerException.
     */
    public TwoAdjustShape(Map<String, Double> data) {
        this();
        Double adjv0 = data.get("adj1");
        if (adjv0 != null) {
            this.adjv0 = adjv0;
        }
        Double adjv1 = data.get("adj2");
        if (adjv1 != null) {
            this.adjv1 = adjv1;
        }
    }

    private double guide3;
    private double maxAdjust2;
    private double guide2;
    private double guide1;
    private double guide0;
    private double guide4;
    private double adjv0;
    private double guide5;
    private double adjv1;

    /**
     * The text spans the shaft's height and reaches into both heads up to their slanted edges.
     */
    @Override
    public final Rect2 getTextRect() {
        return new Rect2(
                (int) (guide4),
                (int) (guide2),
                (int) (guide5),
                (int) (guide3));
    }

    @Override
    public final List<Path2> getPaths() {
        List<Path2> pathList = new ArrayList<Path2>();

        Path2 path1 = new Path2();
        // Traced from the left tip over the top to the right tip and back along the bottom, and
        // each head's corners lie on the box edges.
        path1.addCommand(new MoveTo(0, height / 2.0));
        path1.addCommand(new LineTo(guide0, 0));
        path1.addCommand(new LineTo(guide0, guide2));
        path1.addCommand(new LineTo(guide1, guide2));
        path1.addCommand(new LineTo(guide1, 0));
        path1.addCommand(new LineTo(width, height / 2.0));
        path1.addCommand(new LineTo(guide1, height));
        path1.addCommand(new LineTo(guide1, guide3));
        path1.addCommand(new LineTo(guide0, guide3));
        path1.addCommand(new LineTo(guide0, height));
        path1.addCommand(new ClosePath());
        pathList.add(path1);

        return pathList;
    }

    @Override
    public final void computeGuides() {
        // maxAdjust2 caps each head at half the width, since the cap times the shorter side over
        // 100000 equals width/2.
        maxAdjust2 = (50000.0 * width) / min(width, height);
        // Thickness is a share of the full height, so 100000 fills it completely.
        double adjust1 = adjv0 < 0 ? 0 : (adjv0 > 100000.0 ? 100000.0 : adjv0);
        double adjust2 = adjv1 < 0 ? 0 : (adjv1 > maxAdjust2 ? maxAdjust2 : adjv1);
        guide0 = (min(width, height) * adjust2) / 100000.0;
        guide1 = width + 0 - guide0;
        double dy = (height * adjust1) / 200000.0;
        guide2 = height / 2.0 + 0 - dy;
        guide3 = height / 2.0 + dy - 0;
        // guide4 is where the left head's slanted edge crosses the shaft top. For example, 200 by
        // 100 with the defaults gives guide0 50, guide2 25, dx 25, guide4 25 and guide5 175.
        double dx = (guide2 * guide0) / (height / 2.0);
        guide4 = guide0 + 0 - dx;
        guide5 = guide1 + dx - 0;

    }
}
