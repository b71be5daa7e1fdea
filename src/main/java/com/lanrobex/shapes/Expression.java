package com.lanrobex.shapes;

import java.util.Map;

/**
 * An operand or formula of a shape guide, evaluated against the guide values computed so far
 * ("w" and "h" among them).
 */
public interface Expression {
	double evaluate(Map<String, Double> variables);
}
