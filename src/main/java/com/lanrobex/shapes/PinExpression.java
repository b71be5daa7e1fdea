/*
 * An expression node that bounds one sub-expression between two others, all evaluated against the
 * same map.
 */
package com.lanrobex.shapes;

import java.util.Map;

/**
 * Clamps a value to the range from <code>low</code> to <code>high</code>
 * inclusive.
 *
 */
public final class PinExpression extends Formula {
	private Expression low;
	private Expression value;
	private Expression high;

	public PinExpression(Expression low, Expression value, Expression high) {
		this.low = low;
		this.value = value;
		this.high = high;
	}

	@Override
	public double evaluate(Map<String, Double> map) {
		// low is tested first, so when low exceeds high the result can be low: low 4, value 2,
		// high 1 gives 4. A NaN value fails both tests and is returned as NaN.
		if (value.evaluate(map) < low.evaluate(map))
			return low.evaluate(map);
		else if (value.evaluate(map) > high.evaluate(map))
			return high.evaluate(map);
		else
			return value.evaluate(map);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("pin(");
		sb.append(low);
		sb.append(',');
		sb.append(value);
		sb.append(',');
		sb.append(high);
		sb.append(')');
		return sb.toString();
	}
}
