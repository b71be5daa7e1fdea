/*
 * Builds an eight-pointed star inscribed in the shape box. computeGuides places the diagonal outer
 * vertices on the ellipse through the box and the inner vertices at a radius set by the clamped
 * adjustment. getPaths and getTextRect read only those fields, so guides must be computed first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Star shape with eight points.
 */
public class Star8Shape extends ShapeGeometry {

    /**
     * Inner radius as a fraction of the half-width and half-height, scaled by adj/50000 after
     * clamping to [0, 50000].
     */
    private double adjustment = 37500.0;
    private double insetY;
    private double rightDiagX;
    private double bottomDiagY;
    private double leftDiagX;
    private double topDiagY;
    private double leftX1;
    private double topY1;
    private double rightX1;
    private double bottomY1;
    private double topY2;
    private double leftX2;
    private double rightX2;
    private double bottomY2;

    public Star8Shape(double adjustment) {
        this();
        this.adjustment = adjustment;
    }

    public Star8Shape() {
    }

    /**
     * Only the "adj" key is read; when it is absent the default of 37500 is kept.
     */
    public Star8Shape(Map<String, Double> vmlParams) {
        this();
        Double a1 = vmlParams.get("adj");
        if (a1 != null) this.adjustment = a1.doubleValue();

    }

    @Override
    public final Rect2 getTextRect() {
        // The text box is bounded by the outermost inner vertices on each side.
        return new Rect2((int) leftX1, (int) topY1, (int) rightX1, (int) bottomY1);
    }

    @Override
    public final List<Path2> getPaths() {
        List<Path2> paths = new ArrayList<Path2>();
        Path2 path0 = new Path2();
        // Sixteen vertices alternate outer and inner: the four outer points at the edge midpoints
        // and the four diagonal ones, each separated by an inner point.
        path0.addCommand(new MoveTo(0, height / 2.0));
        path0.addCommand(new LineTo(leftX1, topY2));
        path0.addCommand(new LineTo(leftDiagX, topDiagY));
        path0.addCommand(new LineTo(leftX2, topY1));
        path0.addCommand(new LineTo(width / 2.0, 0));
        path0.addCommand(new LineTo(rightX2, topY1));
        path0.addCommand(new LineTo(rightDiagX, topDiagY));
        path0.addCommand(new LineTo(rightX1, topY2));
        path0.addCommand(new LineTo(width, height / 2.0));
        path0.addCommand(new LineTo(rightX1, bottomY2));
        path0.addCommand(new LineTo(rightDiagX, bottomDiagY));
        path0.addCommand(new LineTo(rightX2, bottomY1));
        path0.addCommand(new LineTo(width / 2.0, height));
        path0.addCommand(new LineTo(leftX2, bottomY1));
        path0.addCommand(new LineTo(leftDiagX, bottomDiagY));
        path0.addCommand(new LineTo(leftX1, bottomY2));
        path0.addCommand(new ClosePath());
        paths.add(path0);
        return paths;
    }

    @Override
    public final void computeGuides() {
        double x0 = 0;
        double y0 = 0;

        double adj = adjustment;
        if (adj < 0.0) {
            adj = 0.0;
        }
        if (adj > 50000.0) {
            adj = 50000.0;
        }

        // Example: width and height 200 give dxH = dyH ≈ 70.71, so leftDiagX ≈ 29.29 and
        // rightDiagX ≈ 170.71.
        double dxH = this.width / 2.0 * Math.cos(Math.toRadians(45.0));
        double dyH = this.height / 2.0 * Math.sin(Math.toRadians(45.0));
        leftDiagX = this.width / 2.0 + x0 - dxH;
        rightDiagX = this.width / 2.0 + dxH - x0;
        topDiagY = this.height / 2.0 + y0 - dyH;
        bottomDiagY = this.height / 2.0 + dyH - y0;
        // Example: width 200 with adj 37500 gives dx 75, dx2 ≈ 69.29 and dx3 ≈ 28.70, so leftX1 ≈
        // 30.71 and leftX2 ≈ 71.30.
        double dx = this.width / 2.0 * adj / 50000.0;
        double dy = this.height / 2.0 * adj / 50000.0;
        double dx2 = dx * 92388.0 / 100000.0;
        double dx3 = dx * 38268.0 / 100000.0;
        double dy2 = dy * 92388.0 / 100000.0;
        double dy3 = dy * 38268.0 / 100000.0;
        leftX1 = this.width / 2.0 + x0 - dx2;
        leftX2 = this.width / 2.0 + x0 - dx3;
        rightX2 = this.width / 2.0 + dx3 - x0;
        rightX1 = this.width / 2.0 + dx2 - x0;
        topY1 = this.height / 2.0 + y0 - dy2;
        topY2 = this.height / 2.0 + y0 - dy3;
        bottomY2 = this.height / 2.0 + dy3 - y0;
        bottomY1 = this.height / 2.0 + dy2 - y0;
        insetY = this.height / 2.0 + y0 - dy;
    }

}
