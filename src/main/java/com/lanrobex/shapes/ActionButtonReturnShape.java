/*
 * Builds vector geometry for a button icon whose symbol is one closed outline of straight legs
 * joined by four arcs, placed in a centered square three quarters of the shorter edge wide. layout
 * fills the private fields from width and height, and getPaths reads them. So layout must run
 * before getPaths and after every resize. The four returned paths are frame plus symbol, a Darken
 * symbol, an unfilled symbol and an unfilled frame.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonReturnShape extends ShapeGeometry {
    /**
     * Positions in the shape's frame, plus arcRadius and arcRadius2, the smaller and larger radii
     * passed to the arcs.
     */
    private double startX;
    private double startY;
    private double arcRadius2;
    private double pointX1;
    private double pointX2;
    private double pointX3;
    private double arcRadius;
    private double pointY1;
    private double pointY2;
    private double pointX5;
    private double pointY3;
    private double pointY4;
    private double pointX4;
    private double pointX6;

    @Override
    public final Rect2 getBounds() {
        return new Rect2(0, 0, (int) width, (int) height);
    }

    @Override
    public final List<Path2> getPaths() {
        List<Path2> list = new ArrayList<Path2>();

        // Frame and symbol share one unstroked path. From (startX, startY) the symbol goes to the
        // top vertex (pointX1, pointY1), then down a leg through two arcs of radius arcRadius,
        // back up, and down again through two arcs of radius arcRadius2.
        Path2 p0 = new Path2();
        p0.extrusionOk = false;
        p0.stroke = false;
        p0.addCommand(new MoveTo(0.0, 0));
        p0.addCommand(new LineTo(width, 0));
        p0.addCommand(new LineTo(width, height));
        p0.addCommand(new LineTo(0.0, height));
        p0.addCommand(new ClosePath());
        p0.addCommand(new MoveTo(startX, startY));
        p0.addCommand(new LineTo(pointX1, pointY1));
        p0.addCommand(new LineTo(width / 2, startY));
        p0.addCommand(new LineTo(pointX2, startY));
        p0.addCommand(new LineTo(pointX2, pointY2));
        p0.addCommand(new ArcToCommand(arcRadius, arcRadius, 0, 5.4E06));
        p0.addCommand(new LineTo(pointX3, pointY3));
        p0.addCommand(new ArcToCommand(arcRadius, arcRadius, 5.4E06, 5.4E06));
        p0.addCommand(new LineTo(pointX4, startY));
        p0.addCommand(new LineTo(pointX5, startY));
        p0.addCommand(new LineTo(pointX5, pointY2));
        p0.addCommand(new ArcToCommand(arcRadius2, arcRadius2, 1.08E07, -5.4E06));
        p0.addCommand(new LineTo(width / 2, pointY4));
        p0.addCommand(new ArcToCommand(arcRadius2, arcRadius2, 5.4E06, -5.4E06));
        p0.addCommand(new LineTo(pointX6, startY));
        p0.addCommand(new ClosePath());
        list.add(p0);

        Path2 p1 = new Path2();
        p1.extrusionOk = false;
        p1.fill = Path2.FillMode.Darken;
        p1.stroke = false;
        p1.addCommand(new MoveTo(startX, startY));
        p1.addCommand(new LineTo(pointX1, pointY1));
        p1.addCommand(new LineTo(width / 2, startY));
        p1.addCommand(new LineTo(pointX2, startY));
        p1.addCommand(new LineTo(pointX2, pointY2));
        p1.addCommand(new ArcToCommand(arcRadius, arcRadius, 0, 5.4E06));
        p1.addCommand(new LineTo(pointX3, pointY3));
        p1.addCommand(new ArcToCommand(arcRadius, arcRadius, 5.4E06, 5.4E06));
        p1.addCommand(new LineTo(pointX4, startY));
        p1.addCommand(new LineTo(pointX5, startY));
        p1.addCommand(new LineTo(pointX5, pointY2));
        p1.addCommand(new ArcToCommand(arcRadius2, arcRadius2, 1.08E07, -5.4E06));
        p1.addCommand(new LineTo(width / 2, pointY4));
        p1.addCommand(new ArcToCommand(arcRadius2, arcRadius2, 5.4E06, -5.4E06));
        p1.addCommand(new LineTo(pointX6, startY));
        p1.addCommand(new ClosePath());
        list.add(p1);

        // The unfilled outline walks the symbol in the opposite direction, taking the
        // larger-radius arcs first, so each arc carries its own start and sweep values.
        Path2 p2 = new Path2();
        p2.extrusionOk = false;
        p2.fill = Path2.FillMode.None;
        p2.addCommand(new MoveTo(startX, startY));
        p2.addCommand(new LineTo(pointX6, startY));
        p2.addCommand(new LineTo(pointX6, pointY2));
        p2.addCommand(new ArcToCommand(arcRadius2, arcRadius2, 0, 5.4E06));
        p2.addCommand(new LineTo(pointX3, pointY4));
        p2.addCommand(new ArcToCommand(arcRadius2, arcRadius2, 5.4E06, 5.4E06));
        p2.addCommand(new LineTo(pointX5, startY));
        p2.addCommand(new LineTo(pointX4, startY));
        p2.addCommand(new LineTo(pointX4, pointY2));
        p2.addCommand(new ArcToCommand(arcRadius, arcRadius, 1.08E07, -5.4E06));
        p2.addCommand(new LineTo(width / 2, pointY3));
        p2.addCommand(new ArcToCommand(arcRadius, arcRadius, 5.4E06, -5.4E06));
        p2.addCommand(new LineTo(pointX2, startY));
        p2.addCommand(new LineTo(width / 2, startY));
        p2.addCommand(new LineTo(pointX1, pointY1));
        p2.addCommand(new ClosePath());
        list.add(p2);

        Path2 p3 = new Path2();
        p3.fill = Path2.FillMode.None;
        p3.addCommand(new MoveTo(0.0, 0));
        p3.addCommand(new LineTo(width, 0));
        p3.addCommand(new LineTo(width, height));
        p3.addCommand(new LineTo(0.0, height));
        p3.addCommand(new ClosePath());
        list.add(p3);
        return list;
    }

    @Override
    public final void layout() {
        // For a 100 by 100 shape: offset is 37.5 and size 75. pointY1 12.5 and pointY4 87.5 are
        // the top and bottom of the symbol square; pointX5 12.5 and startX 87.5 are its left and
        // right sides.
        double min = Math.min(this.width, this.height);
        double offset = min * 3 / 8;
        this.pointY1 = this.height / 2 - offset;
        this.pointY4 = this.height / 2 + offset;
        this.pointX5 = this.width / 2 - offset;
        this.startX = this.width / 2 + offset;
        // the symbol is placed in a centered square whose side is 3/4 of the shorter edge
        double size = min * 3 / 4;
        // arcRadius2 must be set before pointX3, which reads it. In the example arcRadius2 28.125
        // gives pointX3 40.625, while arcRadius is 9.375.
        this.arcRadius2 = size * 3 / 8;
        this.pointY3 = this.pointY1 + size * 3 / 4;
        // Example values: pointY2 59.375, startY 31.25, pointY3 68.75, pointX6 78.125, pointX1
        // 68.75, pointX2 59.375, pointX4 31.25. All terms are double, so size * 5 / 8 keeps its
        // fraction.
        this.pointY2 = this.pointY1 + size * 5 / 8;
        this.startY = this.pointY1 + size * 1 / 4;
        this.pointX6 = this.pointX5 + size * 7 / 8;
        this.pointX1 = this.pointX5 + size * 3 / 4;
        this.pointX2 = this.pointX5 + size * 5 / 8;
        this.pointX3 = this.pointX5 + this.arcRadius2;
        this.pointX4 = this.pointX5 + size * 1 / 4;
        this.arcRadius = size * 1 / 8;
    }
}
