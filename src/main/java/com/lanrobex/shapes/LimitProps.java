package com.lanrobex.shapes;

/**
 * A lower limit (m:limLow): base and the limit under it.
 */
public class LimitProps extends NameLookup {

	public Scope getProperties() {
		return properties;
	}

	public Context2 getBase() {
		return base;
	}

	public Context2 getLimit() {
		return limit;
	}

	private Scope properties;
	private Context2 base;
	private Context2 limit;

	public LimitProps(Scope properties, Context2 base, Context2 limit) {
		this.properties = properties;
		this.base = base;
		this.limit = limit;
	}
}
