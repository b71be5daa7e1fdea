/*
 * Formula for scale times the sine of an angle; both sub-expressions are evaluated against the
 * same variable map on each call.
 */
package com.lanrobex.shapes;

import java.util.Map;

public final class SinAngleFormula extends Formula {
    private Expression scale;

    private Expression angle;

    public SinAngleFormula(Expression scale2, Expression angle2) {
        this.scale = scale2;
        this.angle = angle2;
    }

    /**
     * Example: angle 5400000 becomes 90 degrees with sine 1, so scale 40 gives 40.0.
     */
    @Override
    public final double evaluate(Map<String, Double> variables) {
        // the angle is given in 60000ths of a degree
        return this.scale.evaluate(variables) * Math.sin(Math.toRadians(this.angle.evaluate(variables) / 60000.0d));
    }

    @Override
    public final String toString() {
        StringBuilder b = new StringBuilder();
        b.append(this.scale);
        b.append("*sin(");
        b.append(this.angle);
        b.append(')');
        return b.toString();
    }
}
