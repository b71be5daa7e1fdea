package com.lanrobex.shapes;

/**
 * A lower limit (m:limLow): base and the limit under it.
 */
public class LimitProps extends NameLookup {

	public Scope getProperties() {
		return properties;
	}

	public MathArgument getBase() {
		return base;
	}

	public MathArgument getLimit() {
		return limit;
	}

	private Scope properties;
	private MathArgument base;
	private MathArgument limit;

	public LimitProps(Scope properties, MathArgument base, MathArgument limit) {
		this.properties = properties;
		this.base = base;
		this.limit = limit;
	}
}
