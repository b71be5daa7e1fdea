package com.lanrobex.shapes;

import java.util.Map;

/**
 * The value of a guide or adjust value named in a formula. The guide must be computed before the
 * formula that names it; a name with no value yet throws IllegalStateException.
 */
public final class GuideRef extends Formula {
	private final String name;

	public GuideRef(String name) {
		this.name = name;
	}

	@Override
	public double evaluate(Map<String, Double> variables) {
		Double value = variables.get(name);
		if (value == null) {
			throw new IllegalStateException("Guide " + name + " has no value");
		}
		return value;
	}

	@Override
	public String toString() {
		return name;
	}
}
