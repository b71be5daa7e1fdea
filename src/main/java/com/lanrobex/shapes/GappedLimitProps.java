package com.lanrobex.shapes;

/**
 * An upper limit (m:limUpp): base and the limit above it.
 */
public class GappedLimitProps extends NameLookup {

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

	public GappedLimitProps(Scope properties, MathArgument base, MathArgument limit) {
		this.properties = properties;
		this.base = base;
		this.limit = limit;
	}
}
