/*
 * Formula for scale times the sine of the direction angle of (x, y), found with Math.atan2(y, x),
 * which keeps the quadrant.
 */
package com.lanrobex.shapes;

import java.util.Map;

public final class SinAtan2Formula extends Formula {
    private Expression scale;
    private Expression x;

    private Expression y;

    public SinAtan2Formula(Expression mul, Expression x2, Expression y2) {
        this.scale = mul;
        this.x = x2;
        this.y = y2;
    }

    /**
     * Example: x 3 and y 4 give sine 0.8, so scale 10 yields 8.0; x and y both 0 give atan2 0 and
     * a result of 0.
     */
    @Override
    public final double evaluate(Map<String, Double> variables) {
        return this.scale.evaluate(variables) * Math.sin(Math.atan2(this.y.evaluate(variables), this.x.evaluate(variables)));
    }

    @Override
    public final String toString() {
        StringBuilder b = new StringBuilder();
        b.append(this.scale);
        b.append("*sin(");
        b.append("actan(");
        b.append(this.x);
        b.append('/');
        b.append(this.y);
        b.append("))");
        return b.toString();
    }
}
