/*
 * Outlines a left–right double arrow whose shaft runs through a central block that reaches the top
 * and bottom edges, and that block is also the text area. The four adjust values set shaft
 * thickness, head height, head length and block width. computeGuides clamps them and fills the
 * guide fields that getPaths and getTextRect only read, so it must run first.
 */
package com.lanrobex.shapes;

import static java.lang.Math.min;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FourAdjustShape extends ShapeGeometry {

    public FourAdjustShape(double adjv0, double adjv1, double adjv2, double adjv3) {
        this();
        this.adjv0 = adjv0;
        this.adjv1 = adjv1;
        this.adjv2 = adjv2;
        this.adjv3 = adjv3;
    }

    public FourAdjustShape() {
        this.adjv0 = 25000;
        this.adjv1 = 25000;
        this.adjv2 = 25000;
        this.adjv3 = 48123;
    }

    /**
     * Keys adj1 to adj4 fill adjv0 to adjv3. Absent or null entries keep their defaults, and a
     * null map throws NullPointerException.
     */
    public FourAdjustShape(Map<String, Double> data) {
        this();
        Double adjv0 = data.get("adj1");
        if (adjv0 != null) {
            this.adjv0 = adjv0;
        }
        Double adjv1 = data.get("adj2");
        if (adjv1 != null) {
            this.adjv1 = adjv1;
        }
        Double adjv2 = data.get("adj3");
        if (adjv2 != null) {
            this.adjv2 = adjv2;
        }
        Double adjv3 = data.get("adj4");
        if (adjv3 != null) {
            this.adjv3 = adjv3;
        }
    }

    private double guide9;
    private double guide10;
    private double maxAdjust1;
    private double maxAdjust2;
    private double maxAdjust4;
    private double guide3;
    private double guide0;
    private double adjv0;
    private double guide8;
    private double guide4;
    private double guide7;
    private double guide5;
    private double maxAdjust3;
    private double adjv1;
    private double adjv2;
    private double adjv3;

    /**
     * The text area is the central block at full height, with fractions dropped by the int casts.
     */
    @Override
    public final Rect2 getTextRect() {
        return new Rect2(
                (int) (guide10),
                0,
                (int) (guide9),
                (int) (height));
    }

    @Override
    public final List<Path2> getPaths() {
        List<Path2> pathList = new ArrayList<Path2>();

        // Traced from the left tip along the top side to the right tip, then back along the
        // mirror-image bottom side. The block edges lie on y = 0 and y = height.
        Path2 path1 = new Path2();
        path1.addCommand(new MoveTo(0, height / 2.0));
        path1.addCommand(new LineTo(guide0, guide5));
        path1.addCommand(new LineTo(guide0, guide3));
        path1.addCommand(new LineTo(guide10, guide3));
        path1.addCommand(new LineTo(guide10, 0));
        path1.addCommand(new LineTo(guide9, 0));
        path1.addCommand(new LineTo(guide9, guide3));
        path1.addCommand(new LineTo(guide8, guide3));
        path1.addCommand(new LineTo(guide8, guide5));
        path1.addCommand(new LineTo(width, height / 2.0));
        path1.addCommand(new LineTo(guide8, guide7));
        path1.addCommand(new LineTo(guide8, guide4));
        path1.addCommand(new LineTo(guide9, guide4));
        path1.addCommand(new LineTo(guide9, height));
        path1.addCommand(new LineTo(guide10, height));
        path1.addCommand(new LineTo(guide10, guide4));
        path1.addCommand(new LineTo(guide0, guide4));
        path1.addCommand(new LineTo(guide0, guide7));
        path1.addCommand(new ClosePath());
        pathList.add(path1);

        return pathList;
    }

    @Override
    public final void computeGuides() {
        // The head half-height is capped at half the height. For example, width 200 and height 100
        // give a cap of 50000, which is 50 units.
        maxAdjust2 = (50000.0 * height) / min(width, height);
        double adjust2 = adjv1 < 0 ? 0 : (adjv1 > maxAdjust2 ? maxAdjust2 : adjv1);
        // dy2 divides by 200000, so letting adjust1 reach twice adjust2 keeps the shaft no taller
        // than the heads.
        maxAdjust1 = adjust2 * 2.0 / 1.0;
        double adjust1 = adjv0 < 0 ? 0 : (adjv0 > maxAdjust1 ? maxAdjust1 : adjv0);
        // Each head may be at most half the width long; for 200 by 100 the cap is 100000, which is
        // 100 units.
        maxAdjust4 = (50000.0 * width) / min(width, height);
        double adj = adjv2 < 0 ? 0 : (adjv2 > maxAdjust4 ? maxAdjust4 : adjv2);
        // The block gets only the width left between the heads. For example, heads of 25000 on 200
        // by 100 give maxAdjust3 75000, a block 150 wide, which is 200 minus two heads 25 long.
        maxAdjust3 = 100000.0 - ((adj * min(width, height)) / (width / 2.0));
        double adj2 = adjv3 < 0 ? 0 : (adjv3 > maxAdjust3 ? maxAdjust3 : adjv3);
        double dy1 = (min(width, height) * adjust2) / 100000.0;
        double dy2 = (min(width, height) * adjust1) / 200000.0;
        // guide5 and guide7 are the head's top and bottom, and guide3 and guide4 are the shaft's
        // top and bottom, all measured from mid-height.
        guide5 = height / 2.0 + 0 - dy1;
        guide3 = height / 2.0 + 0 - dy2;
        guide4 = height / 2.0 + dy2 - 0;
        guide7 = height / 2.0 + dy1 - 0;
        // guide0 and guide8 are where the left and right heads meet the shaft.
        guide0 = (min(width, height) * adj) / 100000.0;
        guide8 = width + 0 - guide0;
        // The block width is a share of the full width, not of the shorter side, and the block is
        // centered.
        double dx = (width * adj2) / 200000.0;
        guide10 = width / 2.0 + 0 - dx;
        guide9 = width / 2.0 + dx - 0;

    }
}
