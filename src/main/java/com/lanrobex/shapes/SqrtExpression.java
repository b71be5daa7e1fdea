/*
 * An expression node that returns the square root of its operand, evaluated against a map of guide
 * values, and prints as "sqrt(operand)".
 */
package com.lanrobex.shapes;

import java.util.Map;

public final class SqrtExpression extends Formula {
    private Expression operand;
    public SqrtExpression(Expression operand){
        this.operand = operand;
    }
    @Override
    public final double evaluate(Map<String, Double> guides) {
        // Math.sqrt returns NaN for a negative operand, and that NaN passes on to whatever uses
        // this result.
        return Math.sqrt(operand.evaluate(guides));
    }

    @Override
    public final String toString() {
        return "sqrt(" + operand + ")";
    }
}
