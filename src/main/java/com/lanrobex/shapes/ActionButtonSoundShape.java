/*
 * Builds vector geometry for a button icon with a six-vertex closed polygon on the left and three
 * open line segments on the right, all inside a centered square three quarters of the shorter edge
 * wide. layout computes the private fields from width and height, and getPaths reads them, so
 * layout has to run first. The line segments appear only in the third path, whose fill is None.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonSoundShape extends ShapeGeometry {
    private double startX;
    private double startY;
    private double pointX1;
    private double pointX2;
    private double pointX3;
    private double pointX4;
    private double pointY1;
    private double pointY2;
    private double pointY3;
    private double pointY4;
    private double pointY5;

    @Override
    public final Rect2 getBounds() {
        return new Rect2(0, 0, (int) width, (int) height);
    }

    @Override
    public final List<Path2> getPaths() {
        List<Path2> list = new ArrayList<Path2>();

        // Frame plus polygon in one unstroked path. From (startX, startY) the polygon goes down to
        // pointY1, right to pointX1, out to pointX2 at the square's bottom, up to its top, then
        // back to (pointX1, startY).
        Path2 p0 = new Path2();
        p0.extrusionOk = false;
        p0.stroke = false;
        p0.addCommand(new MoveTo(0, 0));
        p0.addCommand(new LineTo(width, 0));
        p0.addCommand(new LineTo(width, height));
        p0.addCommand(new LineTo(0, height));
        p0.addCommand(new ClosePath());
        p0.addCommand(new MoveTo(startX, startY));
        p0.addCommand(new LineTo(startX, pointY1));
        p0.addCommand(new LineTo(pointX1, pointY1));
        p0.addCommand(new LineTo(pointX2, pointY2));
        p0.addCommand(new LineTo(pointX2, pointY3));
        p0.addCommand(new LineTo(pointX1, startY));
        p0.addCommand(new ClosePath());
        list.add(p0);

        Path2 p1 = new Path2();
        p1.extrusionOk = false;
        p1.fill = Path2.FillMode.Darken;
        p1.stroke = false;
        p1.addCommand(new MoveTo(startX, startY));
        p1.addCommand(new LineTo(startX, pointY1));
        p1.addCommand(new LineTo(pointX1, pointY1));
        p1.addCommand(new LineTo(pointX2, pointY2));
        p1.addCommand(new LineTo(pointX2, pointY3));
        p1.addCommand(new LineTo(pointX1, startY));
        p1.addCommand(new ClosePath());
        list.add(p1);

        // The unfilled path traces the polygon in reverse. It then adds three segments from x
        // pointX3 to pointX4, with no ClosePath: one from startY to pointY4, one level at height /
        // 2, and one from pointY1 to pointY5.
        Path2 p2 = new Path2();
        p2.extrusionOk = false;
        p2.fill = Path2.FillMode.None;
        p2.addCommand(new MoveTo(startX, startY));
        p2.addCommand(new LineTo(pointX1, startY));
        p2.addCommand(new LineTo(pointX2, pointY3));
        p2.addCommand(new LineTo(pointX2, pointY2));
        p2.addCommand(new LineTo(pointX1, pointY1));
        p2.addCommand(new LineTo(startX, pointY1));
        p2.addCommand(new ClosePath());
        p2.addCommand(new MoveTo(pointX3, startY));
        p2.addCommand(new LineTo(pointX4, pointY4));
        p2.addCommand(new MoveTo(pointX3, height / 2));
        p2.addCommand(new LineTo(pointX4, height / 2));
        p2.addCommand(new MoveTo(pointX3, pointY1));
        p2.addCommand(new LineTo(pointX4, pointY5));
        list.add(p2);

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
        // For a 100 by 100 shape: offset is 37.5 and size 75. pointY3 12.5 and pointY2 87.5 are
        // the top and bottom of the square, and startX 12.5 and pointX4 87.5 are its sides. The
        // remaining fields come out as pointY4 21.875, startY 35.9375, pointY1 64.0625, pointY5
        // 78.125, pointX1 35.9375, pointX2 59.375 and pointX3 68.75.
        double min = Math.min(this.width, this.height);
        double centerX = this.width / 2;
        double centerY = this.height / 2;
        double offset = min * 3 / 8;
        this.pointY3 = centerY - offset;
        this.pointY2 = centerY + offset;
        this.startX = centerX - offset;
        this.pointX4 = centerX + offset;
        // the symbol is placed in a centered square whose side is 3/4 of the shorter edge
        double size = min * 3 / 4;
        double pos_1_8 = size * 1 / 8;
        // pos_5_16 feeds both startY and pointX1, so each lies 23.4375 in the example from the
        // square's top and left side respectively.
        double pos_5_16 = size * 5 / 16;
        this.pointY4 = this.pointY3 + pos_1_8;
        this.startY = this.pointY3 + pos_5_16;
        this.pointY1 = this.pointY3 + size * 11 / 16;
        this.pointY5 = this.pointY3 + size * 7 / 8;
        this.pointX1 = this.startX + pos_5_16;
        this.pointX2 = this.startX + size * 5 / 8;
        this.pointX3 = this.startX + size * 3 / 4;
    }
}
