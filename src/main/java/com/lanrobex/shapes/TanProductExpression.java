/*
 * An expression node that multiplies one sub-expression by the tangent of another, evaluated
 * against a map of guide values, and prints as "multiplicand*tan(angle)".
 */
package com.lanrobex.shapes;

import java.util.Map;

public final class TanProductExpression extends Formula {
    private Expression multiplicand;
    private Expression angle;
    public TanProductExpression(Expression multiplicand, Expression angle){
        this.multiplicand = multiplicand;
        this.angle = angle;
    }
    @Override
    public final double evaluate(Map<String, Double> guides) {
        // The angle is divided by 60000 to give degrees, then converted to radians. For example,
        // 2700000 becomes 45 degrees and tan = 1, so the result equals the multiplicand.
        return multiplicand.evaluate(guides) * Math.tan(Math.toRadians(angle.evaluate(guides)/60000));
    }

    @Override
    public final String toString() {
        return multiplicand + "*tan(" + angle + ")";
    }
}
