/*
 * Computes a right-pointing chevron: a six-point outline with a point on the right and a notch of
 * the same depth, offset, on the left. updateGuides derives offset and the text box from width,
 * height and the single adjust. It must run before getTextRect or getPaths, which only read the
 * stored fields.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Chevron extends ShapeGeometry {

    private double adjust = 50000d;

    private double innerWidth;
    private double halfInnerWidth;
    private double offset;
    private double maxAdjust;
    private double rectLeft;
    private double rectWidth;

    public Chevron() {
    }

    public Chevron(double adjust) {
        this();
        this.adjust = adjust;
    }

    /**
     * Key adj overrides the default 50000 when present; a null map throws NullPointerException.
     */
    public Chevron(Map<String, Double> adjs) {
        this();
        Double v = adjs.get("adj");
        if (v != null)
            adjust = v;
    }

    @Override
    public final void updateGuides() {

        // adjust is clamped to [0, 100000·width/shorter side], so offset never exceeds width. With
        // width 200, height 100 and adjust 50000, offset is 50 and innerWidth is 150.
        maxAdjust = 100000d * width / Math.min(width, height);
        double g0 = adjust;
        g0 = g0 < 0 ? 0 : (g0 > maxAdjust ? maxAdjust : g0);

        offset = Math.min(width, height) * g0 / 100000d;
        innerWidth = 0d + width - offset;
        halfInnerWidth = 0d + innerWidth * 1d / 2d;

        double g1 = innerWidth + 0d - offset;
        // The text box sits between notch and point only while innerWidth exceeds offset (150 > 50
        // gives left 50, width 150). Otherwise it covers the full width from 0.
        rectLeft = (g1 > 0) ? offset : 0d;

        double g2 = innerWidth + 0d - offset;
        rectWidth = (g2 > 0) ? innerWidth : width;
    }

    @Override
    public final Rect2 getTextRect() {
        return new Rect2((int) rectLeft, 0, (int) rectWidth, (int) height);
    }

    @Override
    public final List<Path2> getPaths() {
        List<Path2> paths = new ArrayList<Path2>();

        Path2 path0 = new Path2();
        paths.add(path0);
        path0.addCommand(new MoveTo(0d, 0d));
        path0.addCommand(new LineTo(innerWidth, 0d));
        path0.addCommand(new LineTo(width, height / 2d));
        path0.addCommand(new LineTo(innerWidth, height));
        path0.addCommand(new LineTo(0d, height));
        path0.addCommand(new LineTo(offset, height / 2d));
        path0.addCommand(new ClosePath());

        return paths;
    }
}
