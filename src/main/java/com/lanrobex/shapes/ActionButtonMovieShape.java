/*
 * Builds vector geometry for a button icon whose symbol is one closed nineteen-vertex outline
 * inside a square three quarters of the shorter edge wide, centered in the frame. layout derives
 * every vertex from width and height into the private fields, and getPaths only reads them. So
 * layout has to run first, and again after any resize. getPaths returns four paths: frame plus
 * outline, a Darken fill of the outline, an unfilled outline and an unfilled frame.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonMovieShape extends ShapeGeometry {
    /**
     * Vertex coordinates in the shape's frame. The numbers in the names do not follow position; x
     * grows in the order pointX1, pointX2, pointX3, pointX9, pointX4, pointX5, pointX8, pointX6,
     * pointX7.
     */
    private double edgeX1;
    private double edgeY1;
    private double edgeY2;
    private double pointY1;
    private double pointX1;
    private double pointX2;
    private double pointX3;
    private double pointX4;
    private double pointX5;
    private double pointX6;
    private double pointY2;
    private double pointY3;
    private double pointY4;
    private double pointX7;
    private double pointX8;
    private double pointX9;
    private double pointY5;
    private double pointY6;
    private double pointY7;

    @Override
    public final Rect2 getBounds() {
        return new Rect2(0, 0, (int) width, (int) height);
    }

    @Override
    public final List<Path2> getPaths() {
        List<Path2> list = new ArrayList<Path2>();

        // The frame rectangle and the symbol outline are two subpaths of one unstroked path with
        // extrusion turned off.
        Path2 p0 = new Path2();
        p0.extrusionOk = false;
        p0.stroke = false;
        p0.addCommand(new MoveTo(0, 0));
        p0.addCommand(new LineTo(width, 0));
        p0.addCommand(new LineTo(width, height));
        p0.addCommand(new LineTo(0, height));
        p0.addCommand(new ClosePath());
        p0.addCommand(new MoveTo(edgeX1, edgeY1));
        p0.addCommand(new LineTo(edgeX1, edgeY2));
        p0.addCommand(new LineTo(pointX1, edgeY2));
        p0.addCommand(new LineTo(pointX2, pointY1));
        p0.addCommand(new LineTo(pointX3, pointY1));
        p0.addCommand(new LineTo(pointX3, pointY2));
        p0.addCommand(new LineTo(pointX4, pointY2));
        p0.addCommand(new LineTo(pointX4, pointY3));
        p0.addCommand(new LineTo(pointX5, pointY3));
        p0.addCommand(new LineTo(pointX6, pointY4));
        p0.addCommand(new LineTo(pointX7, pointY4));
        p0.addCommand(new LineTo(pointX7, pointY5));
        p0.addCommand(new LineTo(pointX6, pointY5));
        p0.addCommand(new LineTo(pointX8, pointY6));
        p0.addCommand(new LineTo(pointX4, pointY6));
        p0.addCommand(new LineTo(pointX4, pointY5));
        p0.addCommand(new LineTo(pointX9, pointY7));
        p0.addCommand(new LineTo(pointX2, pointY7));
        p0.addCommand(new LineTo(pointX1, edgeY1));
        p0.addCommand(new ClosePath());
        list.add(p0);

        // Darken layer with the same outline, in the same vertex order as p0.
        Path2 p1 = new Path2();
        p1.extrusionOk = false;
        p1.fill = Path2.FillMode.Darken;
        p1.stroke = false;
        p1.addCommand(new MoveTo(edgeX1, edgeY1));
        p1.addCommand(new LineTo(edgeX1, edgeY2));
        p1.addCommand(new LineTo(pointX1, edgeY2));
        p1.addCommand(new LineTo(pointX2, pointY1));
        p1.addCommand(new LineTo(pointX3, pointY1));
        p1.addCommand(new LineTo(pointX3, pointY2));
        p1.addCommand(new LineTo(pointX4, pointY2));
        p1.addCommand(new LineTo(pointX4, pointY3));
        p1.addCommand(new LineTo(pointX5, pointY3));
        p1.addCommand(new LineTo(pointX6, pointY4));
        p1.addCommand(new LineTo(pointX7, pointY4));
        p1.addCommand(new LineTo(pointX7, pointY5));
        p1.addCommand(new LineTo(pointX6, pointY5));
        p1.addCommand(new LineTo(pointX8, pointY6));
        p1.addCommand(new LineTo(pointX4, pointY6));
        p1.addCommand(new LineTo(pointX4, pointY5));
        p1.addCommand(new LineTo(pointX9, pointY7));
        p1.addCommand(new LineTo(pointX2, pointY7));
        p1.addCommand(new LineTo(pointX1, edgeY1));
        p1.addCommand(new ClosePath());
        list.add(p1);

        // Unfilled outline that visits the same nineteen vertices as p0 and p1 in reverse order,
        // starting from the shared vertex (edgeX1, edgeY1).
        Path2 p2 = new Path2();
        p2.extrusionOk = false;
        p2.fill = Path2.FillMode.None;
        p2.addCommand(new MoveTo(edgeX1, edgeY1));
        p2.addCommand(new LineTo(pointX1, edgeY1));
        p2.addCommand(new LineTo(pointX2, pointY7));
        p2.addCommand(new LineTo(pointX9, pointY7));
        p2.addCommand(new LineTo(pointX4, pointY5));
        p2.addCommand(new LineTo(pointX4, pointY6));
        p2.addCommand(new LineTo(pointX8, pointY6));
        p2.addCommand(new LineTo(pointX6, pointY5));
        p2.addCommand(new LineTo(pointX7, pointY5));
        p2.addCommand(new LineTo(pointX7, pointY4));
        p2.addCommand(new LineTo(pointX6, pointY4));
        p2.addCommand(new LineTo(pointX5, pointY3));
        p2.addCommand(new LineTo(pointX4, pointY3));
        p2.addCommand(new LineTo(pointX4, pointY2));
        p2.addCommand(new LineTo(pointX3, pointY2));
        p2.addCommand(new LineTo(pointX3, pointY1));
        p2.addCommand(new LineTo(pointX2, pointY1));
        p2.addCommand(new LineTo(pointX1, edgeY2));
        p2.addCommand(new LineTo(edgeX1, edgeY2));
        p2.addCommand(new ClosePath());
        list.add(p2);

        // Frame only, with extrusionOk and stroke left as Path2 sets them.
        Path2 p3 = new Path2();
        p3.fill = Path2.FillMode.None;
        p3.addCommand(new MoveTo(0, 0));
        p3.addCommand(new LineTo(width, 0));
        p3.addCommand(new LineTo(width, height));
        p3.addCommand(new LineTo(0, height));
        p3.addCommand(new ClosePath());
        list.add(p3);
        return list;
    }

    @Override
    public final void layout() {
        // For a 100 by 100 shape: offset is 37.5, top 12.5, edgeX1 12.5 and pointX7 87.5. Since
        // offset is half of size, pointX7 equals edgeX1 + size, the right side of the symbol
        // square.
        double min = Math.min(this.width, this.height);
        double centerX = this.width / 2;
        double centerY = this.height / 2;
        double offset = min * 3 / 8;
        double top = centerY - offset;
        this.edgeX1 = centerX - offset;
        this.pointX7 = centerX + offset;
        // the symbol is placed in a centered square whose side is 3/4 of the shorter edge
        double size = min * 3 / 4;
        // Each offset is a fraction of size over 21600, evaluated as (size * n) / 21600 in double.
        // With size 75, pointX1 is 12.5 + 75 * 1455 / 21600 ≈ 17.55 and pointX6 ≈ 84.01, just left
        // of pointX7.
        this.pointX1 = (this.edgeX1 + size * 1455 / 21600);
        this.pointX2 = (this.edgeX1 + size * 1905 / 21600);
        this.pointX3 = (this.edgeX1 + size * 2325 / 21600);
        this.pointX9 = (this.edgeX1 + size * 16155 / 21600);
        this.pointX4 = (this.edgeX1 + size * 17010 / 21600);
        this.pointX5 = (this.edgeX1 + size * 19335 / 21600);
        this.pointX8 = (this.edgeX1 + size * 19725 / 21600);
        this.pointX6 = (this.edgeX1 + size * 20595 / 21600);
        // Vertical positions are offsets from top; in the example edgeY1 ≈ 30.83 and pointY2 ≈
        // 66.64. y grows in the order edgeY1, pointY7, pointY5, pointY6, pointY1, edgeY2, pointY3,
        // pointY4, pointY2.
        this.edgeY1 = (top + size * 5280 / 21600);
        this.pointY7 = (top + size * 5730 / 21600);
        this.pointY5 = (top + size * 6630 / 21600);
        this.pointY6 = (top + size * 7492 / 21600);
        this.pointY1 = (top + size * 9067 / 21600);
        this.edgeY2 = (top + size * 9555 / 21600);
        this.pointY3 = (top + size * 13342 / 21600);
        this.pointY4 = (top + size * 14580 / 21600);
        this.pointY2 = (top + size * 15592 / 21600);
    }
}
