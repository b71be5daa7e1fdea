/*
 * Builds vector geometry for a button icon: a frame covering the whole width by height and,
 * centered in it, a large circle holding a small ring and a ten-vertex polygon, all scaled from
 * the shorter edge. layout turns the inherited width and height into the private fields, and
 * getPaths reads them. Because the fields stay 0.0 until layout runs, layout must run before
 * getPaths and again after every size change.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonInformationShape extends ShapeGeometry {
    /**
     * Absolute coordinates in the shape's frame, except leftX and ringRadius, which getPaths uses
     * only as arc radii.
     */
    private double lowerY;
    private double topY;
    private double leftX;
    private double midY;
    private double outerRightX;
    private double innerRightX;
    private double innerTopY;
    private double innerBottomY;
    private double innerLeftX;
    private double innerEdgeX;
    private double innerMidY;
    private double ringRadius;

    @Override
    public final Rect2 getBounds() {
        // The int casts truncate, so a 99.7 by 40.2 shape reports a 99 by 40 rectangle at the
        // origin.
        return new Rect2(0, 0, (int) width, (int) height);
    }

    @Override
    public final List<Path2> getPaths() {
        List<Path2> list = new ArrayList<Path2>();

        // The frame rectangle and the large circle share one unstroked path; the circle starts at
        // (width / 2, topY), which is leftX above the vertical center.
        Path2 p0 = new Path2();
        p0.extrusionOk = false;
        p0.stroke = false;
        p0.addCommand(new MoveTo(0, 0));
        p0.addCommand(new LineTo(width, 0));
        p0.addCommand(new LineTo(width, height));
        p0.addCommand(new LineTo(0, height));
        p0.addCommand(new ClosePath());
        p0.addCommand(new MoveTo(width / 2, topY));
        p0.addCommand(new ArcToCommand(leftX, leftX, 1.62E07, 2.16E07));
        p0.addCommand(new ClosePath());
        list.add(p0);

        // Darken layer: the large circle, the ring and the polygon, whose ten vertices run in the
        // opposite order to those in p2 and p3.
        Path2 p1 = new Path2();
        p1.extrusionOk = false;
        p1.fill = Path2.FillMode.Darken;
        p1.stroke = false;
        p1.addCommand(new MoveTo(width / 2, topY));
        p1.addCommand(new ArcToCommand(leftX, leftX, 1.62E07, 2.16E07));
        p1.addCommand(new ClosePath());
        p1.addCommand(new MoveTo(width / 2, midY));
        p1.addCommand(new ArcToCommand(ringRadius, ringRadius, 1.62E07, 2.16E07));
        p1.addCommand(new MoveTo(innerLeftX, innerTopY));
        p1.addCommand(new LineTo(innerLeftX, innerMidY));
        p1.addCommand(new LineTo(innerRightX, innerMidY));
        p1.addCommand(new LineTo(innerRightX, innerBottomY));
        p1.addCommand(new LineTo(innerLeftX, innerBottomY));
        p1.addCommand(new LineTo(innerLeftX, lowerY));
        p1.addCommand(new LineTo(innerEdgeX, lowerY));
        p1.addCommand(new LineTo(innerEdgeX, innerBottomY));
        p1.addCommand(new LineTo(outerRightX, innerBottomY));
        p1.addCommand(new LineTo(outerRightX, innerTopY));
        p1.addCommand(new ClosePath());
        list.add(p1);

        // Lighten layer with the ring and the polygon but without the large circle.
        Path2 p2 = new Path2();
        p2.extrusionOk = false;
        p2.fill = Path2.FillMode.Lighten;
        p2.stroke = false;
        p2.addCommand(new MoveTo(width / 2, midY));
        p2.addCommand(new ArcToCommand(ringRadius, ringRadius, 1.62E07, 2.16E07));
        p2.addCommand(new MoveTo(innerLeftX, innerTopY));
        p2.addCommand(new LineTo(outerRightX, innerTopY));
        p2.addCommand(new LineTo(outerRightX, innerBottomY));
        p2.addCommand(new LineTo(innerEdgeX, innerBottomY));
        p2.addCommand(new LineTo(innerEdgeX, lowerY));
        p2.addCommand(new LineTo(innerLeftX, lowerY));
        p2.addCommand(new LineTo(innerLeftX, innerBottomY));
        p2.addCommand(new LineTo(innerRightX, innerBottomY));
        p2.addCommand(new LineTo(innerRightX, innerMidY));
        p2.addCommand(new LineTo(innerLeftX, innerMidY));
        p2.addCommand(new ClosePath());
        list.add(p2);

        // Unlike the paths above, p3 leaves stroke unset, so this outline keeps whatever Path2
        // assigns.
        Path2 p3 = new Path2();
        p3.extrusionOk = false;
        p3.fill = Path2.FillMode.None;
        p3.addCommand(new MoveTo(width / 2, topY));
        p3.addCommand(new ArcToCommand(leftX, leftX, 1.62E07, 2.16E07));
        p3.addCommand(new ClosePath());
        p3.addCommand(new MoveTo(width / 2, midY));
        p3.addCommand(new ArcToCommand(ringRadius, ringRadius, 1.62E07, 2.16E07));
        p3.addCommand(new MoveTo(innerLeftX, innerTopY));
        p3.addCommand(new LineTo(outerRightX, innerTopY));
        p3.addCommand(new LineTo(outerRightX, innerBottomY));
        p3.addCommand(new LineTo(innerEdgeX, innerBottomY));
        p3.addCommand(new LineTo(innerEdgeX, lowerY));
        p3.addCommand(new LineTo(innerLeftX, lowerY));
        p3.addCommand(new LineTo(innerLeftX, innerBottomY));
        p3.addCommand(new LineTo(innerRightX, innerBottomY));
        p3.addCommand(new LineTo(innerRightX, innerMidY));
        p3.addCommand(new LineTo(innerLeftX, innerMidY));
        p3.addCommand(new ClosePath());
        list.add(p3);

        // The final frame path also leaves extrusionOk unset, while every other path here turns it
        // off.
        Path2 p4 = new Path2();
        p4.fill = Path2.FillMode.None;
        p4.addCommand(new MoveTo(0, 0));
        p4.addCommand(new LineTo(width, 0));
        p4.addCommand(new LineTo(width, height));
        p4.addCommand(new LineTo(0, height));
        p4.addCommand(new ClosePath());
        list.add(p4);
        return list;
    }

    @Override
    public final void layout() {
        // For a 200 by 100 shape: min is 100, leftX 37.5, topY 12.5, leftXBase 62.5 and size 75.
        // That gives innerLeftX 85.9375, innerRightX 92.96875, outerRightX 107.03125, innerEdgeX
        // 114.0625 and ringRadius 7.03125. All operands are double and evaluate left to right, so
        // keep forms like size * 5 / 16; writing size * (5 / 16) would give 0 through integer
        // division.
        double min = Math.min(this.width, this.height);
        this.leftX = min * 3 / 8;
        double centerY = this.height / 2;
        this.topY = centerY - this.leftX;
        double centerX = this.width / 2;
        double leftXBase = centerX - this.leftX;
        // the symbol is placed in a centered square whose side is 3/4 of the shorter edge
        double size = min * 3 / 4;
        double offset800 = size * 1 / 32;
        this.midY = (this.topY + offset800);
        this.innerTopY = (this.topY + size * 5 / 16);
        this.innerMidY = (this.topY + size * 3 / 8);
        double midXBase = leftXBase + size * 5 / 16;
        this.innerLeftX = midXBase;
        this.innerRightX = (leftXBase + size * 13 / 32);
        this.outerRightX = (leftXBase + size * 19 / 32);
        this.innerEdgeX = (leftXBase + size * 11 / 16);
        this.innerBottomY = (this.topY + size * 13 / 16);
        this.lowerY = (this.topY + size * 7 / 8);
        this.ringRadius = size * 3 / 32;
    }
}
