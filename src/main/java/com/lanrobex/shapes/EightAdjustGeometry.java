/*
 * Builds an unstroked frame rectangle plus a three-segment open polyline whose four points come
 * from eight adjust values. Each adjust is a fraction of width or height in units of 1/100000. The
 * values come from the defaults, from eight explicit arguments or from a map. computeGuides scales
 * them into the coordinates that buildPaths reads, so it must run first.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EightAdjustGeometry extends ShapeGeometry2 {
    /**
     * Odd-numbered adjusts become y coordinates scaled by height, and even-numbered ones become x
     * coordinates scaled by width. None are clamped, so the negative defaults put the polyline to
     * the left of the frame.
     */
    private double adjust1 = 18750.0D;
    private double adjust2 = -8333.0D;
    private double adjust3 = 18750.0D;
    private double adjust4 = -16667.0D;
    private double adjust5 = 100000.0D;
    private double adjust6 = -16667.0D;
    private double adjust7 = 112963.0D;
    private double adjust8 = -8333.0D;
    private double x1;
    private double y1;
    private double x2;
    private double y2;
    private double x3;
    private double y3;
    private double x4;
    private double y4;

    public EightAdjustGeometry(double adjust1, double adjust2, double adjust3, double adjust4, double adjust5, double adjust6, double adjust7, double adjust8) {
        this();
        this.adjust1 = adjust1;
        this.adjust2 = adjust2;
        this.adjust3 = adjust3;
        this.adjust4 = adjust4;
        this.adjust5 = adjust5;
        this.adjust6 = adjust6;
        this.adjust7 = adjust7;
        this.adjust8 = adjust8;
    }

    public EightAdjustGeometry() {

    }

    /**
     * Keys adj1 to adj8 override the matching defaults. A missing key or a null value keeps the
     * default, other keys are ignored, and a null map throws NullPointerException at the first
     * get.
     */
    public EightAdjustGeometry(Map<String,Double> parameters) {
        this();
        Double adj1;
        if((adj1 = parameters.get("adj1")) != null) {
            this.adjust1 = adj1;
        }

        Double adj2;
        if((adj2 = parameters.get("adj2")) != null) {
            this.adjust2 = adj2;
        }

        Double adj3;
        if((adj3 = parameters.get("adj3")) != null) {
            this.adjust3 = adj3;
        }

        Double adj4;
        if((adj4 = parameters.get("adj4")) != null) {
            this.adjust4 = adj4;
        }

        Double adj5;
        if((adj5 = parameters.get("adj5")) != null) {
            this.adjust5 = adj5;
        }

        Double adj6;
        if((adj6 = parameters.get("adj6")) != null) {
            this.adjust6 = adj6;
        }

        Double adj7;
        if((adj7 = parameters.get("adj7")) != null) {
            this.adjust7 = adj7;
        }

        Double adj8;
        if((adj8 = parameters.get("adj8")) != null) {
            this.adjust8 = adj8;
        }

    }

    @Override
    public final Rect2 getBounds() {
        return new Rect2(0, 0, (int)this.width, (int)this.height);
    }

    @Override
    public final List<ShapePath> buildPaths() {
        List result = new ArrayList();
        ShapePath frame;
        (frame = new ShapePath()).extrusionOk = false;
        frame.stroke = false;
        frame.addCommand(new MoveTo(0.0D, 0.0D));
        frame.addCommand(new LineTo(this.width, 0.0D));
        frame.addCommand(new LineTo(this.width, this.height));
        frame.addCommand(new LineTo(0.0D, this.height));
        frame.addCommand(new ClosePath());
        result.add(frame);
        ShapePath polyline;
        (polyline = new ShapePath()).extrusionOk = false;
        // The polyline has no ClosePath, so it stays open, and getBounds does not grow to include
        // points outside the frame.
        polyline.fill = ShapePath.FillType.None;
        polyline.addCommand(new MoveTo(this.x1, this.y1));
        polyline.addCommand(new LineTo(this.x2, this.y2));
        polyline.addCommand(new LineTo(this.x3, this.y3));
        polyline.addCommand(new LineTo(this.x4, this.y4));
        result.add(polyline);
        return result;
    }

    @Override
    public final void computeGuides() {
        // For a 1200 x 600 frame the defaults give points of about (-100, 112.5), (-200, 112.5),
        // (-200, 600) and (-100, 677.8); the last one lies below the frame's bottom edge.
        this.y1 = this.height * this.adjust1 / 100000.0D;
        this.x1 = this.width * this.adjust2 / 100000.0D;
        this.y2 = this.height * this.adjust3 / 100000.0D;
        this.x2 = this.width * this.adjust4 / 100000.0D;
        this.y3 = this.height * this.adjust5 / 100000.0D;
        this.x3 = this.width * this.adjust6 / 100000.0D;
        this.y4 = this.height * this.adjust7 / 100000.0D;
        this.x4 = this.width * this.adjust8 / 100000.0D;
    }
}
