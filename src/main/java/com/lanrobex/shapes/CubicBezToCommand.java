/*
 * Holds one cubic Bézier step as three resolved x,y pairs, produced by
 * PresetShape.CubicBezToCommandFactory.evaluate.
 */
package com.lanrobex.shapes;

public final class CubicBezToCommand extends PathCommand {
    public double x1;
    public double x2;
    public double x3;
    public double y1;
    public double y2;
    public double y3;

    /**
     * Arguments arrive interleaved as x1, y1, x2, y2, x3, y3, unlike the order the fields are
     * declared in.
     */
    public CubicBezToCommand(double x12, double y12, double x22, double y22, double x32, double y32) {
        this.x1 = x12;
        this.y1 = y12;
        this.x2 = x22;
        this.y2 = y22;
        this.x3 = x32;
        this.y3 = y32;
    }

    @Override
    public final String toString() {
        return "CubicBezToCommand [x1=" + this.x1 + ", y1=" + this.y1 + ", x2=" + this.x2 + ", y2=" + this.y2 + ", x3=" + this.x3 + ", y3=" + this.y3 + "]";
    }
}
